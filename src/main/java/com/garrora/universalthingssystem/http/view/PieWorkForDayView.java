/*
 * Receives counts for the day as a WorkCountForDayEntity, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkCountForDayEntity;

public interface PieWorkForDayView extends View {

    void onQueryCountForDaySuccess(WorkCountForDayEntity entity);

    void onQueryCountForDayTypeFailed(String msg);

}
