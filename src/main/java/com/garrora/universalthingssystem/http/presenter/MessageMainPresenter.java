/*
 * Loads paged message lists for the signed-in user and routes each result to one of three view
 * callbacks according to its message type. onCreate builds the DataManager and a
 * CompositeDisposable. Each fetch reads the token and userId from SPUtils, runs the request on an
 * IO thread, delivers the result on the Android main thread, and registers its subscription in the
 * composite. onStop disposes that composite and clears the view, so pending results are dropped.
 * onCreate must run before any fetch, and attachView before any result arrives, because the
 * callbacks dereference both fields.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.MessageListItem;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.MessageMainView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageMainPresenter implements Presenter {

    private Context mContext;
    private DataManager manager;
    private MessageMainView mView;
    /**
     * Holds the subscription of every request started here so onStop can cancel them together. It
     * is null before onCreate and again after onStop, so a fetch made in either state fails when
     * onSubscribe adds to it.
     */
    private CompositeDisposable mCompositeDisposable;

    public MessageMainPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            // Disposing cancels any request still in flight, so its onNext or onError does not run
            // after the view is cleared below.
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
        // After this, a new fetch needs both onCreate and attachView again before its result
        // arrives.
        mView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the attached view implements MessageMainView.
        mView = (MessageMainView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * 获取未读列表主页信息
     *
     * @param msgType
     * @param page
     * @param pageSize
     */
    public void getUnReadMessageMain(String msgType, int page, int pageSize) {
        // Unlike getMessageMain, this call passes a literal false between userId and the paging
        // arguments. page and pageSize are forwarded unchanged.
        manager.getUnReadMessageMain(
                SPUtils.getString("token"),
                msgType,
                SPUtils.getInt("userId"),
                false,
                page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageListItem>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   // Registering the subscription is what lets onStop cancel this
                                   // request.
                                   mCompositeDisposable.add(d);
                               }

                               @Override
                               public void onNext(MessageListItem messageMain) {
                                   // A null item is not routed by type; it goes to
                                   // onGetMessageFailed with a fixed text instead.
                                   if (messageMain != null) {
                                       // A null msgType is treated as an alarm list. The String
                                       // switch below cannot take null, so this check has to come
                                       // before it.
                                       if (msgType == null) {
                                           mView.onGetAlarmMessageSuccess(messageMain);
                                       } else {
                                           // Example: "alarmStart", "alarmEnd" and "alarm" all
                                           // reach onGetAlarmMessageSuccess, "device" reaches
                                           // onGetDeviceMessageSuccess, and any other string, such
                                           // as "system", falls to default and is shown as a
                                           // system message. Listing default first does not change
                                           // the matching: Java still checks the named labels.
                                           switch (msgType) {
                                               default:
                                                   mView.onGetSystemMessageSuccess(messageMain);
                                                   break;
                                               case "alarmStart":
                                               case "alarmEnd":
                                               case "alarm":
                                                   mView.onGetAlarmMessageSuccess(messageMain);
                                                   break;
                                               case "device":
                                                   mView.onGetDeviceMessageSuccess(messageMain);
                                                   break;
                                           }
                                       }
                                   } else {
                                       mView.onGetMessageFailed("暂无数据");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   // The view receives the exception's toString, which is the
                                   // class name plus its message, as the failure text.
                                   mView.onGetMessageFailed(e.toString());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * 获取消息列表主页信息
     *
     * @param msgType
     * @param page
     * @param pageSize
     */
    public void getMessageMain(String msgType, int page, int pageSize) {
        // Same request as getUnReadMessageMain, but without the boolean flag; the stored token and
        // userId are read again on each call.
        manager.getMessageMain(
                SPUtils.getString("token"),
                msgType,
                SPUtils.getInt("userId"),
                page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageListItem>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   mCompositeDisposable.add(d);
                               }

                               @Override
                               public void onNext(MessageListItem messageMain) {
                                   if (messageMain != null) {
                                       // Same routing as in getUnReadMessageMain: the three alarm
                                       // types share one callback, "device" has its own, and every
                                       // other type is shown as a system message.
                                       switch (msgType) {
                                           default:
                                               mView.onGetSystemMessageSuccess(messageMain);
                                               break;
                                           case "alarmStart":
                                           case "alarmEnd":
                                           case "alarm":
                                               mView.onGetAlarmMessageSuccess(messageMain);
                                               break;
                                           case "device":
                                               mView.onGetDeviceMessageSuccess(messageMain);
                                               break;
                                       }
                                   } else {
                                       mView.onGetMessageFailed("暂无数据");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   // As in the unread variant, the failure text is the exception's
                                   // toString.
                                   mView.onGetMessageFailed(e.toString());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }
}
