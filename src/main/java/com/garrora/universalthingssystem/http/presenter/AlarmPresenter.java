/*
 * Fetches paged lists of real-time and historical alarms for an AlarmView and pushes each result
 * or failure back to it. onCreate builds the DataManager and the CompositeDisposable that every
 * request joins, so it must run before either fetch, and attachView must also come first because
 * every callback writes to the view. Each request sends the saved token, runs on an io thread and
 * delivers on the Android main thread. Both requests end by telling the view to stop refreshing.
 * onStop cancels pending requests and drops the view, so onCreate and attachView are needed again
 * afterwards.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.AlarmView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class AlarmPresenter implements Presenter {

    /**
     * Used only to build the DataManager in onCreate.
     */
    private Context mContext;

    private DataManager manager;

    /**
     * Holds every request's subscription so onStop can cancel them together; it is null before
     * onCreate and after onStop.
     */
    private CompositeDisposable mCompositeDisposable;

    private AlarmView mView;

    public AlarmPresenter(Context mContext) {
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
        // Disposing cancels in-flight requests, so none of their view callbacks run afterwards,
        // stopRefresh included.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        mCompositeDisposable = null;
        mView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        mView = (AlarmView) v;

    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * Requests one page of real-time alarms near the given coordinates for assetNo; pageNum is
     * passed through unchanged and the page size is fixed at 10.
     */
    public void getRealAlarmList(double latitude, double longitude, String assetNo, final int pageNum) {
        manager.getRealAlarmList(SPUtils.getString("token"), latitude, longitude,
                assetNo, pageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    // doOnTerminate sits after observeOn, so stopRefresh runs on the main thread
                    // on both completion and error, ahead of onComplete or onError; a disposed
                    // request never reaches it.
                    @Override
                    public void run() throws Exception {
                        mView.stopRefresh();
                    }
                })
                .subscribe(new Observer<ListEntity<AlarmListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ListEntity<AlarmListBean> listEntity) {
                        // Hands the page's data list to the view once per emitted ListEntity.
                        mView.setData(listEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is not passed on; the view only learns that loading
                        // failed.
                        mView.loadError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 获取历史告警列表
     */
    public void getHistoryAlarmList(double latitude, double longitude, String assetNo, final int pageNum) {
        // Same flow as getRealAlarmList against the history request, except that unsubscribeOn
        // moves disposal of the upstream request onto an io thread.
        manager.getHistoryAlarmList(SPUtils.getString("token"), latitude, longitude,
                assetNo, pageNum, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.stopRefresh();
                    }
                })
                .subscribe(new Observer<ListEntity<AlarmListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ListEntity<AlarmListBean> historyAlarm) {
                        mView.setData(historyAlarm.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
