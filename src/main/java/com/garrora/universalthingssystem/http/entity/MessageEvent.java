/*
 * Carries a message name and an optional value. The one-argument constructor leaves value null,
 * and since there are no setters, both fields stay as constructed.
 */
package com.garrora.universalthingssystem.http.entity;

public class MessageEvent {
    private String message;
    private Object value;
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, Object value) {
        this.message = message;
        this.value = value;
    }


    public String getMessageName() {
        return message;
    }


    public Object getValue() {
        return value;
    }

}
