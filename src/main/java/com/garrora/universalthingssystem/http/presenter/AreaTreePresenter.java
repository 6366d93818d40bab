/*
 * Loads the area tree for the current user and hands it to an AreaTreeView. The request uses the
 * token and userId saved in SPUtils. It runs on an io thread, is disposed on an io thread, and
 * reports on the main thread. onCreate must precede getTreeView because it creates the DataManager
 * and the CompositeDisposable the subscription joins; onStop cancels and clears that container.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.AreaList;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.AreaTreeView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AreaTreePresenter implements Presenter {
    private Context mContext;

    private AreaTreeView mAreaTreeView;

    private DataManager manager;

    private CompositeDisposable mCompositeDisposable;

    public AreaTreePresenter(Context mContext) {
        this.mContext = mContext;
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
        mAreaTreeView = (AreaTreeView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }
    /**
     * Takes no arguments: the user comes from whatever userId SPUtils currently holds.
     */
    public void getTreeView() {
        manager.getAreaList(SPUtils.getString("token"),SPUtils.getInt("userId"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AreaList areaList) {

                                // The AreaList is passed on as is, with no check of its content or
                                // any result code inside it.
                                mAreaTreeView.onTreeSuccess(areaList);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is a fixed prefix plus e.getMessage(), and Java string
                        // concatenation turns a missing message into the word null.
                        mAreaTreeView.onTreeFailed("-" + "获取树状片区失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
