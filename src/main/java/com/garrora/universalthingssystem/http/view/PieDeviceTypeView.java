/*
 * Receives counts grouped by device type as a WorkPieDeviceEntity, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkPieDeviceEntity;

public interface PieDeviceTypeView extends View {

    void onQueryCountByDeviceTypeSuccess(WorkPieDeviceEntity entity);

    void onQueryCountByDeviceTypeFailed(String msg);

}
