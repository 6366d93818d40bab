/*
 * Fetches the monitoring data of one device and reports it to a single DeviceMonitorView. onCreate
 * builds the DataManager and CompositeDisposable, and attachView supplies the view; both are
 * needed before getDeviceMonitor. The response is handled on the main thread: "200" is success,
 * "401" requests a new token, and anything else is a failure. onStop cancels pending requests and
 * detaches the view.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.universalthingssystem.http.entity.DeviceMonitorEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.DeviceMonitorView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceMonitorPresenter implements Presenter {
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;

    private DeviceMonitorView mView;
    private Context mContext;

    public DeviceMonitorPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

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
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
        // Clearing the view as well as the disposables means attachView must be called again after
        // a restart.
        mView = null;
    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException if the view is not a DeviceMonitorView.
        mView = (DeviceMonitorView) view;
    }

    /**
     * The id is sent with the saved token. The outcome arrives asynchronously through
     * getMonitorSuccess or getMonitorFailed.
     */
    public void getDeviceMonitor(int id) {
        manager.getDeviceMonitor(SPUtils.getString("token"), id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceMonitorEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceMonitorEntity deviceMonitorEntity) {
                        // TextUtils.equals accepts null, so a reply with no result string skips
                        // both comparisons and reaches the failure branch.
                        if (TextUtils.equals(deviceMonitorEntity.getResult(), "200")) {
                            mView.getMonitorSuccess(deviceMonitorEntity);
                        } else if (TextUtils.equals(deviceMonitorEntity.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            // Unlike the detail presenter, the server's msg is not included, so
                            // the view always receives the same fixed text.
                            mView.getMonitorFailed("获取设备监控失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives toString, which includes the exception class name, not
                        // a fixed message.
                        mView.getMonitorFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
