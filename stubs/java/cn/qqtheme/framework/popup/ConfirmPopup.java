// Small working replacement for AndroidPicker's ConfirmPopup: not the real library.
// A dialog at the bottom of the screen, built in code: a header with 取消 / title / 确定 above the
// view from makeCenterView(). 确定 dismisses and then calls onSubmit(); 取消 only dismisses.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's ConfirmPopup, the header here is fixed: the 取消 and 确定 labels, their colours
 * and the header colour cannot be changed, because setters such as setCancelText, setSubmitText
 * and setSubmitTextColor are absent.
 */
public abstract class ConfirmPopup<V extends View> {

    protected Activity activity;
    protected int screenWidthPixels;
    private Dialog dialog;
    private CharSequence titleText = "";

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        this.screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    @NonNull
    protected abstract V makeCenterView();

    /** Called after 确定 was tapped and the dialog closed. */
    public void onSubmit() {
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(screenWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private View makeContentView() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.parseColor("#F5F5F5"));
        int pad = (int) (12 * density);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#33B5E5"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(cancel);

        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setTextColor(Color.parseColor("#33B5E5"));
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        header.addView(submit);

        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View center = makeCenterView();
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(center, centerParams);
        return root;
    }
}
