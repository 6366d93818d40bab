/*
 * Runs three work order actions for a WorkHandleView: assigning an order to a user, ending an
 * order and rejecting an order. Each action reads the saved token, sends its request through
 * DataManager on the io scheduler and reports on the main thread through its own pair of success
 * and failure callbacks, so the view can tell the actions apart. All subscriptions share one
 * CompositeDisposable, created in onCreate and disposed in onStop, so every action must be called
 * between those two lifecycle steps.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.WorkEndOrder;
import com.garrora.universalthingssystem.http.entity.WorkOrderRejectEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.http.view.WorkHandleView;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkHandlePresenter implements Presenter {

    private DataManager manager;
    private WorkHandleView workHandleView;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public WorkHandlePresenter(Context context) {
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
        // Disposing here cancels whichever of the three actions are still pending, so no callback
        // reaches the view after the screen stops; the composite is then cleared, so onCreate must
        // run again before another action.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void attachView(View view) {
        workHandleView = (WorkHandleView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * orderId and userId are forwarded unchanged; the response is a WorkEndOrder, the same entity
     * type endOrder uses, but it is routed to the appoint callbacks.
     */
    public void assignOrder(int orderId, int userId) {
        manager.assignOrder(SPUtils.getString("token"), orderId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkEndOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkEndOrder workEndOrder) {
                        // Any non-null entity counts as success without inspecting its fields;
                        // only a null one gets the fixed failure text.
                        if (workEndOrder != null) {
                            workHandleView.onWorkAppointSuccess(workEndOrder);
                        } else {
                            workHandleView.onWorkAppointFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reuse the same fixed text as the null case, followed by the
                        // exception text, so the view gets one combined string.
                        workHandleView.onWorkAppointFailed("操作失败:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * endOrder takes only the order id; its result goes to the confirm callbacks rather than to
     * any callback named after ending.
     */
    public void endOrder(int orderId) {
        manager.endOrder(SPUtils.getString("token"), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkEndOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkEndOrder workEndOrder) {
                        if (workEndOrder != null) {
                            workHandleView.onWorkConfirmSuccess(workEndOrder);
                        } else {
                            workHandleView.onWorkConfirmFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        workHandleView.onWorkConfirmFailed("操作失败:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The reject response is a different entity type, WorkOrderRejectEntity, and goes to the
     * reject callbacks; its null and error handling match the other two actions.
     */
    public void rejectOrder(int orderId) {
        manager.rejectOrder(SPUtils.getString("token"), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkOrderRejectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkOrderRejectEntity workEndOrder) {
                        if (workEndOrder != null) {
                            workHandleView.onWorkRejectSuccess(workEndOrder);
                        } else {
                            workHandleView.onWorkRejectFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        workHandleView.onWorkRejectFailed("操作失败:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
