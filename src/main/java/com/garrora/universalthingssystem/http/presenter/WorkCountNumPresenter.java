/*
 * Loads work order count statistics for a WorkCountNumView. getWorkCountNum reads the saved token,
 * runs the request through DataManager on the io scheduler and delivers the entity on the main
 * thread. Its subscription lives in a CompositeDisposable that onCreate creates and onStop
 * disposes and clears, so the request is valid only between those two calls.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.WorkCountNumEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.http.view.WorkCountNumView;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkCountNumPresenter implements Presenter {
    private final static String TAG = "LoginPresenter";
    private DataManager manager;
    private WorkCountNumView workCountNumView;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public WorkCountNumPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * onCreate replaces this manager, so this setter only has an effect when called after
     * onCreate.
     */
    public void setManager(DataManager manager) {
        this.manager = manager;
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
        // Disposing stops a pending count request so no callback reaches the view after the screen
        // stops.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void attachView(View view) {
        workCountNumView = (WorkCountNumView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void getWorkCountNum() {
        manager.getWorkCountNum(SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkCountNumEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkCountNumEntity workCountNumEntity) {
                        // Any non-null entity is passed on as success without checking a result
                        // code; only a null entity gets the fixed failure message.
                        if (workCountNumEntity != null) {
                            workCountNumView.onGetWorkCountNumSuccess(workCountNumEntity);
                        } else {
                            workCountNumView.onGetWorkCountNumFailed("获取工单统计信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // Transport and parsing errors are logged, and their text is passed to the
                        // same failure callback as the null case.
                        workCountNumView.onGetWorkCountNumFailed(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
