/*
 * Three callback pairs cover device type counts, the device list and a device search. Listing and
 * searching both deliver a DeviceListEntity but through separate methods, so the two results stay
 * distinguishable.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeNumEntity;

public interface IndexView extends View {
    void getDeviceTypeNumSuccess(DeviceTypeNumEntity entity);
    void getDeviceTypeNumError(String error);

    void getDeviceListSuccess(DeviceListEntity entity);
    void getDeviceListError(String error);

    void searchDeviceSuccess(DeviceListEntity entity);
    void searchDeviceError(String error);
}
