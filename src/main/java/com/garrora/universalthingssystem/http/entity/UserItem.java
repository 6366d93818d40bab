package com.garrora.universalthingssystem.http.entity;

/**
 * The user kept under "userItem", which holds the JSON of the LoginInfoEntity from the login.
 */
public class UserItem extends LoginInfoEntity {
}
