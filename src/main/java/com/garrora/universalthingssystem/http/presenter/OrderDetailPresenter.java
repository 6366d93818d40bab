/*
 * Loads the detail of an alarm work order or of an inspection work order and passes its data to an
 * OrderDetailView. Both fetches take the token from the caller rather than from stored
 * preferences. Each runs on an IO thread, delivers on the Android main thread, and registers its
 * subscription in the composite created by onCreate. Response data reaches the view only when its
 * result string equals "200". onStop disposes any pending request and sets the composite to null.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.entity.InspectionDetailBean;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.OrderDetailView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter implements Presenter {
    private Context mContext;
    private DataManager manager;
    private OrderDetailView mView;
    /**
     * Null before onCreate and after onStop; a fetch in either state fails when onSubscribe adds
     * to it.
     */
    private CompositeDisposable mCompositeDisposable;

    public OrderDetailPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onStart() {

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
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            // Cancels either detail request still in flight, so setAlarm or setInspection is not
            // called after the stop.
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements OrderDetailView.
        mView = (OrderDetailView) view;
    }

    /**
     * 获取报警工单的详细信息
     * @param token
     * @param id
     */
    public void getAlarmDetail(String token, String id) {
        // The token and id are forwarded exactly as the caller passed them; nothing is read from
        // SPUtils here.
        manager.getAlarmDetail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AlarmDetailBean alarmDetailBean) {
                        // The result code is compared as a string. For example, a result of "200"
                        // passes getData() to setAlarm, while "500" leaves the view untouched.
                        if (alarmDetailBean.getResult().equals("200")) {
                            mView.setAlarm(alarmDetailBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取检修工单的详细信息
     * @param token
     * @param id
     */
    public void getInspectionDetail(String token, String id) {
        manager.getInspectionDetail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionDetailBean inspectionDetailBean) {
                        // The same "200" string check applies here; only a matching result sends
                        // getData() to setInspection.
                        if (inspectionDetailBean.getResult().equals("200")) {
                            mView.setInspection(inspectionDetailBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
