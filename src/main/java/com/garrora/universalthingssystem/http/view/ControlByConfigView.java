/*
 * Receives the result entity of a control-by-config request, or an error message when it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.ControlByConfigResultEntity;

public interface ControlByConfigView extends View {

    void onSuccess(ControlByConfigResultEntity entity);

    void onFailed(String errMsg);

}
