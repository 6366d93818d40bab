/*
 * Sends device state changes (disarm, defend, disable, enable, delete) to the server and reports
 * each outcome through a DeviceOperateView, a short toast and spoken text. The lifecycle order
 * matters: onCreate builds the DataManager and the disposable set that every request uses,
 * attachView supplies the view that every callback calls, and onStop cancels pending requests.
 * Each request reads the stored token, runs on the io scheduler and delivers its result on the
 * Android main thread. Each response handler branches the same way: "200" means success, "401"
 * starts a token refresh, and any other code reports the server message.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.common.SpeechManager;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.DeviceOperateView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DeviceOperatePresenter implements Presenter {
    private static final String TAG = "DeviceOperatePresenter";
    private Context mContext;
    private DataManager manager;
    private CompositeDisposable mCompositeDisposable;
    private DeviceOperateView mDeviceOperateView;
    /**
     * Created once in the constructor, so it is ready before onCreate; it speaks failure text and,
     * for most operations, the success text.
     */
    private final SpeechManager speechManager;

    /**
     * Only stores the context and builds the speech helper; the network manager and disposable set
     * are not created until onCreate.
     */
    public DeviceOperatePresenter(Context context) {
        this.mContext = context;
        speechManager = new SpeechManager(mContext);
    }

    @Override
    public void onCreate() {
        // Must run before any device call, because every request goes through manager and every
        // onSubscribe adds to mCompositeDisposable.
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        //解除订阅
        if (!mCompositeDisposable.isDisposed()) {
            // Disposing the set cancels any request still in flight, so no callback reaches the
            // view after the screen has stopped.
            mCompositeDisposable.dispose();
        }
        // Once this is null, a new request needs onCreate to run again first, because each
        // onSubscribe adds its disposable to this set.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {
    }

    /**
     * Sends the disarm command as a multipart request. Start time, end time and remark become
     * text/plain parts and must not be null; image1 and image2 are passed on as given.
     */
    public void deviceDisarm(int deviceId, String startTime, String endTime, String remark,
                             MultipartBody.Part image1, MultipartBody.Part image2) {
        // Turns the int id into its decimal text for a text/plain part; for example, 42 becomes
        // "42".
        String targetDeviceId = deviceId + "";
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), targetDeviceId);
        RequestBody startTimeBody = RequestBody.create(MediaType.parse("text/plain"), startTime);
        RequestBody endTimeBody = RequestBody.create(MediaType.parse("text/plain"), endTime);
        RequestBody remarkBody = RequestBody.create(MediaType.parse("text/plain"), remark);
        // The target state is sent as a fixed multipart field here, while the other operations
        // pass their state string to changeDeviceState.
        RequestBody newState = RequestBody.create(MediaType.parse("text/plain"), "disarmed");
        // The token is read from shared preferences at call time, so a token refreshed after a 401
        // is used by the next request.
        manager.disarmedDevice(id,
                SPUtils.getString("token"), startTimeBody,
                endTimeBody, remarkBody, newState, image1, image2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription is what lets onStop cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult result) {
                        // The result code is compared as a string. On "401" the handler only asks
                        // ReLoginUtils for a new token; the request is not repeated and the view
                        // gets no callback.
                        if (result.getResult().equals("200")) {
                            T.showShort(mContext, "撤防命令已下发");
                            mDeviceOperateView.operateSuccess();
                        } else if (result.getResult().equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            // If the server sends no message for a failure code, nothing is shown
                            // or spoken and the view receives no callback.
                            if (result.getMsg() != null) {
                                mDeviceOperateView.operateFailed("撤防失败:" + result.getMsg());
                                speechManager.speak("撤防失败:" + result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors land here; if the exception has no message,
                        // the text ends with "null" because of string concatenation.
                        mDeviceOperateView.operateFailed("撤防失败：" + e.getMessage());
                        speechManager.speak("撤防失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the state to "defending" through changeDeviceState. Success is shown as a toast and
     * spoken; a failure reply from the server is passed to the view but not spoken, while a
     * transport error is both shown and spoken.
     */
    public void defendingDevice(int deviceId) {
        manager.changeDeviceState(deviceId, "defending",
                SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult result) {
                        if (result.getResult().equals("200")) {
                            T.showShort(mContext, "布防成功");
                            speechManager.speak("布防成功");
                            mDeviceOperateView.operateSuccess();
                        } else if (result.getResult().equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            if (result.getMsg() != null) {
                                mDeviceOperateView.operateFailed("布防失败:" + result.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mDeviceOperateView.operateFailed("布防失败：" + e.getMessage());
                        speechManager.speak("布防失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as defendingDevice with the state "disabled". As there, a failure reply from the
     * server is not spoken, but an error is.
     */
    public void disableDevice(int deviceId) {
        manager.changeDeviceState(deviceId, "disabled",
                SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult result) {
                        if (result.getResult().equals("200")) {
                            T.showShort(mContext, "停用成功");
                            speechManager.speak("停用成功");
                            mDeviceOperateView.operateSuccess();
                        } else if (result.getResult().equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            if (result.getMsg() != null) {
                                mDeviceOperateView.operateFailed("停用失败:" + result.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mDeviceOperateView.operateFailed("停用失败：" + e.getMessage());
                        speechManager.speak("停用失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends exactly the same request as defendingDevice. The only differences are the toast and
     * speech texts, and here failure replies from the server are spoken too.
     */
    public void enableDevice(int deviceId) {
        //启用即布防
        manager.changeDeviceState(deviceId, "defending",
                SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult result) {
                        if (result.getResult().equals("200")) {
                            T.showShort(mContext, "启用成功");
                            speechManager.speak("启用成功");
                            mDeviceOperateView.operateSuccess();
                        } else if (result.getResult().equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            if (result.getMsg() != null) {
                                mDeviceOperateView.operateFailed("启用失败:" + result.getMsg());
                                speechManager.speak("启用失败:" + result.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mDeviceOperateView.operateFailed("启用失败：" + e.getMessage());
                        speechManager.speak("启用失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks the device "deleted" through the same state-change call. Success and failure are both
     * spoken as well as shown.
     */
    public void deleteDevice(int deviceId) {
        manager.changeDeviceState(deviceId, "deleted",
                SPUtils.getString("token"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OperateResult result) {
                        if (result.getResult().equals("200")) {
                            T.showShort(mContext, "删除成功");
                            speechManager.speak("删除成功");
                            mDeviceOperateView.operateSuccess();
                        } else if (result.getResult().equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            if (result.getMsg() != null) {
                                mDeviceOperateView.operateFailed("删除失败:" + result.getMsg());
                                speechManager.speak("删除失败:" + result.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mDeviceOperateView.operateFailed("删除失败：" + e.getMessage());
                        speechManager.speak("删除失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void attachView(View view) {
        // The cast requires the attached view to implement DeviceOperateView. It must be attached
        // before a response arrives, because every callback calls it directly.
        mDeviceOperateView = (DeviceOperateView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }
}
