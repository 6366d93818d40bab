/*
 * Fetches the users a work order can be assigned to, for a WorkAssignUserView. The token is passed
 * in by the caller together with the order id rather than read from SPUtils. The request runs on
 * the io scheduler, results arrive on the main thread, and the subscription sits in a
 * CompositeDisposable built in onCreate and disposed in onStop, which also drops the view.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.WorkAssignUserEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.http.view.WorkAssignUserView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkGetAssignUserPresenter implements Presenter {

    private DataManager manager;

    private WorkAssignUserView mView;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public WorkGetAssignUserPresenter(Context context) {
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
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
        // Clearing the view after disposing means a later request needs attachView again before
        // its callbacks can reach a screen.
        mView = null;
    }

    @Override
    public void attachView(View view) {
        mView = (WorkAssignUserView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    public void getWorkAssignUser(String token, int orderId) {
        manager.getWorkAssignUser(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkAssignUserEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkAssignUserEntity workAssignUserEntity) {
                        // A non-null entity is reported as success without inspecting its content;
                        // a null one gets the fixed no-data message.
                        if (workAssignUserEntity != null) {
                            mView.onGetUserSuccess(workAssignUserEntity);
                        } else {
                            mView.onGetUserFailed("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is a fixed prefix followed by the exception text, so
                        // the view receives both in one string.
                        mView.onGetUserFailed("数据加载失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
