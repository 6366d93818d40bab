/*
 * Receives the alarm detail bean on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;

public interface MessageAlarmDetailView extends View {

    void onSuccess(AlarmDetailBean entity);

    void onError(String msg);

}
