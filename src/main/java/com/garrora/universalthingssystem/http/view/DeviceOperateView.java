/*
 * Reports whether a device operation succeeded, with no payload on success and a message on
 * failure.
 */
package com.garrora.universalthingssystem.http.view;

public interface DeviceOperateView extends View {

    void operateSuccess();

    void operateFailed(String msg);

}
