/*
 * Sends an open-lock command for a lock number and reports the outcome to an InCoverOpenLockView.
 * The request runs on the io scheduler and answers on the main thread. Its subscription is tracked
 * in a CompositeDisposable that lives from onCreate to onStop.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.InCoverOpenResultEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InCoverOpenLockView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InCoverOpenLockPresenter implements Presenter {
    private Context mContext;
    /**
     * Built in onCreate and nulled in onStop; openInCoverLock adds to it, so onCreate must have
     * run first.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InCoverOpenLockView inCoverOpenLockView;

    public InCoverOpenLockPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        inCoverOpenLockView = (InCoverOpenLockView) v;
    }

    /**
     * Sends lockNo with the token stored under "token". Any non-null response is passed to
     * onOpenLockSuccess without its contents being examined here.
     */
    public void openInCoverLock(String lockNo) {
        manager.openInCoverLock(SPUtils.getString("token"), lockNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InCoverOpenResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InCoverOpenResultEntity value) {
                        if (value != null) {
                            inCoverOpenLockView.onOpenLockSuccess(value);
                        } else {
                            inCoverOpenLockView.onOpenLockFailed("开锁失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // e.toString() carries the exception class name as well as its message.
                        inCoverOpenLockView.onOpenLockFailed("开锁失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
