// Small working replacement for RxDownload 1.x (RxJava 1): not the real library.
// download(url, saveName, savePath) returns a cold rx.Observable that GETs the url with OkHttp 3,
// writes the body to new File(savePath, saveName) and emits a DownloadStatus whenever the
// progress percentage changes (only the latest is kept under backpressure), then completes.
// A failed attempt is retried maxRetryCount times before onError. Unsubscribing cancels the call.
package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;
import zlc.season.rxdownload.entity.DownloadStatus;

public class RxDownload {

    private static final RxDownload INSTANCE = new RxDownload();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private int maxRetryCount = 3;

    private RxDownload() {
    }

    public static RxDownload getInstance() {
        return INSTANCE;
    }

    public RxDownload maxRetryCount(int max) {
        this.maxRetryCount = max;
        return this;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new Action1<Emitter<DownloadStatus>>() {
            @Override
            public void call(Emitter<DownloadStatus> emitter) {
                final Call call = CLIENT.newCall(new Request.Builder().url(url).build());
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try {
                    save(call, new File(savePath, saveName), emitter);
                    emitter.onCompleted();
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        }, Emitter.BackpressureMode.LATEST).retry(maxRetryCount);
    }

    private static void save(Call call, File target, Emitter<DownloadStatus> emitter) throws IOException {
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + call.request().url());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body for " + call.request().url());
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long written = 0;
            long lastPercent = -1;
            emitter.onNext(new DownloadStatus(0, total));
            InputStream in = body.byteStream();
            // Every attempt, including each retry, writes the whole file again from byte zero with
            // one plain GET. RxDownload itself advertises multi-threaded downloads that resume
            // from where they stopped.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    long percent = total > 0 ? written * 100 / total : written / 8192;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(new DownloadStatus(written, total));
                    }
                }
            } finally {
                out.close();
            }
            emitter.onNext(new DownloadStatus(written, total));
        } finally {
            response.close();
        }
    }
}
