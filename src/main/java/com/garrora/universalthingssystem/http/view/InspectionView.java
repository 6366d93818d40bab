/*
 * Four success and error pairs cover the inspection steps: loading the inspection devices,
 * starting an automatic inspection, ending it, and reporting. Each step has its own entity type
 * and its own error callback, so the method invoked tells the implementor which step failed.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.InspectionDeviceEntity;
import com.garrora.universalthingssystem.http.entity.InspectionEndEntity;
import com.garrora.universalthingssystem.http.entity.InspectionReportEntity;
import com.garrora.universalthingssystem.http.entity.StartAutoInspectionEntity;

public interface InspectionView extends View {

    void getInspectionDeviceSuccess(InspectionDeviceEntity entity);

    void getInspectionDeviceError(String error);

    void sartAutoInspectionSuccess(StartAutoInspectionEntity entity);

    void startAutoInspectionError(String error);

    void endAutoInspectionSuccess(InspectionEndEntity entity);

    void endAutoInspectionError(String error);

    void reportSuccess(InspectionReportEntity entity);

    void reportError(String error);

}
