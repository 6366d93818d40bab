// Small working replacement for FlycoDialog's BubblePopup: not the real library.
// Shows the given view in a rounded bubble with a triangle pointing at the anchor view.
// autoDismiss(true) closes it 1.5 s after showing.
package com.flyco.dialog.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.popup.base.BasePopup;

public class BubblePopup extends BasePopup<BubblePopup> {

    private final View mWrappedView;
    private int mBubbleColor = Color.WHITE;
    private float mTriangleHeightDp = 8;
    private float mTriangleWidthDp = 16;
    private boolean mAutoDismiss;

    private LinearLayout mRoot;
    private FrameLayout mBubble;
    private TriangleView mTriangle;

    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BubblePopup(Context context, View wrappedView) {
        super(context);
        mWrappedView = wrappedView;
    }

    public BubblePopup bubbleColor(int bubbleColor) {
        mBubbleColor = bubbleColor;
        return this;
    }

    public BubblePopup triangleHeight(float triangleHeightDp) {
        mTriangleHeightDp = triangleHeightDp;
        return this;
    }

    public BubblePopup triangleWidth(float triangleWidthDp) {
        mTriangleWidthDp = triangleWidthDp;
        return this;
    }

    public BubblePopup autoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }

    @Override
    public View onCreatePopupView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTriangle = new TriangleView(mContext);
        mBubble = new FrameLayout(mContext);
        if (mWrappedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWrappedView.getParent()).removeView(mWrappedView);
        }
        mBubble.addView(mWrappedView);
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        mRoot.removeAllViews();
        mBubble.setBackground(roundRect(mBubbleColor, dp2px(5)));
        mTriangle.color = mBubbleColor;
        mTriangle.pointsUp = mGravity != Gravity.TOP;
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(dp2px(mTriangleWidthDp), dp2px(mTriangleHeightDp));
        triangleParams.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mTriangle.pointsUp) {
            mRoot.addView(mTriangle, triangleParams);
            mRoot.addView(mBubble, bubbleParams);
        } else {
            mRoot.addView(mBubble, bubbleParams);
            mRoot.addView(mTriangle, triangleParams);
        }
        mTriangle.invalidate();
    }

    @Override
    protected void onPositioned(int popupX, int anchorCenterX) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTriangle.getLayoutParams();
        params.gravity = Gravity.LEFT;
        int width = dp2px(mTriangleWidthDp);
        int maxMargin = Math.max(0, mContentView.getMeasuredWidth() - width);
        params.leftMargin = Math.max(0, Math.min(anchorCenterX - popupX - width / 2, maxMargin));
        mTriangle.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAutoDismiss) {
            mRoot.postDelayed(mDismissRunnable, 1500);
        }
    }

    @Override
    protected void onStop() {
        mRoot.removeCallbacks(mDismissRunnable);
        super.onStop();
    }

    private static class TriangleView extends View {
        int color = Color.WHITE;
        boolean pointsUp = true;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (pointsUp) {
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2f, h);
            }
            path.close();
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
    }
}
