package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/safeElectricityControl/switchState; nothing in it is read.
 */
public class SafeElectricitySwitchEntity {
}
