package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkEndOrder;
import com.garrora.universalthingssystem.http.entity.WorkOrderProcessResult;
import com.garrora.universalthingssystem.http.entity.WorkOrderRejectEntity;

/**
 * Callbacks for four work-order actions (deal, reject, confirm, appoint), each with its own
 * success and failure method.
 */
public interface WorkHandleView extends View{
    void onWorkDealSuccess(WorkOrderProcessResult message);
    void onWorkRejectSuccess(WorkOrderRejectEntity workOrderRejectEntity);
    /**
     * Confirm and appoint both report a WorkEndOrder, whatever the parameter is named.
     */
    void onWorkConfirmSuccess(WorkEndOrder workOrderRejectEntity);
    void onWorkAppointSuccess(WorkEndOrder workOrderRejectEntity);

    void onWorkDealFailed(String message);
    void onWorkRejectFailed(String message);
    void onWorkConfirmFailed(String message);
    void onWorkAppointFailed(String message);
}
