package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/alarm/simulationAlarm.
 */
public class AlarmSimulateResultEntity extends BaseBean {
}
