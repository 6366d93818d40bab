/*
 * Renews the session token in the background by logging in again with the saved user name and the
 * password from PasswordUtils. The network call runs on an RxJava io thread and its result is
 * handled on the main thread. A successful reply writes the new token to SPUtils; a reply that is
 * not "200", or missing credentials, sends the user to LoginActivity.
 */
package com.garrora.universalthingssystem.utils;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.ui.activity.LoginActivity;
import com.igexin.sdk.PushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * token过期，重新登录获取新的token。
 * 用保存的用户名和密码在后台重新登录并存入新的 token；没有保存密码时回到登录界面。
 */
public class ReLoginUtils {

    public static void getNewToken(final Context context) {
        // The user name is read under the preference key "useName", exactly as written.
        String userName = SPUtils.getString("useName");
        // PasswordUtils.get decrypts the stored value, or returns it unchanged if it cannot be
        // decrypted.
        String password = PasswordUtils.get();
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
            toLogin(context);
            return;
        }
        // The push client ID and fixed arguments are sent with the credentials to the login
        // endpoint.
        new DataManager(context)
                .loginIn(userName, password, PushManager.getInstance().getClientid(context), "getui", "android", "common")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginInfoEntity>() {
                    @Override
                    public void accept(LoginInfoEntity entity) {
                        // Only result "200" with data present counts as success; any other reply
                        // leads to the login screen.
                        if ("200".equals(entity.getResult()) && entity.getData() != null) {
                            SPUtils.putString("token", entity.getData().getLoginInfo().getToken());
                        } else {
                            toLogin(context);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parsing error only shows a toast; the old token stays and
                        // no screen change happens.
                        T.showShort(context, "重新登录失败：" + throwable.getMessage());
                    }
                });
    }

    private static void toLogin(Context context) {
        T.showShort(context, "登录已过期，请重新登录");
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows a non-Activity context; CLEAR_TOP closes activities above an existing
        // LoginActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
