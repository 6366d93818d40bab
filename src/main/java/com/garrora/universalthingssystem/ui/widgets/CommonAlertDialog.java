/*
 * Wraps an AlertDialog around an inflated common layout with a title, a default text body, a
 * container for custom content, and left and right buttons split by a vertical line. The
 * constructor inflates the layout and looks up its views before creating the dialog, so the
 * setters can be called before or after show. The button setters only attach the given listener,
 * and closing the dialog is left to the caller through dismiss.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

/**
 * 描述:   通用确认对话框
 */

public class CommonAlertDialog {
    private final AlertDialog dialog;
    private final View view;

    TextView tv_title;
    RelativeLayout content_container;
    TextView tv_default_content;
    TextView tv_left_btn;
    TextView tv_right_btn;
    View view_vertical_line;

    public CommonAlertDialog(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_for_common, null);
        initView(view);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        content_container = (RelativeLayout) view.findViewById(R.id.content_container);
        tv_default_content = (TextView) view.findViewById(R.id.tv_default_content);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        //对话框右边为可选项
        tv_right_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        view_vertical_line = view.findViewById(R.id.view_vertical_line);
        // This is the value tv_right_btn keeps, so the right-button setters and setOnlyOneBtn act
        // on this view.
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
    }


    /**
     * Sets the dialog title.
     */
    public void setTitle(String text) {
        tv_title.setText(text);
    }

    public void setContentText(String text) {
        tv_default_content.setText(text);
    }

    public void setLeftBtn(String text, View.OnClickListener clickListener) {
        tv_left_btn.setText(text);
        tv_left_btn.setOnClickListener(clickListener);
    }

    /**
     * Keeps the button text from the layout and only replaces the listener; setRightBtn with a
     * listener alone works the same way.
     */
    public void setLeftBtn(View.OnClickListener clickListener) {
        tv_left_btn.setOnClickListener(clickListener);
    }

    public void setRightBtn(String text, View.OnClickListener clickListener) {
        tv_right_btn.setText(text);
        tv_right_btn.setOnClickListener(clickListener);
    }

    public void setRightBtn(View.OnClickListener clickListener) {
        tv_right_btn.setOnClickListener(clickListener);
    }

    /**
     * Hides the right button and the divider so only the left button remains; a later setRightBtn
     * call changes the listener but does not make the button visible again.
     */
    public void setOnlyOneBtn(String text, View.OnClickListener clickListener) {
        tv_left_btn.setText(text);
        tv_left_btn.setOnClickListener(clickListener);
        tv_right_btn.setVisibility(View.GONE);
        view_vertical_line.setVisibility(View.GONE);
    }

    //添加自定义的布局
    public void setContentView(View view) {
        // Hides the default text and appends the view to the container. Each call adds another
        // child, and the passed view must not already have a parent.
        tv_default_content.setVisibility(View.GONE);
        content_container.addView(view);
    }
}
