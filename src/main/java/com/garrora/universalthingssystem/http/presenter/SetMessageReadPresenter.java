/*
 * Marks messages as read for a SetMessageReadView, either by a list of message ids or by message
 * type for the saved user. Both requests read the token from SPUtils, run on the io scheduler,
 * deliver on the main thread and report through the same pair of view callbacks, setMsgReadSuccess
 * and setMsgReadError. Subscriptions are collected in a CompositeDisposable built in onCreate;
 * onStop cancels them and also drops the view reference, so a stopped presenter holds no screen.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.SetMsgReadEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.SetMessageReadView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SetMessageReadPresenter implements Presenter {

    private DataManager manager;
    private SetMessageReadView mView;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public SetMessageReadPresenter(Context context) {
        this.mContext = context;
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
        // Dropping the view here, together with disposing, keeps this presenter from holding the
        // screen after it stops; a new request needs attachView again afterwards.
        mView = null;
    }

    @Override
    public void attachView(View view) {
        mView = (SetMessageReadView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * The integer list is passed to DataManager as given; an empty list is not filtered out here.
     */
    public void setMsgRead(List<Integer> data) {
        manager.setMsgRead(SPUtils.getString("token"), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetMsgReadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(SetMsgReadEntity setMsgReadEntity) {
                        // A non-null entity counts as success without inspecting its content; the
                        // fixed message is sent only when the entity is null.
                        if (setMsgReadEntity != null) {
                            mView.setMsgReadSuccess(setMsgReadEntity);
                        } else {
                            mView.setMsgReadError("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.setMsgReadError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike setMsgRead, this request also sends the user id stored in SPUtils under "userId"
     * along with the token, so the caller supplies only the message type; its result goes to the
     * same callbacks, so a view using both calls cannot tell them apart by callback.
     */
    public void setMsgReadByMsgType(String msgType) {
        manager.setMsgReadByMsgType(SPUtils.getString("token"),SPUtils.getInt("userId"),msgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetMsgReadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(SetMsgReadEntity setMsgReadEntity) {
                        if (setMsgReadEntity != null) {
                            mView.setMsgReadSuccess(setMsgReadEntity);
                        } else {
                            mView.setMsgReadError("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.setMsgReadError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
