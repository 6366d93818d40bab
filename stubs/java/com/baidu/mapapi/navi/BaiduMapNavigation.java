// Stand-in for the Baidu map SDK's BaiduMapNavigation: there is no Baidu map app here, so
// navigation always reports that no app supports it. Not the real library.
package com.baidu.mapapi.navi;

import android.content.Context;

public final class BaiduMapNavigation {

    private BaiduMapNavigation() {
    }

    /** Web navigation is not offered here, whatever is set. */
    public static void setSupportWebNavi(boolean support) {
    }

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed");
    }
}
