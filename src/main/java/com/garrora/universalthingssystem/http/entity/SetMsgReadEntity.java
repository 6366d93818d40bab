/*
 * Acknowledges marking messages read. data is typed Object, so any JSON shape fits and nothing in
 * it is structured.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/message/setReadByMessageID and total/message/setAllReadByUserID.
 */
public class SetMsgReadEntity extends BaseBean {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
