/*
 * Sends three light-related requests for a ResetAddressView: a raw JSON position update, a light
 * list query built from a map, and a sort-order submission. Each request reads the saved token,
 * runs the call on the io scheduler, delivers results on the Android main thread and registers its
 * subscription in a shared CompositeDisposable. Call order matters: onCreate must run before any
 * request, because it builds the DataManager and the composite, and onStop disposes every pending
 * call and drops the composite. Responses are routed by result code: "200" goes to a success
 * callback, "401" to a token refresh, and anything else to reFailed.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.ResetAddressView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.ui.entity.LightSortItem;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetAddressPresenter implements Presenter {

    private DataManager manager;

    private ResetAddressView mResetAddressView;

    private Context mContext;
    /**
     * Collects the subscription of every in-flight request so onStop can cancel them together; it
     * is null before onCreate and after onStop.
     */
    private CompositeDisposable mCompositeDisposable;

    public ResetAddressPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Created here rather than in the constructor, so the presenter needs onCreate before its
        // first request.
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
        // Disposing cancels all registered calls, so no callback reaches the view after the screen
        // stops; the field is then cleared, so a request made after this needs onCreate to run
        // again.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException if the screen does not implement ResetAddressView.
        mResetAddressView = (ResetAddressView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * jsonStr is sent unchanged as the JSON request body. A transport error goes to reFailed.
     */
    public void reLightPosition(String jsonStr){
        // The token is read from SPUtils on every call rather than kept in the presenter, so each
        // request uses whatever value is stored at that moment.
        String token = SPUtils.getString("token");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; encoding=utf-8"), jsonStr);
        // subscribeOn moves the network call onto the io pool, unsubscribeOn runs disposal there
        // too, and observeOn hands every callback to the main thread so the view can be touched
        // directly.
        manager.resetLightAddress(token, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets onStop cancel this call, which is why
                        // requests must be issued between onCreate and onStop.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // TextUtils.equals accepts a null result, so a body without a result code
                        // falls through to the last branch and reports its message through
                        // reFailed.
                        if (TextUtils.equals(baseBean.getResult(), "200")){
                            mResetAddressView.reSuccess(baseBean);
                        }else if (TextUtils.equals(baseBean.getResult(), "401")) {
                            // On 401 the view gets no callback at all; the token refresh is left
                            // to ReLoginUtils, and the request is not repeated here.
                            ReLoginUtils.getNewToken(mContext);
                        }else{
                            mResetAddressView.reFailed(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mResetAddressView.reFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The map is passed to DataManager as the query for the light list; success goes to
     * getLightlistSuccess, while every failure shares reFailed with the other two requests, so the
     * view cannot tell from the callback alone which request failed.
     */
    public void getLightList(HashMap<String, Object> map){
        String token = SPUtils.getString("token");
        manager.getLightList(token, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LightDeviceListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LightDeviceListBean lightDeviceListBean) {
                        if (TextUtils.equals(lightDeviceListBean.getResult(), "200")){
                            mResetAddressView.getLightlistSuccess(lightDeviceListBean);
                        }else if (TextUtils.equals(lightDeviceListBean.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else{
                            mResetAddressView.reFailed(lightDeviceListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mResetAddressView.reFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Transport errors are reported to the view through reFailed, as for the other two requests.
     */
    public void getLightSortResult(List<LightSortItem> list){
        String token = SPUtils.getString("token");
        manager.getLightSortResult(token, list)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Success is reported through reSuccess, the same callback reLightPosition
                        // uses, so a view that issues both must track which one it is waiting on.
                        if (TextUtils.equals(baseBean.getResult(), "200")){
                            mResetAddressView.reSuccess(baseBean);
                        }else if (TextUtils.equals(baseBean.getResult(), "401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else{
                            mResetAddressView.reFailed(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mResetAddressView.reFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
