// Small working replacement for FlycoDialog's BasePopup: not the real library.
// A dialog without dim whose view comes from onCreatePopupView(), placed next to an anchor view:
// below it for Gravity.BOTTOM (the default), above it for Gravity.TOP, centred on the anchor.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    protected View mAnchorView;
    protected int mGravity = Gravity.BOTTOM;

    public BasePopup(Context context) {
        super(context);
        mWidthScale = 0;
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    /** Gravity.BOTTOM: below the anchor; Gravity.TOP: above it. */
    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (mAnchorView == null || mContentView == null) {
            return;
        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int anchorCenterX = location[0] + mAnchorView.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorCenterX - width / 2, screenWidth - width));
        int y = mGravity == Gravity.TOP ? location[1] - height : location[1] + mAnchorView.getHeight();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        window.setAttributes(params);
        onPositioned(x, anchorCenterX);
    }

    /** Called after placing the popup at screen x, with the anchor's centre x. */
    protected void onPositioned(int popupX, int anchorCenterX) {
    }
}
