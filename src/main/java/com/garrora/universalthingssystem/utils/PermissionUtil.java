/*
 * Requests one runtime permission at a time, addressed by its index in a fixed table.
 * requestPermission calls back at once when the permission is already granted. Otherwise it asks
 * the system, and the Activity must pass its onRequestPermissionsResult arguments to
 * requestPermissionsResult, which calls back only when access is granted.
 */
package com.garrora.universalthingssystem.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 按请求码申请单个运行时权限，请求码即权限在 requestPermissions 表中的下标
 * （0 录音，4 相机……）。已授权时直接回调 onPermissionGranted。
 */
public class PermissionUtil {

    /**
     * The index is the request code, so callers depend on this order; inserting or reordering
     * entries changes the meaning of their codes.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,           // 0
            Manifest.permission.GET_ACCOUNTS,           // 1
            Manifest.permission.READ_PHONE_STATE,       // 2
            Manifest.permission.CALL_PHONE,             // 3
            Manifest.permission.CAMERA,                 // 4
            Manifest.permission.ACCESS_FINE_LOCATION,   // 5
            Manifest.permission.ACCESS_COARSE_LOCATION, // 6
            Manifest.permission.READ_EXTERNAL_STORAGE,  // 7
            Manifest.permission.WRITE_EXTERNAL_STORAGE  // 8
    };

    /**
     * Receives the request code of the permission that was granted.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 申请请求码对应的权限
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        // Codes outside 0–8 and a null Activity return silently without a callback.
        if (activity == null || requestCode < 0 || requestCode >= requestPermissions.length) {
            return;
        }
        String permission = requestPermissions[requestCode];
        // Before API 23 permissions are granted at install, so the callback runs immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionGranted(requestCode);
        } else {
            // The result arrives in the Activity's onRequestPermissionsResult with this same
            // request code.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * 在 onRequestPermissionsResult 中调用，授权成功时回调 onPermissionGranted
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant permissionGrant) {
        // The same range check drops results that belong to other request codes used by the
        // Activity.
        if (activity == null || requestCode < 0 || requestCode >= requestPermissions.length) {
            return;
        }
        // A denial, or an empty result from an interrupted request, produces no callback.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionGranted(requestCode);
        }
    }
}
