/*
 * Loads one page of the wait inspection work list for a screen implementing
 * InspectionWorkListWaitView. getInspectionWaitList passes the token, paging and isWait flag to
 * DataManager, subscribes on the IO scheduler and routes the entity or an error string to the view
 * on the main thread. The manager and subscription container come from onCreate, so it has to run
 * before a request, and onStop cancels whatever is still pending.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InspectionWorkListWaitView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InspectionWaitPresenter implements Presenter {

    private Context mContext;
    /**
     * Created in onCreate and cleared in onStop; every subscription made by getInspectionWaitList
     * is added to it.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InspectionWorkListWaitView mInspectionView;

    public InspectionWaitPresenter(Context context) {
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
        // Because the container is nulled, requests after onStop need a fresh onCreate.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // A ClassCastException results if the attached view is not an InspectionWorkListWaitView.
        mInspectionView = (InspectionWorkListWaitView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * The token, paging and isWait are passed to the manager unchanged. The result arrives on the
     * main thread.
     */
    public void getInspectionWaitList(String token, final int pageIndex, final int pageSize, final boolean isWait) {
        manager.getInspectionWaitList(token, pageIndex, pageSize, isWait)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionWorkListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable lets onStop cancel this page load.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionWorkListEntity inspectionWorkListEntity) {
                        // Only a non-null entity reaches getInspectionWaitSuccess; a null one
                        // gives the error callback a fixed message.
                        if(inspectionWorkListEntity != null) {
                            mInspectionView.getInspectionWaitSuccess(inspectionWorkListEntity);
                        } else {
                            mInspectionView.getInspectionWaitError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInspectionView.getInspectionWaitError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
