/*
 * Reads the display size in pixels, converts dp and sp to pixels, and sets the status bar colour
 * where the platform allows it.
 */
package com.garrora.universalthingssystem.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * 屏幕尺寸、单位换算和状态栏颜色
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px，与 AnimUtils.dip2px 相同
     */
    public static int dip2px(Context context, float dpValue) {
        // Forwards to AnimUtils so both classes round in the same way.
        return AnimUtils.dip2px(context, dpValue);
    }

    /**
     * sp 转 px（正数四舍五入，负数向零截断，与 dip2px 一致）
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting. For example, 14sp at 2.625 gives
        // 36.75 + 0.5, which truncates to 37 px.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 设置状态栏颜色，API 21 以下保持主题默认颜色
     */
    public static void setStateBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
