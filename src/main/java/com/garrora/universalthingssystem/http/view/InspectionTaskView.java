/*
 * Receives the task list entity on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.TaskListEntity;

public interface InspectionTaskView extends View {
    void getTaskSuccess(TaskListEntity entity);
    void getTaskError(String error);
}
