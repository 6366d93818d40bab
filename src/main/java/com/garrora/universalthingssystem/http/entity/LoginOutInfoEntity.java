package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/logout.
 */
public class LoginOutInfoEntity extends BaseBean {
}
