// Small working replacement for RxDownload 1.x's DownloadStatus: not the real library.
// Progress of one download: bytes written so far and the total size (-1 when the server sent none).
package zlc.season.rxdownload.entity;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
