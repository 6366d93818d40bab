/*
 * Receives the in-cover lock open result entity on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.InCoverOpenResultEntity;

public interface InCoverOpenLockView extends View {

    void onOpenLockSuccess(InCoverOpenResultEntity entity);

    void onOpenLockFailed(String error);
}
