package com.garrora.universalthingssystem.http.entity;

/**
 * Response of lightbox/lightBoxLock/reportOpenResult; nothing in it is read.
 */
public class UploadLockRecordEntity {
}
