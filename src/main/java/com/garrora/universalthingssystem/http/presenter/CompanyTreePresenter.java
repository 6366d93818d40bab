/*
 * Loads the company tree and hands it to a CompanyTreeView. onCreate must run first to create the
 * DataManager and the CompositeDisposable, and attachView supplies the view. getTreeView then
 * reads the token and userCoId from SPUtils, runs the request on the io scheduler and delivers the
 * result on the main thread. onStop disposes every tracked request and clears the container.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.CompanyTree;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.CompanyTreeView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CompanyTreePresenter implements Presenter {

    private Context mContext;
    private DataManager manager;
    private CompanyTreeView mCompanyTreeView;
    private CompositeDisposable mCompositeDisposable;

    public CompanyTreePresenter(Context context) {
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
        // The cast fails unless the view implements CompanyTreeView; it must be attached before
        // the tree response arrives.
        this.mCompanyTreeView = (CompanyTreeView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void getTreeView() {
        String token = SPUtils.getString("token");
        // userCoId is read as an int and sent with the token to getCompanyTree.
        int userCoId = SPUtils.getInt("userCoId");
        manager.getCompanyTree(token, userCoId).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyTree>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CompanyTree companyTree) {
                        // No result code is checked here, unlike CollectionUnitPresenter: every
                        // emitted tree is passed to the view as a success.
                        mCompanyTreeView.onTreeSuccess(companyTree);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only stream errors reach onTreeFailed, and the message carries the
                        // exception's text after a dash prefix.
                        mCompanyTreeView.onTreeFailed("-获取树状单位失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        // Cancels pending tree requests before nulling the container, so a later getTreeView needs
        // onCreate again.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }
}
