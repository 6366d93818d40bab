package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/inspectionRecord/add; msg tells whether the record counted as a valid inspection.
 */
public class AddInspectionResultEntity extends BaseBean {
}
