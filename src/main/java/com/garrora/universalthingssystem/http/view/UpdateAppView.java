/*
 * Receives the update information item on success, or an error message when fetching it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.UpdataItem;

public interface UpdateAppView extends View{

    void onGetUpdateMessageSuccess(UpdataItem entity);

    void onGetUpdateMessageFailed(String errorMsg);

}
