package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/order/processOrder.
 */
public class WorkOrderProcessResult extends BaseBean {
}
