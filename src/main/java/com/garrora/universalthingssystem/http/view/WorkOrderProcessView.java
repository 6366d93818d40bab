/*
 * Success and error callbacks that carry no data, neither result nor message.
 */
package com.garrora.universalthingssystem.http.view;

public interface WorkOrderProcessView extends View {
    void onSuccess();

    void onError();
}
