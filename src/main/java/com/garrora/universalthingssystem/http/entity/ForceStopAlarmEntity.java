package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/alarm/forceEndAlarm and total/alarm/forceEndAlarmByDevice.
 */
public class ForceStopAlarmEntity extends BaseBean {
}
