/*
 * Runs three lock requests for a QrCodeOpenView: opening a lock from a scanned code, loading a
 * lock record by id, and uploading a record with a status and a remark. Each request sends the
 * stored token, runs on an IO thread, reports back on the Android main thread, and joins the
 * CompositeDisposable that onCreate creates and onStop disposes and nulls. Every error path logs
 * the exception under TAG and then calls a no-argument error callback, so the view learns that a
 * step failed but not why.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.GetLockRecordEntity;
import com.garrora.universalthingssystem.http.entity.OpenLockEntity;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.QrCodeOpenView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QrCodeOpenPresenter implements Presenter {
    /**
     * Log tag used by the error paths of all three requests.
     */
    private static final String TAG = "QrCodeOpenPresenter";
    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set by attachView. Every success and error callback of the three requests goes to it, so
     * attachView must run before any response arrives.
     */
    private QrCodeOpenView bleOpenView;
    private DataManager manager;

    public QrCodeOpenPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        // Both objects must exist before any of the three requests starts, because each
        // subscription is added to the composite.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            // Cancels whichever of the three requests are still running.
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements QrCodeOpenView.
        bleOpenView = (QrCodeOpenView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * 扫码开锁
     *
     * @param code
     * @param lockLabel
     */
    public void scanOpen(String code, String lockLabel) {
        // The stored token is sent with the scanned code and lock label exactly as passed in.
        manager.scanOpen(SPUtils.getString("token"), code, lockLabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenLockEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel the open request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OpenLockEntity entity) {
                        // The response entity is passed to onOpenSuccess without any checks.
                        bleOpenView.onOpenSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // The exception detail goes only to the log; the view call carries no
                        // argument.
                        bleOpenView.onOpenError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取开锁记录列表
     *
     * @param id
     */
    public void getLockRecord(int id) {
        // Only the record id is sent.
        manager.getLockRecord(SPUtils.getString("token"), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetLockRecordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel the record lookup.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetLockRecordEntity entity) {
                        Log.d("###", "login success ");
                        // The record entity is passed on unchanged.
                        bleOpenView.onGetOpenRecordSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // As with opening, the cause is logged and the view gets a bare error
                        // call.
                        bleOpenView.onGetOpenRecordError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传开锁记录
     *
     * @param id
     * @param statue
     * @param remark
     */
    public void uploadLockRecord(int id, String statue, String remark) {
        // Sends the record id, the status string and the remark after the token in that order.
        // Nothing is validated here, so empty or null strings are passed on as given.
        manager.uploadLockRecord(SPUtils.getString("token"), id, statue, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadLockRecordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets onStop cancel the upload.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadLockRecordEntity entity) {
                        Log.d("###", "login success ");
                        // The upload response is passed to the view unchanged.
                        bleOpenView.onUpdateRecordSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // A failed upload is logged, and the view receives only
                        // onUpdateRecordError.
                        bleOpenView.onUpdateRecordError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
