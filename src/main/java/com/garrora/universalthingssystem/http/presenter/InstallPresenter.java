/*
 * Drives a device installation screen with two DataManager calls: getEnmuMap loads the key/value
 * type list for one key, and installDynamic uploads a multipart form of text fields and file
 * parts. Both read the token stored under "token" in SPUtils at call time and report to the
 * attached InstallView on the main thread. onCreate must run first to create the manager and the
 * CompositeDisposable, and onStop cancels both kinds of request.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InstallView;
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

public class InstallPresenter implements Presenter {

    private static final String TAG = "InstallPresenter";

    private Context mContext;
    /**
     * Gathers the Disposable of both request types so onStop can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InstallView mInstallView;

    public InstallPresenter(Context context) {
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
        // Requires an InstallView; any other View fails the cast with ClassCastException.
        mInstallView = (InstallView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void getEnmuMap(String key) {
        // The key goes to the manager and also back to the view with the result, so a screen that
        // loads several enum lists can tell which key each answer belongs to.
        manager.getType(SPUtils.getString("token"),key)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())//回收资源
                .observeOn(AndroidSchedulers.mainThread()) //回调在主线程
                .subscribe(new Observer<KeyValueType>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(KeyValueType keyValueType) {
                        // There is no null check here: whatever the manager emits is handed to
                        // onEnmuSuccess.
                        mInstallView.onEnmuSuccess(keyValueType, key);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is a fixed prefix plus getMessage; a throwable without
                        // a message appends the text null.
                        mInstallView.onEnmuFailed("-获取枚举类型失败："+ e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void installDynamic(Map<String, RequestBody> params, List<MultipartBody.Part> list) {
        // params carries the named text parts and list carries the file parts of the multipart
        // upload; both go to the manager as given.
        manager.installDynamic(SPUtils.getString("token"),params, list)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())//回收资源
                .observeOn(AndroidSchedulers.mainThread()) //回调在主线程
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult installEnity) {
                        mInstallView.onInstallSuccess(installEnity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view is told of the failure.
                        e.printStackTrace();
                        mInstallView.onInstallFailed("设备报装失败："+ e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
