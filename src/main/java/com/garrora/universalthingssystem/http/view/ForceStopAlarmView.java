/*
 * Both callback pairs use ForceStopAlarmEntity as their result: one pair serves the general
 * force-stop request and the other a request scoped to a device, and each pair has its own error
 * callback.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.ForceStopAlarmEntity;

/**
 * 一键消警的View
 */
public interface ForceStopAlarmView extends View{
    void forceStopAlarmSuccess(ForceStopAlarmEntity entity);
    void forceStopAlarmFailed(String error);

    void forceStopAlarmByDeviceSuccess(ForceStopAlarmEntity entity);
    void forceStopAlarmByDeviceFailed(String error);
}
