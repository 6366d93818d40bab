/*
 * Fetches collection unit types and paged collection unit lists for a CollectionUnitView, running
 * each request on the io scheduler and delivering results on the Android main thread. The calls
 * must come in order: onCreate builds the DataManager and the CompositeDisposable that both fetch
 * methods need, attachView supplies the view the callbacks report to, and onStop disposes every
 * tracked subscription. Both fetches read the token from SPUtils and branch on the response's
 * result string: "200" goes to the view, "401" calls ReLoginUtils.getNewToken, and anything else
 * becomes a dataFailed message.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.UnitTypeEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.CollectionUnitView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CollectionUnitPresenter implements Presenter {

    private Context mContext;
    private DataManager manager;
    private CollectionUnitView mCollectionUnitView;
    /**
     * Collects each request's Disposable in onSubscribe so onStop can cancel them together; it is
     * null before onCreate and after onStop, so a fetch must run between those two calls.
     */
    private CompositeDisposable mCompositeDisposable;

    public CollectionUnitPresenter(Context context) {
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
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements CollectionUnitView, and
        // the callbacks use this field, so it must be set before a response arrives.
        this.mCollectionUnitView = (CollectionUnitView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * 获取采集单元类型
     */
    public void getUnitType() {
        String token = SPUtils.getString("token");
        // unsubscribeOn(io) keeps the cancel on the io scheduler when onStop disposes, and
        // observeOn(mainThread) lets onNext and onError touch the view.
        manager.getUnitType(token).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitTypeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UnitTypeEntity entity) {
                        // result is compared as a string: "401" leads to ReLoginUtils.getNewToken
                        // and the view hears nothing from this request, while "500" with msg "x"
                        // produces dataFailed with the prefixed text ending in x.
                        if (entity.result.equals("200")) {
                            mCollectionUnitView.onUnitType(entity);
                        } else if (entity.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mCollectionUnitView.dataFailed("获取采集单元类型失败：" + entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the onNext failure text, this message starts with a dash, so a
                        // stream error can be told apart from a failure reported inside the
                        // response.
                        mCollectionUnitView.dataFailed("-获取采集单元类型失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 查询采集单元列表，每页10条
     *
     * @param pageIndex    页索引
     * @param unitType     采集单元类型
     * @param key          查询关键字
     */
    public void getCollectionUnitList(int pageIndex, String unitType, String key) {
        String token = SPUtils.getString("token");
        // An empty raw map is passed to DataManager alongside the explicit query arguments.
        HashMap map = new HashMap();
        // The literal 10 is the page size, and pageIndex picks which page of that size is
        // requested.
        manager.getCollectionUnitList(token, 10, pageIndex, unitType, key, map).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionUnitEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CollectionUnitEntity entity) {
                        if (entity.result.equals("200")) {
                            mCollectionUnitView.onCollectionUnit(entity);
                        } else if (entity.result.equals("401")) {
                            ReLoginUtils.getNewToken(mContext);
                        } else {
                            mCollectionUnitView.dataFailed("获取采集单元失败：" + entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mCollectionUnitView.dataFailed("-获取采集单元失败：" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        // Disposing cancels any request still in flight, so no callback reaches the view
        // afterwards; the field is then nulled, so onCreate must run again before another fetch.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }
}
