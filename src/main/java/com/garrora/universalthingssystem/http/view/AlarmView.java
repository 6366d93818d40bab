/*
 * Receives one page of alarm list data, a load error that carries no detail, and a signal to stop
 * refreshing.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.http.entity.ListEntity;

public interface AlarmView extends View {

    void setData(ListEntity<AlarmListBean>.ListBean<AlarmListBean> listBean);

    void loadError();

    void stopRefresh();

}
