package com.garrora.universalthingssystem.http.entity;

/**
 * Response of streetLight/control/switchState.
 */
public class LightHandleEntity extends BaseBean {
}
