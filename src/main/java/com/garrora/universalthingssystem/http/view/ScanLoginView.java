/*
 * Receives the scan login entity on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.ScanLoginEntity;

public interface ScanLoginView extends View{

    void onScanLoginSuccess(ScanLoginEntity entity);

    void onScanLoginError(String error);

}
