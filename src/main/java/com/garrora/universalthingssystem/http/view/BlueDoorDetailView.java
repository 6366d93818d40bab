/*
 * Receives either the blue door device detail entity or a failure message for that request.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;

public interface BlueDoorDetailView extends View{

    void onBlueDoorDetailSuccess(DeviceDetailBlueDoor entity);

    void onBlueDoorDetailFailed(String msg);

}
