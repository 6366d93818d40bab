package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/order/processOrder when called as getAlarmProcessResult: the same reply as
 * WorkOrderProcessResult.
 */
public class AlarmProcessResult extends WorkOrderProcessResult {
}
