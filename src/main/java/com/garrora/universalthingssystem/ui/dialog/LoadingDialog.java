/*
 * Full-screen, transparent loading overlay that spins an image at constant speed above a text
 * label; the label comes from the constructor and can be replaced later with setContent.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

public class LoadingDialog extends Dialog {


    private String content;

    public LoadingDialog(Context context, String content) {
        super(context);
        this.content = content;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_logo_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        findViewById(R.id.img_anim).startAnimation(operatingAnim);
        TextView tv = findViewById(R.id.tv);
        tv.setText(content);
    }

    /**
     * Looks up the label on each call, so it needs onCreate to have set the layout, that is, the
     * dialog must have been shown.
     */
    public void setContent(String content) {
        TextView tv = findViewById(R.id.tv);
        tv.setText(content);
    }


}
