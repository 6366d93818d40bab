/*
 * Receives push SDK callbacks on a background service. Transparent message payloads are turned
 * into text, logged, and rebroadcast inside this app under the "message" action with the text in
 * the "msg" extra. The process id, client id, online state and command results are only logged,
 * and the two notification callbacks do nothing. No state is kept between callbacks.
 */
package com.garrora.universalthingssystem.ui.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * @desc 个推 独立推送服务
 */

public class MyIntentService extends GTIntentService {

    /**
     * Action and extra key that a UI receiver must match to get the forwarded payload text.
     */
    public final static String GETUI_MSG_ACTION = "message";
    public final static String GETUI_MSG = "msg";
    private static final String NOTIFICATION = "notification";

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Log.e("GTIntentService", "onReceivePid -> pid = " + i);
    }

    @Override

    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // Decodes the bytes with the platform default charset, so the sender must use a matching
        // encoding for non-ASCII text to arrive intact.
        String msg = new String(payload);
        Log.e("GTIntentService", "onReceiveMsg -> msg = " + msg);
        // 发送消息给UI线程
        Intent intent = new Intent(GETUI_MSG_ACTION);
        intent.putExtra(GETUI_MSG, msg);
        // Limits delivery to receivers inside this package, so other installed apps do not get the
        // payload.
        intent.setPackage(getPackageName());
        // Hands the text to whatever UI receiver is registered in this app; if none is registered,
        // the message is only logged.
        sendBroadcast(intent);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The client id is only written to the log here and is not stored anywhere.
        Log.e("GTIntentService", "onReceiveClientId -> clientId = " + clientId);
    }

    @Override


    public void onReceiveOnlineState(Context context, boolean b) {
        Log.e("GTIntentService", "onReceiveOnline -> online = " + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e("GTIntentService", "onReceiveCmdMessage -> cmdMessage = " + gtCmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
