package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/inspectionOrder/end.
 */
public class InspectionEndEntity extends BaseBean {
}
