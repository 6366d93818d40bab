/*
 * Declares callbacks for two separate requests, each with a success method taking a result entity
 * and a failure method taking an error string.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.AlarmSimulateResultEntity;
import com.garrora.universalthingssystem.http.entity.GetSimulateAlarmListEntity;

/**
 * 模拟报警的View
 */
public interface AlarmSimulateView extends View{
    void simulateAlarmSuccess(AlarmSimulateResultEntity entity);
    void simulateAlarmFailed(String error);

    void getSimulateAlarmListSuccess(GetSimulateAlarmListEntity entity);
    void getSimulateAlarmListFailed(String error);
}
