/*
 * Loads the details of one alarm-history record by its id and passes them to an attached
 * MessageAlarmDetailView. The request uses the stored token, runs on the IO scheduler and reports
 * on the main thread. onStop disposes the request's subscription and detaches the view, so
 * onCreate and attachView must run again before the presenter is reused.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.MessageAlarmDetailView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageAlarmDetailPresenter implements Presenter {

    private CompositeDisposable mCompositeDisposable;
    private Context mContext;
    private MessageAlarmDetailView mView;
    private DataManager manager;

    public MessageAlarmDetailPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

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
        // The view is cleared together with the subscriptions, so the presenter keeps no reference
        // to the screen after it stops.
        mView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // The cast throws ClassCastException if the view passed in does not implement
        // MessageAlarmDetailView.
        mView = (MessageAlarmDetailView) v;
    }

    /**
     * 获取告警历史详情
     */
    public void getAlarmHistoryDetail(String alarmId) {
        // alarmId is passed as received, with no check for null or empty here. There is no
        // result-code branch, and the bean goes to the view as it arrives.
        manager.getAlarmHistoryDetail(
                SPUtils.getString("token"), alarmId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AlarmDetailBean alarmDetailBean) {
                        // A null bean is reported as an error with a fixed placeholder message
                        // instead of being passed to onSuccess.
                        if (alarmDetailBean != null)
                            mView.onSuccess(alarmDetailBean);
                        else
                            mView.onError("暂无数据");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace goes to standard error, and the view gets the
                        // exception's toString(), which is its class name plus its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
