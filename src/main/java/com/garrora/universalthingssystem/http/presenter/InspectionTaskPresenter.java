/*
 * Fetches a page of inspection tasks for a task list screen. getInspectionTask hands the token,
 * paging, state filter and isEndAfterNow flag to DataManager.getTaskList and routes the
 * TaskListEntity or an error message to the attached InspectionTaskView. The request needs
 * onCreate to have built the manager and subscription container first, and onStop cancels it if it
 * is still pending.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.TaskListEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InspectionTaskView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InspectionTaskPresenter implements Presenter {

    private Context mContext;
    /**
     * Tracks the running request's Disposable for onStop; it exists only between onCreate and
     * onStop.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InspectionTaskView mInspetionTaskView;

    public InspectionTaskPresenter(Context context) {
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
        // After this, a new request requires another onCreate.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // The screen must implement InspectionTaskView, or the cast throws ClassCastException.
        mInspetionTaskView = (InspectionTaskView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * Fetches one page of tasks filtered by state. The result
     * reaches the view on the main thread.
     */
    public void getInspectionTask(String token, int page, int pageSize, String state, boolean isEndAfterNow) {
        // The method name differs from the manager call it wraps: getTaskList does the network
        // work on an IO thread, and the callbacks below run on the main thread.
        manager.getTaskList(token, page, pageSize, state, isEndAfterNow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(TaskListEntity taskListEntity) {
                        // A null list entity is turned into getTaskError with a fixed message.
                        if(taskListEntity != null) {
                            mInspetionTaskView.getTaskSuccess(taskListEntity);
                        } else {
                            mInspetionTaskView.getTaskError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInspetionTaskView.getTaskError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
