/*
 * Three success callbacks, for alarm, device and system messages, all take a MessageListItem and
 * share one failure callback.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.MessageListItem;

public interface MessageMainView extends View{

    void onGetAlarmMessageSuccess(MessageListItem entity);

    void onGetDeviceMessageSuccess(MessageListItem entity);

    void onGetSystemMessageSuccess(MessageListItem entity);

    void onGetMessageFailed(String errorMsg);

}
