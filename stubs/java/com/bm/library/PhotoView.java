// Small working replacement for the PhotoView library's com.bm.library.PhotoView: not the real library.
// An ImageView that, after enable(), zooms with a pinch or a double tap (1x <-> 2.5x) and can be
// dragged while zoomed. The zoom scales and moves the view itself, so the scale type set by the
// caller still applies; clicks still reach the OnClickListener.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2.5f;

    private boolean isEnable = false;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(scale > 1f ? 1f : MAX_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                float maxX = getWidth() * (scale - 1) / 2;
                float maxY = getHeight() * (scale - 1) / 2;
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }
        });
    }

    /** Turns the zoom gestures on. */
    public void enable() {
        isEnable = true;
    }

    private void setZoom(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
            }
        }
        return super.onTouchEvent(event) || isEnable;
    }
}
