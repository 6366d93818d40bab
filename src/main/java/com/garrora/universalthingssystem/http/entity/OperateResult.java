package com.garrora.universalthingssystem.http.entity;

/**
 * Response of the device add, edit and state-change calls.
 */
public class OperateResult extends BaseBean {
}
