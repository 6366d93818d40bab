/*
 * Loads enumeration options of a given type and submits a multipart reinstall request, reporting
 * both results to a ReInstallView. onCreate creates the DataManager and the CompositeDisposable
 * that each request's subscription joins. onStop disposes and nulls the composite, so onCreate
 * must run again before another request. Requests run on an IO thread, their disposal also runs on
 * an IO thread, and callbacks arrive on the Android main thread.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReInstallPresenter implements Presenter {

    private ReInstallView mReInstallView;
    /**
     * Null before onCreate and after onStop; both requests add their subscription to it.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private Context mContext;

    public ReInstallPresenter(Context context) {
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

    @Override
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            // Cancels a pending enumeration lookup or reinstall upload.
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements ReInstallView.
        mReInstallView = (ReInstallView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * 获取枚举项
     */
    public void getEnmuMap(String type) {
        // The requested type is passed back in onEnmuSuccess, so a view that asks for several
        // types can match each result to its request. For example, two calls with different type
        // strings each return with their own string.
        manager.getType(SPUtils.getString("token"), type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeyValueType>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel the lookup.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(KeyValueType keyValueType) {
                        mReInstallView.onEnmuSuccess(keyValueType, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is the prefix plus e.getMessage(); the type string is
                        // not included, so this path does not say which lookup failed.
                        mReInstallView.onEnmuFailed("-获取枚举类型失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 重装动态参数
     *
     * @param map
     * @param parts
     */
    public void reInstallDynamic(Map<String, RequestBody> map, List<MultipartBody.Part> parts) {
        // The caller builds the form-field map and the file parts; both are forwarded with the
        // stored token without changes.
        manager.reInstallDynamic(SPUtils.getString("token"), map, parts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel the upload.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult operateResult) {
                        // The OperateResult is passed to the view without being inspected.
                        mReInstallView.onInstallSuccess(operateResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace goes to standard error, and the view gets the prefix
                        // followed by the exception message.
                        mReInstallView.onInstallFailed("重装失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
