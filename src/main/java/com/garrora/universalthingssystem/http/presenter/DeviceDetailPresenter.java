/*
 * Loads detail records for several kinds of device from the server and hands each result to the
 * matching view. onCreate must run first, because it creates the DataManager and the
 * CompositeDisposable that every request uses. Each get* method reads the saved token and starts
 * one request on the IO scheduler. The response is delivered on the Android main thread to a view
 * field, which must first be set by the matching attach* method. The server's result string picks
 * the path: "200" gives success, "401" asks ReLoginUtils for a new token with no view callback,
 * and anything else reports a failure. onStop cancels every request still in flight.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;
import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;
import com.garrora.universalthingssystem.http.entity.DeviceDetailHydrant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailInCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLightBox;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.BlueDoorDetailView;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.DynamicDetailView;
import com.garrora.universalthingssystem.http.view.InCoverDetailView;
import com.garrora.universalthingssystem.http.view.NormalDetailView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceDetailPresenter implements Presenter {

    /**
     * Holds the Disposable of every request started here, so onStop can cancel them together; it
     * is null before onCreate and again after onStop.
     */
    private CompositeDisposable mCompositeDisposable;
    private static final String TAG = "DeviceDetailPresenter";
    /**
     * Built in onCreate; each get* method dereferences it, so those methods need onCreate to have
     * run first.
     */
    private DataManager manager;
    /**
     * Only the typed attach* methods below set this and the other view fields. A request whose
     * view was never attached reaches a null field when its callback runs.
     */
    private DeviceDetailView.CoverDetailView coverDetailView;
    private NormalDetailView normalDetailView;

    private Context mContext;
    private DeviceDetailView.LightDetailView lightDetailView;
    private DeviceDetailView.LightBoxDetailView lightBoxDetailView;
    private DeviceDetailView.HydrantDetailView hydrantDetailView;
    private DynamicDetailView dynamicDetailView;
    private BlueDoorDetailView blueDoorDetailView;
    private DeviceDetailView.SafeEleDetailView safeEleDetailView;
    private InCoverDetailView inCoverDetailView;

    /**
     * Only keeps the Context. The Context is later passed to DataManager, ReLoginUtils and the
     * toast helper T.
     */
    public DeviceDetailPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * Left empty: views arrive through the typed attach* methods, because one presenter serves
     * several view interfaces.
     */
    @Override
    public void attachView(View view) {

    }

    @Override
    public void onCreate() {
        // Both objects are recreated here, so calling onCreate again after onStop makes the
        // presenter usable for new requests.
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
        // Disposing cancels each pending request added in onSubscribe, so no callback reaches a
        // view after the screen stops.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // After this, a get* call needs another onCreate, because onSubscribe adds to this field.
        mCompositeDisposable = null;
    }

    /**
     * Requests the detail of one cover device, addressed by deviceId. The result arrives later on
     * the main thread through coverDetailView, not as a return value.
     */
    public void getCoverDetail(int deviceId) {
        // The token is read from SPUtils under the key "token" on every call, so a token renewed
        // after a 401 is used by the next request.
        manager.getDeviceDetailCover(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailCover>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onStop cancel this request before its
                        // response arrives.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailCover deviceDetailCover) {
                        // Success is decided by comparing result with the string "200", and "401"
                        // only renews the token. Any other server result reaches onDataFailed with
                        // the server's msg appended.
                        if (deviceDetailCover.result.equals("200")) {
                            coverDetailView.onCoverDetailSuccess(deviceDetailCover);
                        } else if (deviceDetailCover.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            coverDetailView
                                    .onDataFailed("获取设备详情失败：" + deviceDetailCover.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure lands here instead of onNext. The message
                        // starts with "-", which tells it apart from a server-side failure that
                        // carries the server's msg.
                        Log.e(TAG, "onError: ", e);
                        coverDetailView
                                .onDataFailed("-获取设备详情失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request pattern as getCoverDetail, but for the in-cover device. Results go to
     * inCoverDetailView's own success and failure callbacks instead of onDataFailed.
     */
    public void getInCoverDetail(int deviceId) {
        manager.getDeviceDetailInCoverLock(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailInCover>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Without this, onStop could not cancel the in-cover request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailInCover inCover) {
                        if (inCover.result.equals("200")) {
                            inCoverDetailView.onGetInCoverDetailSuccess(inCover);
                        } else if (inCover.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            // The server's msg is appended to the fixed failure prefix, so the
                            // view shows why the server refused.
                            inCoverDetailView
                                    .onGetInCoverDetailFailed("获取设备详情失败：" + inCover.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        inCoverDetailView
                                .onGetInCoverDetailFailed("-获取设备详情失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getCoverDetail for a light device. Errors are printed with printStackTrace
     * rather than Log.e.
     */
    public void getLightDetail(int deviceId) {
        manager.getDeviceDetailLight(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailLight>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailLight deviceDetailLight) {
                        if (deviceDetailLight.result.equals("200")) {
                            lightDetailView.onLightDetailSuccess(deviceDetailLight);
                        } else if (deviceDetailLight.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            lightDetailView
                                    .onDataFailed("获取设备详情失败：" + deviceDetailLight.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The leading "-" marks a local or network error, as opposed to a server
                        // reply with a non-200 result.
                        lightDetailView
                                .onDataFailed("-获取设备详情失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Light-box variant of the same request. Success goes to onLightBoxDetailSuccess, and both
     * failure paths go to onDataFailed.
     */
    public void getLightBoxDetail(int deviceId) {
        manager.getDeviceDetailLightBox(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailLightBox>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailLightBox deviceDetailLightBox) {
                        if (deviceDetailLightBox.result.equals("200")) {
                            lightBoxDetailView
                                    .onLightBoxDetailSuccess(deviceDetailLightBox);
                        } else if (deviceDetailLightBox.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            lightBoxDetailView
                                    .onDataFailed("获取设备详情失败：" + deviceDetailLightBox.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        lightBoxDetailView
                                .onDataFailed("-获取设备详情失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hydrant variant of the same request. The 401 branch only renews the token, so the hydrant
     * view gets no callback for that response.
     */
    public void getHydrantDetail(int deviceId) {
        manager.getDeviceDetailHydrant(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailHydrant>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailHydrant deviceDetailHydrant) {
                        if (deviceDetailHydrant.result.equals("200")) {
                            hydrantDetailView
                                    .onHydrantDetailSuccess(deviceDetailHydrant);
                        } else if (deviceDetailHydrant.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            hydrantDetailView.onDataFailed(
                                    "获取设备详情失败：" + deviceDetailHydrant.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hydrantDetailView
                                .onDataFailed("-获取设备详情失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Normal-device variant. On a server failure the message is shown here as a toast, and the
     * view's failure callback takes no text.
     */
    public void getNormalDetail(int deviceId) {
        manager.getDeviceDetailNormal(SPUtils.getString("token"), deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailNormal>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailNormal deviceDetailNormal) {
                        if (deviceDetailNormal.result.equals("200")) {
                            normalDetailView.onNormalDetailSuccess(deviceDetailNormal);
                        } else if (deviceDetailNormal.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            // The server's msg is shown directly by the presenter because
                            // onNormalDetailFailed takes no argument.
                            T.showShort(mContext, "获取设备详情失败：" + deviceDetailNormal.msg);
                            normalDetailView.onNormalDetailFailed();
                        }
                        // Runs after every branch, including success and 401, so each response is
                        // logged once.
                        Log.e(TAG, "onNext: " );
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network or parsing error calls the same failure callback but shows no
                        // toast, so the error text only reaches the stack trace.
                        normalDetailView.onNormalDetailFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Dynamic-device variant that follows the normal-device flow. A server failure gives a toast
     * plus a failure callback with no argument, and an error gives only the callback.
     */
    public void getDeviceDetailDynamic(int id) {
        manager.getDeviceDetailDynamic(SPUtils.getString("token"), id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailDynamic>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailDynamic deviceDetailDynamic) {
                        if (deviceDetailDynamic.result.equals("200")) {
                            dynamicDetailView.onDynamicDetailSuccess(deviceDetailDynamic);
                        } else if (deviceDetailDynamic.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            // For example, a reply whose msg is "offline" shows the fixed prefix
                            // followed by "offline" as a short toast.
                            T.showShort(mContext, "获取设备详情失败：" + deviceDetailDynamic.msg);
                            dynamicDetailView.onDynamicDetailFailed();
                        }
                        Log.e(TAG, "onNext: " );
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dynamicDetailView.onDynamicDetailFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Blue-door variant. It shows a toast for server failures like the normal variant, but also
     * passes a text to the view's failure callback.
     */
    public void getDeviceDetailBlueDoor(int id) {
        manager.getDeviceDetailBlueDoor(SPUtils.getString("token"), id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailBlueDoor>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailBlueDoor blueDoor) {
                        if (blueDoor.result.equals("200")) {
                            blueDoorDetailView.onBlueDoorDetailSuccess(blueDoor);
                        } else if (blueDoor.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        }else {
                            T.showShort(mContext, "获取设备详情失败：" + blueDoor.msg);
                            // The view receives only the fixed prefix text, while the server's msg
                            // appears only in the toast shown above.
                            blueDoorDetailView.onBlueDoorDetailFailed("获取设备详情失败");
                        }
                        Log.e(TAG, "onNext: " );
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // toString includes the exception's class name as well as its message,
                        // unlike the getMessage text used by the other variants.
                        blueDoorDetailView.onBlueDoorDetailFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Safe-electricity variant. The entity is read through getResult and getMsg rather than
     * fields, and failures go through onDataFailed like the cover variant.
     */
    public void getSafeEleDetail(int deviceId){
        manager.getDeviceDetailSafeEle(SPUtils.getString("token"),deviceId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailSafeEle>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceDetailSafeEle safeEle) {
                        // "200" is tested before "401", and any other value, such as "500", falls
                        // through to the failure callback with the server's msg.
                        if(safeEle.getResult().equals("200")){
                            safeEleDetailView.onSafeEleDetailSuccess(safeEle);
                        }else if(safeEle.getResult().equals("401")){
                            ReLoginUtils.getNewToken(mContext);
                        }else{
                            safeEleDetailView.onDataFailed("获取设备详情失败："+safeEle.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Uses the same leading "-" as the other onDataFailed callers, so every
                        // variant reporting through onDataFailed separates local errors from
                        // server errors the same way.
                        safeEleDetailView.onDataFailed("-获取设备详情失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each attach method casts the generic View to one interface. Passing a view that does not
     * implement it throws ClassCastException at attach time rather than when the response arrives.
     */
    public void attachCoverView(View view) {
        coverDetailView = (DeviceDetailView.CoverDetailView) view;
    }
    public void attachHydrantView(View view){
        hydrantDetailView = (DeviceDetailView.HydrantDetailView) view;
    }
    public void attachLightBoxView(View view){
        lightBoxDetailView = (DeviceDetailView.LightBoxDetailView) view;
    }
    public void attachLightView(View view){
        lightDetailView = (DeviceDetailView.LightDetailView) view;
    }
    public void attachSafeEleView(View view){
        safeEleDetailView = (DeviceDetailView.SafeEleDetailView) view;
    }

    /**
     * Nothing clears these fields in onStop, so an attached view stays referenced for as long as
     * the presenter lives.
     */
    public void attachNormalView(View view) {
        normalDetailView = (NormalDetailView) view;
    }

    public void attachDynamicView(View view) {
        dynamicDetailView = (DynamicDetailView) view;
    }

    /**
     * Must be called before getDeviceDetailBlueDoor, whose callbacks use blueDoorDetailView.
     */
    public void attachBlueDooorView(View view) {
        blueDoorDetailView = (BlueDoorDetailView) view;
    }

    /**
     * Must be called before getInCoverDetail, whose callbacks use inCoverDetailView.
     */
    public void attachInCoverView(View view) {
        inCoverDetailView = (InCoverDetailView) view;
    }
}
