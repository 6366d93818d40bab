/*
 * Fetches work-order data through DataManager and passes each result to the attached WorkOrderView
 * on the main thread. onCreate builds the manager and a CompositeDisposable. Each request's
 * subscription joins that container in onSubscribe, so onStop can cancel every request still in
 * flight before it drops the view. Two methods load pages of orders into setData, and a third
 * loads one order's handling record into setDealData. Requests are only valid after onCreate and
 * attachView and before onStop, because they use the manager, the container and the view that
 * those calls set.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.http.view.WorkOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class WorkOrderPresenter implements Presenter {
    private Context mContext;
    private WorkOrderView mView;
    /**
     * Holds the subscription of each request started here. It is created in onCreate, then
     * disposed and cleared in onStop.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;

    public WorkOrderPresenter(Context context) {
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
    public void onStop() {
        // Disposing cancels every request added in onSubscribe, so no callback reaches the view
        // after it is cleared below.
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
        // The cast throws ClassCastException unless the view implements WorkOrderView, which every
        // callback below relies on.
        mView = (WorkOrderView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * Loads one page of current orders. The request runs on the io scheduler and results arrive on
     * the main thread. orderState is forwarded unchanged.
     */
    public void getOrderList(String token, String keyword, int pageNumber, int pageSize, String orderState) {
        manager.getOrderList(token, keyword, pageNumber, pageSize, orderState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListEntity<WorkOrderListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here lets onStop cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ListEntity<WorkOrderListBean> listEntityNTO) {
                        // A non-null page hands its data list to setData. A null one shows a fixed
                        // no-data message instead.
                        if (listEntityNTO != null) {
                            mView.setData(listEntityNTO.getData());
                        } else {
                            mView.loadError("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures arrive here, and the throwable's toString
                        // text is appended to a fixed failure prefix.
                        mView.loadError("数据加载失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same page loading as getOrderList, without orderState, and it also ends the view's refresh
     * state.
     */
    public void getOrderHistory(String token, String keyword, int pageNumber, int pageSize) {
        manager.getOrderHistory(token, keyword, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate runs this just before onComplete or onError, on the main
                        // thread because it sits after observeOn, so the refresh indicator stops
                        // on success and on failure alike. It does not run when onStop disposes
                        // the request.
                        mView.stopRefresh();
                    }
                })
                .subscribe(new Observer<ListEntity<WorkOrderListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ListEntity<WorkOrderListBean> listEntityNTO) {
                        if (listEntityNTO != null) {
                            mView.setData(listEntityNTO.getData());
                        } else {
                            mView.loadError("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // By the time this reports the error, doOnTerminate has already stopped
                        // the refresh state.
                        mView.loadError("数据加载失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //工单处置记录
    public void getOrderDealInfo(String token, int id) {
        // The id and token go unchanged to DataManager, and the single WorkOrderDealDetail reply
        // is checked in onNext.
        manager.getOrderDealInfo(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkOrderDealDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkOrderDealDetail workOrderDealDetailJTO) {
                        // Only a result of "200" updates the view. Any other or missing result is
                        // reported as a load error.
                        if ("200".equals(workOrderDealDetailJTO.getResult())) {
                            mView.setDealData(workOrderDealDetailJTO.getData());
                        } else {
                            mView.loadError("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are logged and reported to the view.
                        Log.e("dsf", "sdf", e);
                        mView.loadError("数据加载失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
