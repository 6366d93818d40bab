/*
 * Uploads a profile picture as a multipart request through DataManager, using the stored token,
 * and tells an attached MenuView whether it worked. The subscription is tracked in a
 * CompositeDisposable. onCreate must run before the upload, and onStop disposes the container and
 * sets it to null.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrora.universalthingssystem.http.entity.PicUploadEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.MenuView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MenuPresenter implements Presenter {
    private static final String TAG = "MenuPresenter";

    private Context mContext;
    private DataManager manager;
    private MenuView menuView;
    private CompositeDisposable mCompositeDisposable;

    public MenuPresenter(Context context) {
        mContext = context;
    }

    /**
     * onCreate always assigns a new DataManager, so this setter only sticks when called after
     * onCreate.
     */
    public void setManager(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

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
        menuView = (MenuView) v;
    }

    public void upLoadHeadPortrait(RequestBody body, MultipartBody.Part part){
        // body and part go to the manager unchanged; the multipart parts are assembled by the
        // caller.
        manager.upLoadHeadPortrait(SPUtils.getString("token"),body,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PicUploadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PicUploadEntity picUploadEntity) {
                        // The response entity is ignored and no result code is checked, so any
                        // emitted item counts as a successful upload.
                        menuView.onUploadHeadPortraitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ",e );
                        // The error is logged with its stack trace, but the view callback takes no
                        // argument, so the cause is not shown to the user.
                        menuView.onUploadHeadPortraitFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
