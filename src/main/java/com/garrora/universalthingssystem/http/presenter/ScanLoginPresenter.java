/*
 * Performs a scan login for a ScanLoginView by sending the saved token and a scanned identifier
 * through DataManager. The response entity is held in a field when it arrives and handed to the
 * view only when the stream completes, while any error goes to onScanLoginError. The subscription
 * is registered in a CompositeDisposable that onCreate builds and onStop disposes, so scanLogin is
 * valid only between those two calls.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.ScanLoginEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ScanLoginView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanLoginPresenter implements Presenter {
    private final static String TAG = "LoginPresenter";
    private DataManager manager;
    /**
     * Holds the last entity from onNext until onComplete passes it to the view.
     */
    private ScanLoginEntity mScanLoginEntity;

    private ScanLoginView mScanLoginView;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public ScanLoginPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * onCreate assigns a fresh DataManager, so a manager set here before onCreate is replaced; it
     * only takes effect when called afterwards.
     */
    public void setManager(DataManager manager) {
        this.manager = manager;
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
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void attachView(View view) {
        mScanLoginView = (ScanLoginView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void scanLogin(String uuID) {
        String token = SPUtils.getString("token");
        manager.scanLogin(token, uuID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScanLoginEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScanLoginEntity scanLoginEntity) {
                        // No result code is checked here: whatever entity the server returns is
                        // treated as a successful login once the stream completes.
                        mScanLoginEntity = scanLoginEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        mScanLoginView.onScanLoginError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("###", "login success");
                        // onComplete does not run after onError, so the view sees either success
                        // or error, never both.
                        mScanLoginView.onScanLoginSuccess(mScanLoginEntity);
                    }
                });
    }
}
