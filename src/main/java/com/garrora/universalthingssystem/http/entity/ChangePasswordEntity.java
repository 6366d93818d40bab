package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/user/editPassword.
 */
public class ChangePasswordEntity extends BaseBean {
}
