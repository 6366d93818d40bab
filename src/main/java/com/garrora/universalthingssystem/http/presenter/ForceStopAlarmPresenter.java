/*
 * Sends force-stop requests to the server, either for one asset number or for a whole device,
 * using the token stored in shared preferences. Each request runs on the io scheduler, and its
 * response or error is delivered on the main thread to the matching pair of success and failure
 * methods on ForceStopAlarmView. onCreate must run before either request, because it creates the
 * DataManager and the disposable set that onSubscribe uses. onStop disposes that set, which
 * cancels pending requests.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.ForceStopAlarmEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ForceStopAlarmView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server to stop an alarm, either by asset number or for a whole device, and reports the
 * result to the ForceStopAlarmView.
 */
public class ForceStopAlarmPresenter implements Presenter {
    /**
     * Used as the log tag in both error handlers.
     */
    private static final String TAG = "MenuPresenter";
    private Context mContext;
    private DataManager manager;
    private CompositeDisposable mCompositeDisposable;
    private ForceStopAlarmView forceStopAlarmView;

    public ForceStopAlarmPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * onCreate replaces the manager with a new DataManager, so a manager set here is kept only if
     * it is set after onCreate.
     */
    public void setManager(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCreate() {
        // Creates the manager and the disposable set that both requests depend on.
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        //解除订阅
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // After this, a request issued before onCreate runs again fails when onSubscribe adds to
        // the set.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The attached view must implement ForceStopAlarmView, and it must be attached before a
        // response arrives.
        forceStopAlarmView = (ForceStopAlarmView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    public void forceStopAlarm(String assetNo) {
        // Uses the stored token and sends the asset number as given.
        manager.forceStopAlarm(SPUtils.getString("token"), assetNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForceStopAlarmEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets onStop cancel a request that is still
                        // pending.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ForceStopAlarmEntity result) {
                        // The whole entity goes to the view without checking any result code
                        // inside it; interpreting the code is left to the view.
                        if (result != null) {
                            forceStopAlarmView.forceStopAlarmSuccess(result);

                        } else {
                            forceStopAlarmView.forceStopAlarmFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets e.toString(), which includes the exception class name, for
                        // example "java.net.SocketTimeoutException: timeout".
                        Log.e(TAG, "onError: ", e);
                        forceStopAlarmView.forceStopAlarmFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as forceStopAlarm, but it targets a device id (sent as a string) and reports to
     * the ByDevice callbacks, so the view can tell the two results apart.
     */
    public void forceStopAlarmByDevice(String deviceId) {
        manager.forceStopAlarmByDevice(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForceStopAlarmEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ForceStopAlarmEntity result) {
                        if (result != null) {
                            forceStopAlarmView.forceStopAlarmByDeviceSuccess(result);

                        } else {
                            forceStopAlarmView.forceStopAlarmByDeviceFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        forceStopAlarmView.forceStopAlarmByDeviceFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
