/*
 * Receives counts grouped by state as a WorkPieStateEntity, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkPieStateEntity;

public interface PieDealStateView extends View {

    void onQueryCountByStateSuccess(WorkPieStateEntity entity);

    void onQueryCountByStateFailed(String msg);
}
