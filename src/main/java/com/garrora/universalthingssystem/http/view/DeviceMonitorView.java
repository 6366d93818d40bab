/*
 * Receives the device monitor entity on success, or an error message when fetching it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceMonitorEntity;

public interface DeviceMonitorView extends View {

    void getMonitorSuccess(DeviceMonitorEntity entity);

    void getMonitorFailed(String errorMsg);

}
