/*
 * Collects callbacks for the period list, adding, removing and editing periods, the time control
 * list, and sending control. Only the period list has a failure callback, and the add, remove,
 * edit and send results all arrive as a plain BaseBean.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.PeriodListBean;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;

public interface LightPeriodAutoView extends View {

    void onAutoSuccess(PeriodListBean entity);

    void onAutoFailed(String msg);

    void addPeriodSuccess(BaseBean entity);

    void removePeriodSuccess(BaseBean entity);

    void editPeriodSuccess(BaseBean entity);

    void onTimeControlSuccess(TimeControlListBean entity);

    void sendControlSuccess(BaseBean entity);

}
