/*
 * Opens the phone's dialer with phoneNum filled in through ACTION_DIAL, which needs no call
 * permission; the user presses call.
 */
package com.garrora.universalthingssystem.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面并填入号码，由用户确认拨出
 */
public class CallPhoneUtils {

    public static void callPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }
}
