/*
 * Keeps a single loading dialog for the whole app: each show closes the previous dialog before
 * opening a new one. dismiss drops the reference, and setCancelable and setOnCancelListener act
 * only on the dialog that is showing, so they must be called after show.
 */
package com.garrora.universalthingssystem.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;

/**
 * 全局唯一的加载对话框（LoadingDialog）
 */
public class LoadingDialogManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LoadingDialogManager instance;
    private LoadingDialog dialog;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void show(Context context) {
        show(context, "加载中...");
    }

    public void show(Context context, String text) {
        // Closing the old dialog first keeps at most one on screen.
        dismiss();
        dialog = new LoadingDialog(context, text);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    //所在界面已关闭
                }
            }
            // The reference is cleared even when the dialog was not showing, so later setter calls
            // do nothing until the next show.
            dialog = null;
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }
}
