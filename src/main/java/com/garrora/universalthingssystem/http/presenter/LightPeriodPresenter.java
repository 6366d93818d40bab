/*
 * Sends one marquee-light request to DataManager and reports the outcome to an attached
 * LightPeriodView. The request's subscription goes into a CompositeDisposable that onStop
 * disposes. onStop also detaches the view, so attachView and onCreate must run again before the
 * presenter is reused.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.LightPeriodView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LightPeriodPresenter implements Presenter {

    private CompositeDisposable mCompositeDisposable;
    private Context mContext;
    /**
     * Receives every result. It is set only by attachView and is cleared in onStop.
     */
    private LightPeriodView mMarqueeView;
    private DataManager mManager;

    public LightPeriodPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        mManager = new DataManager(mContext);
        // Requests dereference both fields, so onCreate must precede lightPeriod.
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
        // Dropping the view reference along with the subscriptions means the presenter holds no UI
        // object once stopped.
        this.mMarqueeView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        mMarqueeView = (LightPeriodView) v;
    }

    /**
     * 设置跑马灯
     */
    public void lightPeriod(String entityID, String controlType, String data, String signType) {
        // The manager takes signType before controlType and data, which differs from this
        // method's parameter order.
        mManager.lightPeriod(
                SPUtils.getString("token"),
                entityID, signType, controlType, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        // "200" goes to onSuccess. "401" asks ReLoginUtils for a new token and
                        // tells the view nothing, so the user sees no reply for that attempt. Any
                        // other code, null included, passes the server message to onFailed.
                        if (TextUtils.equals(entity.getResult(), "200")) {
                            mMarqueeView.onSuccess(entity);
                        } else if (TextUtils.equals(entity.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mMarqueeView.onFailed(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The full throwable is logged, but the view receives only getMessage(),
                        // which can be null.
                        Log.e("TAG","onError:"+e);
                        mMarqueeView.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
