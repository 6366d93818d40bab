/*
 * Unit types and collection units each have their own success callback but share one failure
 * callback, so an error doesn't say which request failed.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.UnitTypeEntity;

public interface CollectionUnitView extends View {

    void onUnitType(UnitTypeEntity entity);

    void onCollectionUnit(CollectionUnitEntity entity);

    void dataFailed(String error);

}
