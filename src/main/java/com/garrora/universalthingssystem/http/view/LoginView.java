/*
 * Receives login info on success, or an error message when login fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;

public interface LoginView extends View{

    void onLoginSuccess(LoginInfoEntity entity);

    void onLoginError(String msg);

}
