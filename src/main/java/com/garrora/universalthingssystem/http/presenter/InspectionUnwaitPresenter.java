/*
 * Loads one page of the unwait inspection work list. getInspectionUnwaitList forwards its
 * arguments to DataManager, runs the call on an IO thread and reports the InspectionWorkListEntity
 * or an error text to the attached InspectionWorkListUnwaitView on the main thread. onCreate
 * creates the manager and subscription container and must be called before a request; onStop
 * disposes any request still in flight.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InspectionWorkListUnwaitView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InspectionUnwaitPresenter implements Presenter {

    private Context mContext;
    /**
     * Every request's Disposable is added here so onStop can stop delivery to the view.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InspectionWorkListUnwaitView mInspectionView;

    public InspectionUnwaitPresenter(Context context) {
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
            // dispose cancels all added subscriptions in one step.
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // The cast throws ClassCastException unless the screen is an InspectionWorkListUnwaitView.
        mInspectionView = (InspectionWorkListUnwaitView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * The token, paging and isUnwait are passed to the manager unchanged. The result arrives on the
     * main thread.
     */
    public void getInspectionUnwaitList(String token, final int pageIndex, final int pageSize, final boolean isUnwait) {
        manager.getInspectionUnwaitList(token, pageIndex, pageSize, isUnwait)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionWorkListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registration happens before any item arrives, so a request can be
                        // cancelled from its start.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionWorkListEntity inspectionWorkListEntity) {
                        // A null page is reported as an error with a fixed message.
                        if(inspectionWorkListEntity != null) {
                            mInspectionView.getInspectionUnwaitSuccess(inspectionWorkListEntity);
                        } else {
                            mInspectionView.getInspectionUnwaitError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The text passed on is the throwable's toString, which contains its class
                        // name and message.
                        mInspectionView.getInspectionUnwaitError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
