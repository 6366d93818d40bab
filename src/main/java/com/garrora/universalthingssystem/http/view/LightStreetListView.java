/*
 * Receives the light street entity on success, or an error message when fetching it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.LightStreetEntity;

public interface LightStreetListView extends View {

    void onGetLightStreetSuccess(LightStreetEntity entity);

    void onGetLightStreetError(String error);
}
