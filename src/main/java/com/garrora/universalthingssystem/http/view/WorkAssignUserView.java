/*
 * Receives the assignable user entity on success, or an error message when fetching it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkAssignUserEntity;

public interface WorkAssignUserView extends View {

    void onGetUserSuccess(WorkAssignUserEntity entity);

    void onGetUserFailed(String msg);

}
