/*
 * Callbacks for four work order actions (deal, reject, confirm and appoint), each with a success
 * method carrying its result entity and a failure method carrying a message. Confirm and appoint
 * both report a WorkEndOrder.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkEndOrder;
import com.garrora.universalthingssystem.http.entity.WorkOrderProcessResult;
import com.garrora.universalthingssystem.http.entity.WorkOrderRejectEntity;

public interface WorkHandleView extends View{
    void onWorkDealSuccess(WorkOrderProcessResult result);
    void onWorkRejectSuccess(WorkOrderRejectEntity workOrderRejectEntity);
    void onWorkConfirmSuccess(WorkEndOrder endOrder);
    void onWorkAppointSuccess(WorkEndOrder endOrder);

    void onWorkDealFailed(String message);
    void onWorkRejectFailed(String message);
    void onWorkConfirmFailed(String message);
    void onWorkAppointFailed(String message);
}
