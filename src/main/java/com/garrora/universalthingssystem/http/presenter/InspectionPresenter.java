/*
 * Bridges an inspection screen to DataManager for four calls: listing a page of devices, starting
 * an automatic inspection, reporting a position during one, and ending it. Each call runs the
 * manager's observable on an IO thread and hands the outcome to the attached InspectionView on the
 * Android main thread. Every outcome maps to a matching success or error callback. onCreate must
 * run before any request, because it builds the manager and the CompositeDisposable that every
 * subscription is added to, and attachView must run before a result arrives. onStop disposes those
 * subscriptions, so pending requests stop calling back into the view.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.InspectionDeviceEntity;
import com.garrora.universalthingssystem.http.entity.InspectionEndEntity;
import com.garrora.universalthingssystem.http.entity.InspectionReportEntity;
import com.garrora.universalthingssystem.http.entity.StartAutoInspectionEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InspectionView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InspectionPresenter implements Presenter {

    private Context mContext;
    /**
     * Collects the Disposable of every request started here so onStop can cancel all of them at
     * once; it is null before onCreate and after onStop.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created in onCreate from the stored context; each request method delegates its network call
     * to it.
     */
    private DataManager manager;
    /**
     * Receives every success and error callback; set by attachView.
     */
    private InspectionView mInspectionView;

    public InspectionPresenter(Context context) {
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
        // The check skips a second dispose when the container was already disposed.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // Because the field is cleared, a later request needs onCreate to run again to get a fresh
        // container.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // The cast throws ClassCastException if the screen does not implement InspectionView.
        mInspectionView = (InspectionView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * Loads one page of devices for a task. deviceType, pageIndex and pageSize are forwarded
     * unchanged.
     */
    public void getInspectionDevice(String token, final String deviceType, final int pageIndex, final int pageSize) {
        // subscribeOn moves the manager's request onto the IO scheduler, and observeOn switches
        // every callback below to the main thread so the view can touch its widgets.
        manager.getInspectionDevice(token, deviceType, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionDeviceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here ties the request to the disposal in onStop.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionDeviceEntity inspectionDeviceEntity) {
                        // A null entity is reported through the error callback with a fixed
                        // message instead of reaching the success path.
                        if(inspectionDeviceEntity != null) {
                            mInspectionView.getInspectionDeviceSuccess(inspectionDeviceEntity);
                        } else {
                            mInspectionView.getInspectionDeviceError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInspectionView.getInspectionDeviceError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts an automatic inspection, forwarding the token and the isNew flag as given; the view
     * learns the outcome through sartAutoInspectionSuccess or startAutoInspectionError.
     */
    public void startAutoInspection(String token, boolean isNew) {
        manager.startAutoInspection(token, isNew)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StartAutoInspectionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StartAutoInspectionEntity startAutoInspectionEntity) {
                        if(startAutoInspectionEntity != null) {
                            mInspectionView.sartAutoInspectionSuccess(startAutoInspectionEntity);
                        } else {
                            mInspectionView.startAutoInspectionError("获取数据失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInspectionView.startAutoInspectionError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends one position report for the inspection identified by inspectionNo, forwarding x and y
     * unchanged; a result goes to reportSuccess, and a null result or a failure goes to
     * reportError.
     */
    public void inspectionReport(String token, String inspectionNo, double x, double y) {
        manager.inspectionReport(token, inspectionNo, x, y)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionReportEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionReportEntity inspectionReportEntity) {
                        if(inspectionReportEntity != null) {
                            mInspectionView.reportSuccess(inspectionReportEntity);
                        } else {
                            mInspectionView.reportError("巡检上报失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text is the throwable's toString, so it carries the exception
                        // class name ahead of its message.
                        mInspectionView.reportError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the automatic inspection named by the inspection number.
     */
    public void endAutoInspection(String token, String inspectionNo) {
        manager.endAutoInspection(token, inspectionNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectionEndEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InspectionEndEntity inspectionEndEntity) {
                        if(inspectionEndEntity != null) {
                            mInspectionView.endAutoInspectionSuccess(inspectionEndEntity);
                        } else {
                            // Same null handling as the other calls, with this call's own fixed
                            // message.
                            mInspectionView.endAutoInspectionError("选件结束失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInspectionView.endAutoInspectionError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
