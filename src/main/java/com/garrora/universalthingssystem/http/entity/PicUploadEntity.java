package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/user/headPic; nothing in it is read.
 */
public class PicUploadEntity {
}
