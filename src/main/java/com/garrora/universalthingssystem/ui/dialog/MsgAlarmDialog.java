/*
 * Shows a message card whose background image and button colours depend on keywords in the text,
 * sized to three quarters of the activity's display width. The back key and outside touches do not
 * close it; only the detail button dismisses it.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

public class MsgAlarmDialog extends Dialog {
    private String msg;
    /**
     * Used only to read the display size for the window width.
     */
    private Activity activity;

    public MsgAlarmDialog(Context context, Activity activity, String msg) {
        super(context);
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_msg_alarm);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display d = activity.getWindowManager().getDefaultDisplay();
        // Width example: a display 1080 pixels wide gives (int)(1080 * 0.75) = 810 pixels; the
        // height wraps the content.
        getWindow().setLayout((int) (d.getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        ImageView imgBg = findViewById(R.id.img_alarm_bg);
        TextView txtMeg = findViewById(R.id.tv_alarm_msg);
        TextView txtBtn = findViewById(R.id.tv_alarm_detail);
        // Checked in order, so a message holding both the alarm keyword and the installation
        // keyword gets the alarm style; any other text gets the system style.
        if (msg.contains("告警")) {
            imgBg.setImageResource(R.mipmap.bg_msg_alarm);
            txtBtn.setTextColor(Color.rgb(230,0,0));
            txtBtn.setBackgroundResource(R.drawable.bg_btn_alarm_detail);
        } else if (msg.contains("报装")) {
            imgBg.setImageResource(R.mipmap.bg_msg_install);
            txtBtn.setTextColor(Color.rgb(0,138,118));
            txtBtn.setBackgroundResource(R.drawable.bg_btn_install_detail);
        } else {
            imgBg.setImageResource(R.mipmap.bg_msg_system);
            txtBtn.setTextColor(Color.rgb(246,133,104));
            txtBtn.setBackgroundResource(R.drawable.bg_btn_system_detail);
        }
        txtMeg.setText(msg);
        txtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
