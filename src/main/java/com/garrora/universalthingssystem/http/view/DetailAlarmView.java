/*
 * Receives a single alarm list entity on success, while its failure callback carries no message.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.SingleAlarmListEntity;

public interface DetailAlarmView extends View {

    void onDetailAlarmSuccess(SingleAlarmListEntity entity);

    void onDetailAlarmFailed();

}
