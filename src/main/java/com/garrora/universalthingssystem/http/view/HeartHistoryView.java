/*
 * Combines callbacks for channel lists, collection units, history channel data and battery device
 * paths. Channel list results arrive tagged with an int index alongside the entity. Every failure
 * except the battery path's goes through the shared dataFailed, while the battery path has its
 * own.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;

public interface HeartHistoryView extends View {

    void onChannelList(int index,ChannelUnitEntity entity);

    void onCollectionUnit(CollectionUnitEntity entity);

    void historyDataSuccess(HeartHistoryChannels entity);

    void dataFailed(String error);

    void getBatterDevicePathSuccess(BatteryDevicePathEntity entity);

    void getBatterDevicePathFailed(String error);

}
