/*
 * Receives the result of marking a message read, or an error message.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.SetMsgReadEntity;

public interface SetMessageReadView extends View {

    void setMsgReadSuccess(SetMsgReadEntity entity);

    void setMsgReadError(String msg);
}
