package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/deviceCollectionUnit/controlByConfig.
 */
public class ControlByConfigResultEntity extends BaseBean {
}
