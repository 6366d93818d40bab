/*
 * Receives the unwait inspection work list entity on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;

public interface InspectionWorkListUnwaitView extends View {

    void getInspectionUnwaitSuccess(InspectionWorkListEntity entity);

    void getInspectionUnwaitError(String error);
}
