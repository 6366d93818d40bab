/*
 * Wraps one page of inspection search results; data reuses InspectionDataEntity, so the page shape
 * is defined there.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/inspectionInfo/list.
 */
public class InspectionSearchEntity extends BaseBean {

    private InspectionDataEntity data;

    public InspectionDataEntity getData() {
        return data;
    }

    public void setData(InspectionDataEntity data) {
        this.data = data;
    }
}
