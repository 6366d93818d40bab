/*
 * Shows a dialog as a bottom-anchored window sized from the screen dimensions stored in
 * BaseApplication.
 */
package com.garrora.universalthingssystem.utils.BaiduMarkerUtil;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.garrora.universalthingssystem.app.BaseApplication;

public class DialogUtils {
    public static void showBottomDialog(Dialog dialog) {
        // A null or already-showing dialog is left untouched, so a repeat call does not resize it;
        // the attributes are changed after show() and written back through setAttributes.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            //设置dialog的布局,铺满屏幕并靠底显示
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = BaseApplication.SCREEN_WIDTH;
            params.height = BaseApplication.SCREEN_HEIGHT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
        }
    }
}
