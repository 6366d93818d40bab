/*
 * Callback that passes a device's state to a listener as display text.
 */
package com.garrora.universalthingssystem.ui.fragment;

public interface DeviceStateCallBack {
    void onDeviceStateChange(String stateText);

}
