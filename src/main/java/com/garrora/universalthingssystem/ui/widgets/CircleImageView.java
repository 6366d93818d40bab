/*
 * Draws an ImageView's content clipped to a circle centered in the view. init sets up an
 * anti-aliasing draw filter and a paint. onDraw first paints a circle slightly larger than the
 * clip, then clips to a cached circular path, fills that area white and lets ImageView draw the
 * image inside it.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述:    圆形图片
 */

public class CircleImageView extends ImageView {
    public PaintFlagsDrawFilter mPaintFlagsDrawFilter;
    Paint paint;
    Path path;

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public void init() {
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.parseColor("#00ffffff"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 3 px margin is taken off each size; a 100x80 view gives width 97 and height 77, so the
        // circle is centered at (48.5, 38.5) with radius 38.5.
        float height = getMeasuredHeight()-3.0f;
        float width = getMeasuredWidth()-3.0f;

        // The path is built from the first measured size and then reused, so it is not rebuilt if
        // the view is later resized.
        if (path == null) {
            path = new Path();
            path.addCircle(width / 2, height / 2, Math.min(width / 2, height / 2), Path.Direction.CCW);
            path.close();
        }
        // Drawn 1.5 px beyond the clip radius with the paint from init, whose color has zero
        // alpha.
        canvas.drawCircle(width / 2, height / 2,Math.min(width / 2+1.5f, height / 2+1.5f), paint);
        // Saving the count first lets restoreToCount undo the clip afterwards, leaving the canvas
        // unchanged for whatever draws next.
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        // Intersects the circle with the current clip.
        canvas.clipPath(path);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        // The white fill covers only the clipped circle, giving images with transparent areas a
        // white background.
        canvas.drawColor(Color.WHITE);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

}
