/*
 * Receives the normal device detail entity, while its failure callback carries no message.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;

public interface NormalDetailView extends View{

    void onNormalDetailSuccess(DeviceDetailNormal entity);

    void onNormalDetailFailed();

}
