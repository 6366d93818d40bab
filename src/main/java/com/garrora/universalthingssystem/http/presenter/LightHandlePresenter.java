/*
 * Sends a light control command, made of switchState, lightGrade and deviceID, through DataManager
 * and reports the LightHandleEntity or a failure message to the attached LightHandleView on the
 * main thread. onCreate has to create the manager and subscription container before handleLight is
 * called, and onStop cancels a command still in flight.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.LightHandleEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.LightHandleView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LightHandlePresenter implements Presenter {

    private Context mContext;
    private DataManager manager;
    private LightHandleView lightHandleView;
    /**
     * Holds the Disposable of each handleLight call for onStop; it is null outside the span from
     * onCreate to onStop.
     */
    private CompositeDisposable mCompositeDisposable;

    public LightHandlePresenter(Context context) {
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
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // The cast throws ClassCastException unless the view is a LightHandleView.
        lightHandleView = (LightHandleView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * switchState, lightGrade and deviceID are forwarded unchanged along with the token currently
     * stored in preferences.
     */
    public void handleLight(String switchState, String lightGrade, String deviceID) {
        // The token is read from SPUtils on each call, so a token stored after this presenter was
        // created is still used.
        manager.handleLight(SPUtils.getString("token"), switchState, lightGrade, deviceID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LightHandleEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LightHandleEntity lightHandleEntity) {
                        // A null response is reported with a fixed failure message, the same text
                        // that prefixes thrown errors below.
                        if(lightHandleEntity != null) {
                            lightHandleView.onHandleSuccess(lightHandleEntity);
                        } else {
                            lightHandleView.onHandleFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the null case, this text appends the throwable's toString after
                        // the fixed prefix.
                        lightHandleView.onHandleFailed("操作失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
