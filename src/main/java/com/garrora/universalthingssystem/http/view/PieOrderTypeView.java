/*
 * Receives counts grouped by order type as a WorkPieOrderTypeEntity, or an error message on
 * failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkPieOrderTypeEntity;

public interface PieOrderTypeView extends View {

    void onQueryCountByOrderTypeSuccess(WorkPieOrderTypeEntity entity);

    void onQueryCountByOrderTypeFailed(String msg);

}
