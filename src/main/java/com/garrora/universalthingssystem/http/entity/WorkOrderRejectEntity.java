package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/order/rejectOrder.
 */
public class WorkOrderRejectEntity extends BaseBean {
}
