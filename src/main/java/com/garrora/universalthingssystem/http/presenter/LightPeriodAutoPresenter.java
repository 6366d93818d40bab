/*
 * Runs lighting-strategy requests (listing strategies and their time slots, adding, editing and
 * removing strategies, and sending a control command) and reports each outcome to an attached
 * LightPeriodAutoView. Each public request method reads the stored token, runs the DataManager
 * call on the IO scheduler and handles the result on the main thread. A shared CompositeDisposable
 * collects every subscription so onStop can cancel them. The order of calls matters: onCreate must
 * run before any request, attachView before results arrive, and onCreate again after any onStop.
 * Every response goes through the same result-code check.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.PeriodListBean;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.LightPeriodAutoView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class LightPeriodAutoPresenter implements Presenter {

    /**
     * Holds the subscription of every request started here. onStop disposes it and sets it to
     * null, so each onSubscribe needs onCreate to have run since the last onStop.
     */
    private CompositeDisposable mCompositeDisposable;
    private Context mContext;
    private DataManager mManager;
    private LightPeriodAutoView mView;

    public LightPeriodAutoPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        // The manager and the disposable container are built here, not in the constructor, so each
        // request method depends on onCreate having run first; before that both fields are null.
        mManager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing cancels requests still in flight, so their callbacks do not reach the view
        // after the screen stops.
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
        // The cast throws ClassCastException if the view passed in does not implement
        // LightPeriodAutoView.
        mView = (LightPeriodAutoView) v;
    }

    /**
     * 获取策略列表
     */
    public void getPeriodList(String strategyType, String deviceType) {
        // The token is read from preferences on every call, so a token saved after a refresh is
        // used by the next request. The network call runs on the IO scheduler and the observer
        // runs on the main thread, so the view can update widgets directly.
        mManager.getPeriodList(
                SPUtils.getString("token"),
                strategyType,deviceType
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeriodListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PeriodListBean periodListBean) {
                        // Result codes are compared as strings. "200" reports success, "401"
                        // starts a token refresh and tells the view nothing, and anything else,
                        // including a null result, shows the server's message.
                        if (TextUtils.equals(periodListBean.getResult(), "200")){
                            mView.onAutoSuccess(periodListBean);
                        } else if (TextUtils.equals(periodListBean.getResult(), "401")){
                            ReLoginUtils.getNewToken(mContext);
                        }else{
                            mView.onAutoFailed(periodListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here instead of onNext. The view
                        // gets a fixed prefix followed by the exception's toString(), which is its
                        // class name plus its message.
                        mView.onAutoFailed("获取策略列表失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取时段列表
     */
    public void getTimeControlList(int period_id) {
        // The request and result handling match getPeriodList. Success goes to
        // onTimeControlSuccess, and failures share onAutoFailed with the other requests.
        mManager.getTimeControlList(
                SPUtils.getString("token"), period_id
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimeControlListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(TimeControlListBean entity) {
                        if (TextUtils.equals(entity.getResult(), "200")){
                            mView.onTimeControlSuccess(entity);
                        } else if (TextUtils.equals(entity.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mView.onAutoFailed(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAutoFailed("获取时段列表失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 新增策略
     */
    public void addPeriod(List<Integer> groups, HashMap<String, Object> period_map) {
        // groups and period_map go to the manager as given; nothing here checks them
        // for null or empty input.
        mManager.addPeriod(
                SPUtils.getString("token"), groups, period_map
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        // Only a "200" result reaches addPeriodSuccess. On "401" nothing here
                        // resends the add after getNewToken, so the caller has to submit it again
                        // once a new token is stored.
                        if (TextUtils.equals(entity.getResult(), "200")) {
                            mView.addPeriodSuccess(entity);
                        } else if (TextUtils.equals(entity.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mView.onAutoFailed(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAutoFailed("新增策略失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除策略
     */
    public void removePeriod(int period_id) {
        // Deletes by period_id. Success goes to removePeriodSuccess, and all other outcomes follow
        // the same 200/401/message rule as the other requests.
        mManager.removePeriod(
                SPUtils.getString("token"), period_id
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (TextUtils.equals(baseBean.getResult(), "200")) {
                            mView.removePeriodSuccess(baseBean);
                        } else if (TextUtils.equals(baseBean.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mView.onAutoFailed(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAutoFailed("删除策略失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改策略
     */
    public void editPeriod(List<Integer> groups, HashMap<String, Object> period_map) {
        // Takes the same arguments as addPeriod and passes them unchanged. Only the success
        // callback differs, reporting through editPeriodSuccess.
        mManager.editPeriod(
                SPUtils.getString("token"), groups, period_map
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        if (TextUtils.equals(entity.getResult(), "200")) {
                            mView.editPeriodSuccess(entity);
                        } else if (TextUtils.equals(entity.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mView.onAutoFailed(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAutoFailed("修改策略失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送控制
     */
    public void sendControl(String entityID,String controlType,String signType, String data) {
        // The manager takes signType before controlType, the reverse of this method's parameter
        // order. Keep that mapping when changing either signature.
        mManager.sendControl(
                SPUtils.getString("token"), entityID, signType, controlType, data
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        // A "200" result goes to sendControlSuccess. As with the other requests, a
                        // 401 refreshes the token without informing the view.
                        if (TextUtils.equals(entity.getResult(), "200")) {
                            mView.sendControlSuccess(entity);
                        } else if (TextUtils.equals(entity.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mView.onAutoFailed(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other requests, no prefix is added and getMessage() is used.
                        // It returns null for exceptions created without a message, so the view
                        // may receive null.
                        mView.onAutoFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
