/*
 * Sends a caller-built parameter map to DataManager.controlByConfig with the stored token and
 * reports the outcome to a ControlByConfigView. The request runs on the io scheduler and its
 * callbacks on the main thread. onCreate must precede controlByConfig because it creates the
 * DataManager and the CompositeDisposable that onSubscribe adds to. onStop cancels whatever is
 * still pending.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.ControlByConfigResultEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ControlByConfigView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ControlByConfigPresenter implements Presenter {

    private Context mContext;
    private DataManager manager;
    private ControlByConfigView controlByConfigView;
    private CompositeDisposable mCompositeDisposable;

    public ControlByConfigPresenter(Context context) {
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
    public void attachView(View view) {
        this.controlByConfigView = (ControlByConfigView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * The map is forwarded as given, and only the token is added from SPUtils.
     */
    public void controlByConfig(HashMap map) {
        String token = SPUtils.getString("token");
        // Unlike the other chains here there is no unsubscribeOn, so disposing runs on whichever
        // thread calls onStop.
        manager.controlByConfig(token, map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ControlByConfigResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ControlByConfigResultEntity entity) {
                        // Every emitted entity counts as success, and any result code it carries
                        // is left for the view to inspect.
                        controlByConfigView.onSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString gives the exception's class name plus its message, not the
                        // message alone.
                        controlByConfigView.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        // After disposal the field is nulled, so a new request needs onCreate first; the view
        // reference is kept.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }
}
