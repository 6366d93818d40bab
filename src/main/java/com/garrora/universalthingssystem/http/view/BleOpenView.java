/*
 * Two callback pairs: one for opening the lock, whose failure carries no message, and one for
 * uploading the lock record, whose failure carries a message.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.BleOpenLockEntity;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;

public interface BleOpenView extends View {
    void onOpenSuccess(BleOpenLockEntity entity);

    void onOpenError();

    void onUpdateRecordSuccess(UploadLockRecordEntity entity);

    void onUpdateRecordError(String msg);
}
