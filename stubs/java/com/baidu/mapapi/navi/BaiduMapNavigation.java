// Stand-in for the Baidu map SDK's BaiduMapNavigation: there is no Baidu map app here, so
// navigation always reports that no app supports it; the route last asked for is kept per
// context. Not the real library.
package com.baidu.mapapi.navi;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class BaiduMapNavigation {

    private static final Map<Context, NaviParaOption> asked = new WeakHashMap<>();

    private BaiduMapNavigation() {
    }

    /** The route last asked for from the context, or null. */
    public static NaviParaOption lastAsked(Context context) {
        return asked.get(context);
    }

    /** Web navigation is not offered here, whatever is set. */
    public static void setSupportWebNavi(boolean support) {
    }

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        asked.put(context, option);
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed");
    }
}
