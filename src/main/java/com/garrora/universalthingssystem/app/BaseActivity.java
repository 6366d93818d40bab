/*
 * Base class for the app's screens, adding a helper that shows a message in an alert with one
 * closing button.
 */
package com.garrora.universalthingssystem.app;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有界面的基类。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 以对话框显示结果信息
     */
    public void showResultDialog(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only closes the dialog; nothing is reported back to the
                        // caller.
                        dialog.dismiss();
                    }
                }).show();
    }
}
