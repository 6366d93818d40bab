/*
 * Lets the implementor show and hide a progress dialog with a message, then receive the password
 * change result or an error.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.ChangePasswordEntity;

public interface ChangePsdView extends View{

    void showProcessDialog(String msg);
    void dismissProcessDialog();

    void onChangeSuccess(ChangePasswordEntity entity);

    void onChangeError(String msg);

}
