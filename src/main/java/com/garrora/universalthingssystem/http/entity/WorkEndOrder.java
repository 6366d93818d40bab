package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/order/assignOrder and total/order/endOrder.
 */
public class WorkEndOrder extends BaseBean {
}
