/*
 * Loads one page of operation history for a device and hands it to an OperateHistoryView. onCreate
 * creates the DataManager and the CompositeDisposable that getHistory adds its subscription to.
 * onStop disposes that composite and sets it to null, so onCreate has to run again before another
 * request. The request runs on an IO thread, and its result comes back on the Android main thread.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.OperateHistory;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.OperateHistoryView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OperateHistoryPresenter implements Presenter {

    /**
     * Null until onCreate runs, and null again after onStop.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Set by attachView and not cleared in onStop; every callback of getHistory uses it.
     */
    private OperateHistoryView mOperateHistoryView;
    private DataManager manager;
    private Context mContext;

    public OperateHistoryPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 获取操作历史信息
     *
     * @param deviceId
     * @param page
     */
    public void getHistory(int deviceId, int page) {
        // Page size is fixed at 20. The manager takes page before deviceId, the reverse of this
        // method's parameter order.
        manager.getOperateHistory(SPUtils.getString("token"), page, 20, deviceId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateHistory>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the composite so onStop can cancel the request. Because of
                        // unsubscribeOn, the cancellation itself is carried out on an IO thread.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateHistory operateHistory) {
                        // The whole page arrives as one OperateHistory object and is passed to the
                        // view without any checks.
                        mOperateHistoryView.onOperateHistory(operateHistory);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is the prefix followed by e.getMessage(); when the
                        // exception has no message, the concatenation appends the string "null".
                        mOperateHistoryView.onDataFailed("-获取历史信息失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // Cancels the history request if it is still running, so its callbacks do not fire after
        // the stop.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void attachView(View view) {
        mOperateHistoryView = (OperateHistoryView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


}
