/*
 * Follows a download: progress arrives as rxdownload DownloadStatus values, then completion or an
 * error message.
 */
package com.garrora.universalthingssystem.http.view;

import zlc.season.rxdownload.entity.DownloadStatus;

public interface DownloadFileView extends View {
    void onNext(DownloadStatus status);

    void onComplete();

    void onError(String msg);
}
