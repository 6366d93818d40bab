package com.garrora.universalthingssystem.http.entity;

/**
 * Response of cover/inCoverLock/openLock.
 */
public class InCoverOpenResultEntity extends BaseBean {
}
