/*
 * Downloads a file with RxDownload and passes each status update, the completion or the error to a
 * DownloadFileView on the main thread. The download uses RxJava 1 types, so its Subscription is
 * kept in its own field and cancelled in onStop alongside the RxJava 2 disposable set. onCreate
 * must run before onStop, and attachView before the first status arrives.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.DownloadFileView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.disposables.CompositeDisposable;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

public class DownloadFilePresenter implements Presenter {
    private Context mContext;
    private DataManager manager;
    private CompositeDisposable mCompositeDisposable;
    private DownloadFileView downloadFileView;
    /**
     * Each call to downloadFile replaces this field, so onStop cancels only the most recent
     * download.
     */
    private Subscription downloadSubscription;

    public DownloadFilePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    /**
     * Clears the disposable set. The download below runs on the older rx Subscriber, which is
     * never added to this set, so it is cancelled here on its own.
     */
    @Override
    public void onStop() {
        if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
            downloadSubscription.unsubscribe();
        }
        //解除订阅
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        downloadFileView = (DownloadFileView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void downloadFile(String url, String saveName, String savePath) {
        // The library is asked to retry up to ten times before reporting an error. The work runs
        // on the io scheduler, and statuses arrive on the main thread so the view can update
        // widgets.
        downloadSubscription = RxDownload.getInstance().maxRetryCount(10).download(url, saveName, savePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onCompleted() {
                        // Called once after the last status; the view gets no further calls for
                        // this download.
                        downloadFileView.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString includes the exception class name as well as its message, so
                        // the view gets the type of failure even when the message is empty.
                        downloadFileView.onError(e.toString());
                        Log.e("##", "onError: downloadApk:" + e.toString());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DownloadStatus downloadStatus) {
                        // Forwarded for every progress update, so the view receives many calls
                        // during one download.
                        downloadFileView.onNext(downloadStatus);
                        Log.e("##", "onLoading: downloadApk");
                    }
                });
    }

}
