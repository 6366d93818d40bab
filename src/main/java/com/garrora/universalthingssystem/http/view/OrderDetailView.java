/*
 * Receives the inner DataBean of either an inspection detail or an alarm detail, and declares no
 * failure callback.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.entity.InspectionDetailBean;

public interface OrderDetailView extends View {

    void setInspection(InspectionDetailBean.DataBean data);

    void setAlarm(AlarmDetailBean.DataBean data);

}
