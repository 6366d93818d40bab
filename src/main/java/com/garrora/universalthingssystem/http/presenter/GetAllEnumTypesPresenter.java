/*
 * Fetches the enum values for a list of type names, using the stored token, and hands the result
 * to a GetAllEnumTypeView on the main thread. onCreate must run first to create the DataManager
 * and disposable set, attachView must come before the response arrives, and onStop cancels any
 * pending request.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.GetAllTypeEnumEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.GetAllEnumTypeView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetAllEnumTypesPresenter implements Presenter {
    private GetAllEnumTypeView getAllEnumTypeView;
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private Context mContext;

    public GetAllEnumTypesPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * The type list is passed through unchanged. The request runs on the io scheduler, with
     * disposal also on io, and the callbacks run on the main thread.
     */
    public void getAllTypeEnumEntity(List<String> typeList) {
        manager.getAllTypeEnumEntity(SPUtils.getString("token"), typeList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllTypeEnumEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets onStop cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetAllTypeEnumEntity allTypeEnumEntity) {
                        // The entity goes straight to the view with no result-code check, so the
                        // view has to inspect any status it carries.
                        getAllEnumTypeView.onGetEnumSuccess(allTypeEnumEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors come here; a message-less exception produces text ending in
                        // "null".
                        getAllEnumTypeView.onGetEnumFailed("获取枚举类型出错：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        //解除订阅
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // Once this is null, onCreate must run again before another request.
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast requires the view passed in to implement GetAllEnumTypeView.
        getAllEnumTypeView = (GetAllEnumTypeView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


}
