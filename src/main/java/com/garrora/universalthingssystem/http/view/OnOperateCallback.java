/*
 * Two no-argument hooks, reInstall and updateDetail; unlike the others it doesn't extend View.
 */
package com.garrora.universalthingssystem.http.view;

public interface OnOperateCallback {
    void reInstall();

    void updateDetail();
}
