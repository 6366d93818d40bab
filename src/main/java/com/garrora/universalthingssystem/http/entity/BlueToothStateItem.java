/*
 * Mutable model for one step row of the Bluetooth lock progress list, holding its text, order
 * number and whether it is done. New items start at serial 0 and not complete.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * One step line of BlueStateAdapter.
 */
public class BlueToothStateItem {

    private String content;
    private int serial;
    private boolean complete;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
