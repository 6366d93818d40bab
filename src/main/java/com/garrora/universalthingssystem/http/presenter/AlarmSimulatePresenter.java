/*
 * Loads the alarm types that can be simulated for a device type and triggers a simulated alarm on
 * a device, reporting each outcome to an AlarmSimulateView. onCreate must run first, since it
 * creates the DataManager and the CompositeDisposable that each request adds its subscription to.
 * Both requests send the saved token, run on an io thread and deliver on the main thread. Each has
 * a success and a failure callback on the view. onStop cancels pending requests and nulls the
 * disposable but keeps the view reference.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.AlarmSimulateResultEntity;
import com.garrora.universalthingssystem.http.entity.GetSimulateAlarmListEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.AlarmSimulateView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AlarmSimulatePresenter implements Presenter {
    private Context mContext;
    private AlarmSimulateView mAlarmSimulateView;
    private DataManager manager;

    /**
     * Collects the subscriptions of both requests so onStop can cancel them in one call.
     */
    private CompositeDisposable mCompositeDisposable;

    public AlarmSimulatePresenter(Context context) {
        mContext = context;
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
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        // onCreate must run again before the next request, because onSubscribe adds to this field.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        mAlarmSimulateView = (AlarmSimulateView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * deviceType is forwarded unchanged with the token; the view receives either the whole entity
     * or a text message.
     */
    public void getSimulateAlarmList(String deviceType) {
        manager.getSimulateAlarmList(SPUtils.getString("token"), deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSimulateAlarmListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetSimulateAlarmListEntity getSimulateAlarmListEntity) {
                        // Any non-null entity counts as success; its content is not checked here.
                        if (getSimulateAlarmListEntity!=null){
                            mAlarmSimulateView.getSimulateAlarmListSuccess(getSimulateAlarmListEntity);
                        }else{
                            mAlarmSimulateView.getSimulateAlarmListFailed("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is the exception's toString, which is its class name
                        // followed by its message when it has one.
                        mAlarmSimulateView.getSimulateAlarmListFailed(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to simulate alarmID on deviceID; results are handled as in
     * getSimulateAlarmList but go to the simulateAlarm callbacks.
     */
    public void simulationAlarm(String deviceID, String alarmID) {
        manager.simulationAlarm(SPUtils.getString("token"), deviceID, alarmID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmSimulateResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AlarmSimulateResultEntity alarmSimulateResultEntity) {
                        if (alarmSimulateResultEntity!=null){
                            mAlarmSimulateView.simulateAlarmSuccess(alarmSimulateResultEntity);
                        }else{
                            mAlarmSimulateView.simulateAlarmFailed("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAlarmSimulateView.simulateAlarmFailed(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
