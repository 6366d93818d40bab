/*
 * Receives the wait inspection work list entity on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;

public interface InspectionWorkListWaitView extends View {

    void getInspectionWaitSuccess(InspectionWorkListEntity entity);

    void getInspectionWaitError(String error);
}
