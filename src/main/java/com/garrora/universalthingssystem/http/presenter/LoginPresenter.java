/*
 * Sends a login request with the account, password and the push SDK's client id, then reports the
 * result to an attached LoginView. The response is stored in onNext and delivered only in
 * onComplete, so the view sees success only after the stream has finished. Subscriptions go into a
 * CompositeDisposable that onStop disposes and sets to null, so onCreate must run first.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.LoginView;
import com.garrora.universalthingssystem.http.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements Presenter {
    private static final String TAG = "LoginPresenter";

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private LoginView mLoginView;
    /**
     * Holds the latest login response between onNext and onComplete. It keeps its value across
     * calls, so a second login that completes without emitting would report the previous entity.
     */
    private LoginInfoEntity mLoginInfoEntity;
    public LoginPresenter(Context context) {
        mContext = context;
    }

    public void setManager(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        // onCreate overwrites any manager given to setManager earlier, so an injected manager must
        // be set afterwards.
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
        mLoginView = (LoginView) v;
    }

    public void loginIn(String admin, String pwd) {
        Log.v(TAG, "admin: " + admin);
        Log.d(TAG, "admin: " + admin);
        Log.i(TAG, "admin: " + admin);
        Log.w(TAG, "admin: " + admin);
        Log.e(TAG, "admin: " + admin);

        Log.e("###","cid is "+ PushManager.getInstance().getClientid(mContext));
        // The client id is looked up from the push SDK at call time and sent with fixed channel,
        // platform and type strings. No token is sent, unlike the other requests.
        manager.loginIn(admin, pwd, PushManager.getInstance().getClientid(mContext),"getui","android", "common")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LoginInfoEntity loginInfoEntity) {
                        // Only stores the response. The view is not notified until onComplete, and
                        // not at all if the stream errors instead.
                        mLoginInfoEntity = loginInfoEntity;

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ",e );
                        // RxJava calls either onError or onComplete, never both, so the view
                        // receives exactly one of onLoginError or onLoginSuccess for each login
                        // that ends.
                        mLoginView.onLoginError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("###","login success");
                        // The view receives whatever onNext stored last. This is null if no item
                        // was emitted and this presenter never received one before.
                        mLoginView.onLoginSuccess(mLoginInfoEntity);
                    }
                });

    }
}
