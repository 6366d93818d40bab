/*
 * Fetches the channel table of one unit for a ChannelView and branches on the result code the
 * server returns in the body. The token comes from SPUtils. The request runs and is disposed on io
 * threads and reports on the main thread. onCreate must run before getChannelList, since it
 * creates the DataManager and the CompositeDisposable the subscription joins; onStop cancels and
 * clears that container.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ChannelView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a collection unit's channel table for a ChannelView and acts on the server's result code.
 */
public class ChannelPresenter implements Presenter {

    private Context mContext;

    private DataManager manager;

    private CompositeDisposable mCompositeDisposable;

    private ChannelView mChannelView;

    public ChannelPresenter(Context mContext) {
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
        mChannelView = (ChannelView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * unitId is forwarded with the token, and the last two arguments are always false and null.
     */
    public void getChannelList(int unitId) {
        manager.getChannelList(SPUtils.getString("token"),unitId, false, null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelUnitEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ChannelUnitEntity details) {
                        // result is compared as a string: "200" shows the table, "401" requests a
                        // new token and tells the view nothing, and any other code, for example
                        // "500", reaches onDataFailed with the server's msg appended.
                        if (details.result.equals("200")) {
                            mChannelView.onChannelList(details);
                        } else if (details.result.equals("401")) {
                            // Nothing here repeats the request after the token refresh.
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mChannelView.onDataFailed("获取通道表失败：" + details.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to standard error; the view gets a fixed prefix
                        // plus e.getMessage(), which reads null when the exception has no message.
                        e.printStackTrace();
                        mChannelView.onDataFailed("-" + "获取通道表失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
