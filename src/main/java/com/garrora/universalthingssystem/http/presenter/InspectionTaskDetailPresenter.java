/*
 * Loads a task's detail for an inspection task screen by passing the user's position, paging and
 * task number to DataManager, then delivers the InspectionSearchEntity to an attached
 * InspectionTaskDetailView. onCreate builds the manager and the subscription container, so it has
 * to precede the request; onStop cancels any request still running.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.InspectionSearchEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InspectionTaskDetailView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InspectionTaskDetailPresenter implements Presenter{

    private Context mContext;
    /**
     * Holds the request's Disposable so onStop can cancel it; null before onCreate and after
     * onStop.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InspectionTaskDetailView mInspetionTaskDetailView;

    public InspectionTaskDetailPresenter(Context context) {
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
        // Disposing the container cancels every request registered through onSubscribe, so they
        // stop delivering to the view.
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
        // The cast throws ClassCastException if the view is not an InspectionTaskDetailView.
        mInspetionTaskDetailView = (InspectionTaskDetailView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * Location, paging and task number values are forwarded as given. The result reaches the view
     * on the main thread.
     */
    public void getTaskDetailByTaskNo(String token, double latitude, double longitude, int page, int limit, String taskNo) {
        // The work is subscribed on the IO scheduler; the view is called back only through
        // getTaskDetailSuccess or getTaskDetailError.
        manager.getTaskDetailByTaskNo(token, latitude, longitude, page, limit, taskNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionSearchEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionSearchEntity inspectionSearchEntity) {
                        // A null entity goes to the error callback with a fixed message rather
                        // than to the success path.
                        if(inspectionSearchEntity != null) {
                            mInspetionTaskDetailView.getTaskDetailSuccess(inspectionSearchEntity);
                        } else {
                            mInspetionTaskDetailView.getTaskDetailError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is the throwable's toString, that is, its class name
                        // followed by any detail message.
                        mInspetionTaskDetailView.getTaskDetailError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
