/*
 * Receives the task detail as an InspectionSearchEntity on success, or an error message on
 * failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.InspectionSearchEntity;

public interface InspectionTaskDetailView extends View {

    void getTaskDetailSuccess(InspectionSearchEntity entity);

    void getTaskDetailError(String error);
}
