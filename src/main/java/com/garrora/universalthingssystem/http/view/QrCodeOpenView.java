/*
 * Three callback pairs: opening the lock, uploading the lock record, and getting the open record.
 * Every failure callback here takes no argument, so no error detail reaches the implementor
 * through this interface.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.GetLockRecordEntity;
import com.garrora.universalthingssystem.http.entity.OpenLockEntity;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;

public interface QrCodeOpenView extends View {

    void onOpenSuccess(OpenLockEntity entity);

    void onOpenError();

    void onUpdateRecordSuccess(UploadLockRecordEntity entity);

    void onUpdateRecordError();

    void onGetOpenRecordSuccess(GetLockRecordEntity entity);

    void onGetOpenRecordError();

}
