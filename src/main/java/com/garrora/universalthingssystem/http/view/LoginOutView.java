/*
 * Lets the implementor show and hide a progress dialog with a message, then receive the login-out
 * info entity or an error message.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.LoginOutInfoEntity;

public interface LoginOutView extends View{

    void showProcessDialog(String msg);
    void dismissProcessDialog();

    void onLoginOutSuccess(LoginOutInfoEntity entity);

    void onLoginOutError(String msg);

}
