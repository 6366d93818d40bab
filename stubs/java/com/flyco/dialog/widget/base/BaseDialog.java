// Small working replacement for FlycoDialog's dialog base class: not the real library.
// An android.app.Dialog without a title bar whose content comes from onCreateView(); chained
// setters return the concrete dialog type T. The view is built on first show, then
// setUiBeforShow() applies the stored settings on every show.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /** Share of the screen width the dialog takes; 0 means wrap the content. */
    protected float mWidthScale;
    protected BaseAnimatorSet mShowAnim;
    protected BaseAnimatorSet mDismissAnim;
    protected View mContentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mWidthScale = 0.85f;
    }

    /** Builds the dialog's view; called once, on the first show. */
    public abstract View onCreateView();

    /** Applies the stored settings to the view; called on every show. */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    /** Played on the content when the dialog is shown (null: none). */
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return self();
    }

    /** Accepted for the API; the dialog closes at once on dismiss. */
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = onCreateView();
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window != null) {
            int width = mWidthScale > 0
                    ? (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    // ---- helpers for the programmatic views ----

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    protected static Drawable roundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Plain colour normally, pressColor while pressed. */
    protected static Drawable pressable(int normalColor, int pressColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }
}
