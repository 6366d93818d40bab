/*
 * Receives a channel unit entity on success, or an error string when the data fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;

public interface ChannelView extends View {

    void onChannelList(ChannelUnitEntity entity);

    void onDataFailed(String error);

}
