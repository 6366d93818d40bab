/*
 * Receives the light handling result entity, or an error message when handling fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.LightHandleEntity;

public interface LightHandleView extends View {

    void onHandleSuccess(LightHandleEntity entity);

    void onHandleFailed(String msg);

}
