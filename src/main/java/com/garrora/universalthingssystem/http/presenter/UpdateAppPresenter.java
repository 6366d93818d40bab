/*
 * Fetches app update information for an UpdateAppView. getAppUpdateMessage calls the
 * RetrofitService supplied by the caller rather than the DataManager built in onCreate, and it
 * sends no token. The call runs on the io scheduler, returns on the main thread and is registered
 * in a CompositeDisposable, so it must be made between onCreate and onStop.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.RetrofitService;
import com.garrora.universalthingssystem.http.entity.UpdataItem;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.UpdateAppView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateAppPresenter implements Presenter {
    private final static String TAG = "LoginPresenter";
    private DataManager manager;
    private UpdataItem updataItem;

    private UpdateAppView mUpdateAppView;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public UpdateAppPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * onCreate overwrites this field with a new DataManager, so a manager set before onCreate does
     * not survive it.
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
        // Disposing cancels a pending update check so the view is not called after the screen
        // stops; the composite is then cleared and needs onCreate again.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void attachView(View view) {
        mUpdateAppView = (UpdateAppView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void getAppUpdateMessage(RetrofitService apiService, String appName) {
        // appName and the fixed second argument are passed to checkUpdata unchanged.
        apiService.checkUpdata(appName, "123")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdataItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UpdataItem updataItem) {
                        // A null item produces no callback, so in that case the view is told
                        // neither success nor failure; only onError reports a failure.
                        if (updataItem != null) {
                            mUpdateAppView.onGetUpdateMessageSuccess(updataItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        mUpdateAppView.onGetUpdateMessageFailed(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
