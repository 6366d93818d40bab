package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/inspectionOrder/report: the devices inspected so far (only counted).
 */
public class InspectionReportEntity {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
