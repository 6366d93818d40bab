/*
 * Callbacks for a work order screen: list data arrives as a nested ListBean, deal details as a
 * DataBean and failures as a message, while stopRefresh carries no data.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;

public interface WorkOrderView extends View {
    void stopRefresh();

    void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> data);

    void setDealData(WorkOrderDealDetail.DataBean data);

    void loadError(String msg);
}
