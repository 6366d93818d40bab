/*
 * Changes the user's password on the server and drives a progress dialog on a ChangePsdView around
 * the request. changePsd shows the dialog before sending, then on the main thread reports success
 * or error and dismisses it. The request carries the token and userId stored in SPUtils plus the
 * old and new password. onCreate must run before changePsd to create the DataManager and the
 * CompositeDisposable; onStop cancels the request and clears the container.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.ChangePasswordEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ChangePsdView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePsdPresenter implements Presenter {

    private Context mContext;

    private ChangePsdView changePsdView;

    private DataManager manager;

    private CompositeDisposable mCompositeDisposable;

    public ChangePsdPresenter(Context mContext) {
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
        // If a request is cancelled here, neither onNext nor onError runs, so this presenter never
        // dismisses its dialog.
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
        changePsdView = (ChangePsdView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * attachView must come first, because the dialog is shown on the view before the request
     * starts.
     */
    public void changePsd(String oldPsd, String newPsd) {
        changePsdView.showProcessDialog("正在修改密码");
        manager.changePassword(SPUtils.getString("token"), SPUtils.getInt("userId"), oldPsd, newPsd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePasswordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ChangePasswordEntity changePasswordEntity) {
                        Log.e("change", "onNext: ");
                        // In both branches the result is reported before the dialog is dismissed;
                        // the entity's content is not checked here.
                        changePsdView.onChangeSuccess(changePasswordEntity);
                        changePsdView.dismissProcessDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text given to the view is the exception's toString.
                        changePsdView.onChangeError(e.toString());
                        changePsdView.dismissProcessDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
