/*
 * Groups three callback interfaces for counts queried by order type, by result and by device type,
 * each pairing a success method that carries its entity with a failure method that carries a
 * message. The nested interfaces have no access modifier, so only types in this package can
 * implement them.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkPieDeviceEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieOrderTypeEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieResultEntity;

public class WorkPieCountViewContainer {
    interface PieOrderTypeView extends View {
        void onQueryCountByOrderTypeSuccess(WorkPieOrderTypeEntity entity);

        void onQueryCountByOrderTypeFailed(String msg);
    }

    interface PieDealResultView extends View {
        void onQueryCountByResultSuccess(WorkPieResultEntity entity);

        void onQueryCountByResultFailed(String msg);
    }

    interface PieDeviceTypeView extends View {
        void onQueryCountByDeviceTypeSuccess(WorkPieDeviceEntity entity);

        void onQueryCountByDeviceTypeFailed(String msg);
    }
}
