// Stand-in for the Baidu map SDK's OpenClientUtil: there is no app store here, so asking for the
// latest Baidu map app opens nothing. Not the real library.
package com.baidu.mapapi.utils;

import android.content.Context;

public final class OpenClientUtil {

    private OpenClientUtil() {
    }

    public static void getLatestBaiduMapApp(Context context) {
    }
}
