/*
 * Fetches one page of the street-light list for the current user and passes it to an attached
 * LightStreetListView. The token and user id are read from preferences on each call. The
 * subscription is kept in a CompositeDisposable that onStop disposes and then sets to null, so
 * onCreate must run before each round of requests.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.LightStreetEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.LightStreetListView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LightStreetPresenter implements Presenter {
    private static final String TAG = "MenuPresenter";

    private Context mContext;
    private DataManager manager;
    private LightStreetListView lightStreetListView;
    private CompositeDisposable mCompositeDisposable;

    public LightStreetPresenter(Context context) {
        mContext = context;
    }

    /**
     * onCreate always replaces the manager with a new DataManager, so a manager set here only
     * takes effect if setManager is called after onCreate.
     */
    public void setManager(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        // Runs before any request; getLightStreet dereferences both fields.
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
        lightStreetListView = (LightStreetListView) v;
    }

    public void getLightStreet(String keyWord, int pageIndex, int pageSize) {
        // The user id is read as an int with -1 as the fallback argument and turned into a string
        // by concatenation. For example, a stored id of 42 becomes "42". keyWord, pageIndex and
        // pageSize are forwarded unchanged.
        manager.getLightStreet(
                SPUtils.getString("token"),
                SPUtils.getInt("userId",-1)+"",
                keyWord, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LightStreetEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LightStreetEntity lightStreetEntity) {
                        // The entity goes to the view as received, with no result-code check here,
                        // unlike the presenters that test for "200" and "401".
                        lightStreetListView.onGetLightStreetSuccess(lightStreetEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ",e );
                        // Failures are logged with their stack trace and passed to the view as the
                        // exception's toString().
                        lightStreetListView.onGetLightStreetError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
