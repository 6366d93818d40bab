/*
 * Logs the user out on the server and reports the outcome to a LoginOutView. loginOut shows a
 * progress dialog, then sends the stored token together with the push client id for this context.
 * On the Android main thread it passes either the response entity or the error text to the view,
 * and it dismisses the dialog in both cases. onCreate must run first to create the DataManager and
 * the composite that the subscription joins. onStop disposes that composite and sets it to null.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.garrora.universalthingssystem.http.entity.LoginOutInfoEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.LoginOutView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonPresenter implements Presenter {

    private Context mContext;
    private LoginOutView mLoginOutView;
    private DataManager manager;
    /**
     * Null before onCreate and after onStop, so loginOut is only usable between the two.
     */
    private CompositeDisposable mCompositeDisposable;

    public PersonPresenter(Context context) {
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
            // Cancels the logout request if it has not finished yet.
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements LoginOutView.
        mLoginOutView = (LoginOutView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // The dialog is shown before the request starts, so it covers the whole call until onNext
        // or onError dismisses it.
        mLoginOutView.showProcessDialog("正在退出登录");
        // The push client id for mContext is sent along with the stored token as the second
        // argument.
        manager.logout(SPUtils.getString("token"), PushManager.getInstance().getClientid(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginOutInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onStop can cancel the request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LoginOutInfoEntity loginInfoEntity) {
                        Log.d("###", "login success " + loginInfoEntity.getMsg());
                        // The entity is handed over without its fields being checked, and the
                        // success callback runs before the dialog is dismissed.
                        mLoginOutView.onLoginOutSuccess(loginInfoEntity);
                        mLoginOutView.dismissProcessDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the exception's toString as the error text, and then
                        // the dialog is closed.
                        mLoginOutView.onLoginOutError(e.toString());
                        mLoginOutView.dismissProcessDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
