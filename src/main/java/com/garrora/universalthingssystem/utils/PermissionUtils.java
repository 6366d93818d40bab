/*
 * Sorts a set of runtime permissions into three outcomes through the PermissionGrant callbacks. A
 * per-permission flag in SPUtils records that a request was made, and the next call reads it. The
 * caller performs the system request and handles its result.
 */
package com.garrora.universalthingssystem.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次检查多个运行时权限（API 23 及以上调用）。
 * 全部已授权时回调 permissionGrant；有权限曾被拒绝且勾选了“不再询问”时回调 permissionDeny；
 * 否则把未授权的权限交给 requestPermission，由调用方发起申请。
 */
public class PermissionUtils {

    /**
     * 记录某权限已申请过，用来区分“从未申请”和“不再询问”（两者 shouldShowRequestPermissionRationale 都为 false）
     */
    private static final String KEY_REQUESTED = "permissionRequested_";

    /**
     * Exactly one of these is called per requestPermissions call.
     */
    public interface PermissionGrant {
        void permissionGrant();

        void permissionDeny();

        void requestPermission(List<String> permissions);
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionGrant permissionGrant) {
        // Only permissions not yet granted are checked further and passed on.
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        if (notGranted.isEmpty()) {
            permissionGrant.permissionGrant();
            return;
        }
        for (String permission : notGranted) {
            // A permission already requested that the system no longer explains is taken as "don't
            // ask again"; one such permission is enough to report a denial for the whole set.
            if (SPUtils.getBoolean(KEY_REQUESTED + permission, false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionGrant.permissionDeny();
                return;
            }
        }
        // Flags are written before the caller asks, so the next call can tell a refused request
        // from a first one.
        for (String permission : notGranted) {
            SPUtils.putBoolean(KEY_REQUESTED + permission, true);
        }
        permissionGrant.requestPermission(notGranted);
    }
}
