/*
 * Receives the dynamic device detail entity on success, while a failure is signalled without any
 * message.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;

public interface DynamicDetailView extends View {

    void onDynamicDetailSuccess(DeviceDetailDynamic entity);

    void onDynamicDetailFailed();
}
