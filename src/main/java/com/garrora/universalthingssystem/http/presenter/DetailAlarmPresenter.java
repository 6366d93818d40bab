/*
 * Loads one page of alarms for a single device and passes it to a DetailAlarmView. onCreate
 * creates the DataManager and the CompositeDisposable, and attachView sets the view.
 * getAlarmListByDeviceID then reads the token from SPUtils, requests ten alarms per page on the io
 * scheduler and reports on the main thread. onStop cancels pending requests and drops both the
 * container and the view, so the presenter needs onCreate and attachView again before reuse.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.SingleAlarmListEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.DetailAlarmView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DetailAlarmPresenter implements Presenter {

    private Context mContext;
    private DataManager manager;
    private DetailAlarmView mView;
    private CompositeDisposable mCompositeDisposable;
    private static final String TAG = "DetailAlarmPresenter";

    public DetailAlarmPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(com.garrora.universalthingssystem.http.view.View view) {
        // The cast fails unless the view implements DetailAlarmView; mView must be set before a
        // response arrives.
        this.mView = (DetailAlarmView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void getAlarmListByDeviceID(int deviceID, int page) {
        String token = SPUtils.getString("token");
        // Logs the device and page before each request, at error level like the other log calls in
        // this class.
        Log.e(TAG, "deviceID:" + deviceID + ",index:" + page);
        // Argument order is token, deviceID, page and then the page size 10, which differs from
        // getCollectionUnitList, where the size comes before the index.
        manager.getAlarmListByDeviceID(token, deviceID, page, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleAlarmListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SingleAlarmListEntity singleAlarmListEntity) {
                        Log.e(TAG, "onNext: get single device alarm list success");
                        // Any emitted list is a success, and no result code is checked before the
                        // view gets it.
                        mView.onDetailAlarmSuccess(singleAlarmListEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onNext: get single device alarm list error", e);
                        // The failure callback takes no message, so the exception is only written
                        // to the log.
                        mView.onDetailAlarmFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
        // Unlike the other presenters, onStop also clears the view, so the presenter keeps no
        // reference to it once stopped.
        mView = null;
    }
}
