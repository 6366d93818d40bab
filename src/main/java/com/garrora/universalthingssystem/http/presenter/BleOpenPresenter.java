/*
 * Sends lock-open requests and lock-record uploads to the server and reports the results to a
 * BleOpenView. bleOpen and bleDoorOpen differ only in the DataManager call they make. Both share
 * the onOpenSuccess and onOpenError callbacks, so the view cannot tell which request answered.
 * uploadLockRecord reports through its own pair of callbacks. Every request sends the saved token,
 * runs on an io thread, delivers on the main thread and joins the CompositeDisposable created in
 * onCreate, which therefore must run first; onStop cancels them all.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.BleOpenLockEntity;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.BleOpenView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 蓝牙开锁
 */
public class BleOpenPresenter implements Presenter {
    /**
     * Log tag for the error paths of both open requests.
     */
    private static final String TAG = "BleOpenPresenter";

    private Context mContext;

    private BleOpenView bleOpenView;

    private DataManager manager;

    /**
     * Shared by all three requests; it is null before onCreate and after onStop.
     */
    private CompositeDisposable mCompositeDisposable;

    public BleOpenPresenter(Context context) {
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

        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        bleOpenView = (BleOpenView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * Forwards lockNo and lockLabel with the token, logging only lockNo. The returned entity
     * reaches the view as is, without any check of a result code inside it.
     */
    public void bleOpen(String lockNo, String lockLabel) {
        Log.d("####","lockNo is "+lockNo);
        manager.bleOpen(SPUtils.getString("token"), lockNo, lockLabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleOpenLockEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BleOpenLockEntity bleOpenLockEntity) {
                        Log.d("###","login success ");
                        bleOpenView.onOpenSuccess(bleOpenLockEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the full stack trace, then signals failure without giving the view
                        // the error itself.
                        Log.e(TAG, "onError: ",e );
                        bleOpenView.onOpenError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as bleOpen against the door-open request; success and failure reach the same view
     * methods.
     */
    public void bleDoorOpen(String lockNo, String lockLabel) {
        Log.d("####","lockNo is "+lockNo);
        manager.bleDoorOpen(SPUtils.getString("token"), lockNo, lockLabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleOpenLockEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BleOpenLockEntity bleOpenLockEntity) {
                        bleOpenView.onOpenSuccess(bleOpenLockEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ",e );
                        bleOpenView.onOpenError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * id, result and remark are sent unchanged. The failure text is either a fixed message for a
     * null entity or the exception's toString.
     */
    public void uploadLockRecord(int id, String result, String remark) {
        manager.uploadLockRecord(SPUtils.getString("token"),id,result,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadLockRecordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadLockRecordEntity uploadLockRecordEntity) {
                        // A null entity is reported as an upload failure with a fixed message
                        // rather than as a success.
                        if (uploadLockRecordEntity!=null){
                            bleOpenView.onUpdateRecordSuccess(uploadLockRecordEntity);
                        }else{
                            bleOpenView.onUpdateRecordError("开锁记录上传失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the error text passed to the view is the exception's toString.
                        bleOpenView.onUpdateRecordError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
