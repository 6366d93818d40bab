/*
 * Receives counts grouped by result as a WorkPieResultEntity, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkPieResultEntity;

public interface PieDealResultView extends View {

    void onQueryCountByResultSuccess(WorkPieResultEntity entity);

    void onQueryCountByResultFailed(String msg);
}
