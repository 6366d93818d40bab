/*
 * Fetches device lists, search results and per-type device counts for an index screen and passes
 * each to an IndexView. All requests run on the io scheduler and deliver on the main thread. Each
 * subscription goes into a CompositeDisposable that is created in onCreate and disposed in onStop.
 * The latest device-list subscription is also kept apart, so a caller can cancel that request
 * alone. Failures reach the view as the exception's toString, and a null response becomes a fixed
 * message.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeNumEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.IndexView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IndexPresenter implements Presenter {
    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private IndexView mIndexView;
    /**
     * Holds only the most recent getDeviceList subscription; each call overwrites it. It is also
     * in the composite, so onStop disposes it as well.
     */
    private Disposable mDisposable;

    public IndexPresenter(Context mContext) {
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
        mIndexView = (IndexView) v;
    }

    /**
     * Returns the latest device-list subscription, or null before the first getDeviceList has
     * subscribed. Disposing it cancels that request without touching the others in the composite.
     */
    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * page, size and the coordinates are passed to DataManager unchanged. There is no
     * unsubscribeOn here, so disposal runs on whatever thread calls dispose.
     */
    public void getDeviceList(String token, String deviceType, String areaID, int page, int size, double latitude, double longitude) {
        // This request and searchDevice take the token from the caller, unlike getDeviceTypeNum.
        manager.getDeviceList(token, deviceType, areaID, page, size, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceListEntity value) {
                        if (value != null) {
                            mIndexView.getDeviceListSuccess(value);
                        } else {
                            mIndexView.getDeviceListError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the exception's toString, which is the class name plus
                        // the message.
                        mIndexView.getDeviceListError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * value is the search text, passed with deviceType, areaID and the paging values. Results go
     * to the search callbacks, not to the device-list ones, so the view can keep the two apart.
     */
    public void searchDevice(String token, String deviceType, String value, String areaID, int page, int size) {
        manager.searchDevice(token, deviceType, value, areaID, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceListEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceListEntity value) {
                        if (value != null) {
                            mIndexView.searchDeviceSuccess(value);
                        } else {
                            mIndexView.searchDeviceError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIndexView.searchDeviceError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for device counts by type, using the token stored under "token" in SPUtils.
     */
    public void getDeviceTypeNum() {
        manager.getDeviceTypeNum(SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceTypeNumEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceTypeNumEntity value) {
                        // A null entity is the only failure checked in onNext; no server result
                        // code is inspected anywhere in this presenter.
                        if (value != null) {
                            mIndexView.getDeviceTypeNumSuccess(value);
                        } else {
                            mIndexView.getDeviceTypeNumError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIndexView.getDeviceTypeNumError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
