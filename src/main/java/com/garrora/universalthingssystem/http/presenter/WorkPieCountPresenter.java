/*
 * Loads four work-order statistics (counts by handling result, by order type, by device type and
 * per day) and hands each one to its own pie view. Each query reads the token saved under "token"
 * through SPUtils and runs its DataManager request on the io scheduler. It then delivers the
 * entity, or an error message, on the main thread. The four pie views are attached through their
 * own attach methods, separate from attachView, which only stores the container view. onCreate
 * must run before any query, since it creates the manager and the CompositeDisposable that
 * collects every subscription for onStop to dispose.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.WorkCountForDayEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieDeviceEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieOrderTypeEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieResultEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.PieDealResultView;
import com.garrora.universalthingssystem.http.view.PieDeviceTypeView;
import com.garrora.universalthingssystem.http.view.PieOrderTypeView;
import com.garrora.universalthingssystem.http.view.PieWorkForDayView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.http.view.WorkPieCountViewContainer;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkPieCountPresenter implements Presenter {
    private Context mContext;

    private WorkPieCountViewContainer workPieCountView;
    /**
     * Each query reports only to the one of these views that matches it, so that view must be
     * attached before the query runs.
     */
    private PieDealResultView pieDealResultView;
    private PieOrderTypeView pieOrderTypeView;
    private PieDeviceTypeView pieDeviceView;
    private PieWorkForDayView pieOrderForDayView;

    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;

    public WorkPieCountPresenter(Context context) {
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
        // Disposing cancels every query still running, so their views get no late callbacks. The
        // container is cleared, while the view fields stay set.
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
        // Only the container is stored here, and the cast throws ClassCastException for any other
        // view type.
        workPieCountView = (WorkPieCountViewContainer) v;
    }


    /**
     * Each of these attach methods casts to its own pie view type and throws ClassCastException on
     * a mismatch. Attaching again replaces the earlier view.
     */
    public void attachPieDeviceView(View v) {
        pieDeviceView = (PieDeviceTypeView) v;
    }

    public void attachPieDealResultView(View v) {
        pieDealResultView = (PieDealResultView) v;
    }

    public void attachPieOrderTypeView(View v) {
        pieOrderTypeView = (PieOrderTypeView) v;
    }

    public void attachPieOrderForDayView(View v) {
        pieOrderForDayView = (PieWorkForDayView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    public void queryCountByDealResult() {
        // The token is read from SPUtils at call time, so a token saved later is used by the next
        // query.
        manager.queryCountByDealResult(SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkPieResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onStop can cancel this query.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkPieResultEntity entity) {
                        // A non-null entity goes whole to the success callback, and a null one
                        // reports a fixed failure message.
                        if (entity != null) {
                            pieDealResultView.onQueryCountByResultSuccess(entity);
                        } else {
                            pieDealResultView.onQueryCountByResultFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's toString text is appended to the failure message so that
                        // the view can show the cause.
                        pieDealResultView.onQueryCountByResultFailed("操作失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void queryCountByOrderType() {
        // Same flow as queryCountByDealResult, reporting to pieOrderTypeView.
        manager.queryCountByOrderType(SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkPieOrderTypeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkPieOrderTypeEntity entity) {
                        if (entity != null) {
                            pieOrderTypeView.onQueryCountByOrderTypeSuccess(entity);
                        } else {
                            pieOrderTypeView.onQueryCountByOrderTypeFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pieOrderTypeView.onQueryCountByOrderTypeFailed("操作失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void queryCountByDeviceType() {
        // Same flow, reporting to pieDeviceView.
        manager.queryCountByDeviceType(SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkPieDeviceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkPieDeviceEntity entity) {
                        if (entity != null) {
                            pieDeviceView.onQueryCountByDeviceTypeSuccess(entity);
                        } else {
                            pieDeviceView.onQueryCountByDeviceTypeFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pieDeviceView.onQueryCountByDeviceTypeFailed("操作失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void queryCountForDay() {
        // Same flow, reporting to pieOrderForDayView, whose failure callback is named
        // onQueryCountForDayTypeFailed.
        manager.queryCountForDay(SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkCountForDayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the container lets onStop cancel this query.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkCountForDayEntity entity) {
                        // A null entity is reported as a failure rather than passed on as empty
                        // counts.
                        if (entity != null) {
                            pieOrderForDayView.onQueryCountForDaySuccess(entity);
                        } else {
                            pieOrderForDayView.onQueryCountForDayTypeFailed("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pieOrderForDayView.onQueryCountForDayTypeFailed("操作失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
