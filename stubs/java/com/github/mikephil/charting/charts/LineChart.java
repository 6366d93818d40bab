// Stand-in for MPAndroidChart's LineChart: draws its data sets as straight lines with circles
// over a left value axis and an x axis, without zoom, drag or animation. A tap selects the value
// nearest in x (a second tap on it clears it), shows the marker there and tells the listeners.
// Not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Kept for its switch only: the right axis is never drawn here. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** This chart does not zoom or drag. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** This chart does not zoom or drag. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This chart does not zoom or drag. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart does not zoom or drag. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** This chart does not zoom or drag. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** This chart does not zoom or drag. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart does not zoom or drag. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** This chart does not zoom or drag. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** This chart does not zoom or drag; a tap selects. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** Values always stay inside the content here. */
    public void setClipValuesToContent(boolean enabled) {
    }

    public float getXChartMin() {
        LineData data = getData();
        return data == null || data.getEntryCount() == 0 ? 0 : data.getXMin();
    }

    public float getXChartMax() {
        LineData data = getData();
        return data == null || data.getEntryCount() == 0 ? 0 : data.getXMax();
    }

    /**
     * The range is padded by 10% of the data range, or by exactly 1 for flat data: a flat set at 5
     * spans 4 to 6 here, whereas MPAndroidChart's YAxis first widens a flat range by 1 each way
     * and then adds its 10% spacing, giving 3.8 to 6.2.
     */
    public float getYChartMin() {
        LineData data = getData();
        if (data == null || data.getEntryCount() == 0) return 0;
        return data.getYMin() - ySpace(data);
    }

    public float getYChartMax() {
        LineData data = getData();
        if (data == null || data.getEntryCount() == 0) return 0;
        return data.getYMax() + ySpace(data);
    }

    /** The whole x range is always visible here. */
    public float getLowestVisibleX() {
        return getXChartMin();
    }

    /** The whole x range is always visible here. */
    public float getHighestVisibleX() {
        return getXChartMax();
    }

    private static float ySpace(LineData data) {
        float range = data.getYMax() - data.getYMin();
        return range == 0 ? 1 : range * 0.1f;
    }

    private float left() {
        return axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(36) : dp(8);
    }

    private float right() {
        return getWidth() - dp(8);
    }

    private float top() {
        return dp(8);
    }

    private float bottom() {
        return getHeight() - legendHeight() - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize() + 8) : dp(4));
    }

    private float toX(float x) {
        float min = getXChartMin();
        float range = getXChartMax() - min;
        return range == 0 ? (left() + right()) / 2 : left() + (x - min) / range * (right() - left());
    }

    private float toY(float y) {
        float min = getYChartMin();
        return bottom() - (y - min) / (getYChartMax() - min) * (bottom() - top());
    }

    @Override
    protected void drawChart(Canvas canvas, LineData data) {
        float left = left();
        float right = right();
        float top = top();
        float bottom = bottom();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStrokeWidth(dp(0.5f));
        if (axisLeft.isEnabled()) {
            int count = Math.max(2, axisLeft.getLabelCount());
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < count; i++) {
                // Labels split the padded range into equal steps and are not rounded to neat
                // numbers as the library does unless the count is forced: data from 0 to 10 with
                // six labels gives -1, 1.4, 3.8, 6.2, 8.6 and 11.
                float value = getYChartMin() + i * (getYChartMax() - getYChartMin()) / (count - 1);
                float y = toY(value);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, y, right, y, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    paint.setColor(axisLeft.getTextColor());
                    canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(4), y + dp(3), paint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }
        // The x axis is always drawn below the plot here, while MPAndroidChart's XAxis sits on top
        // by default.
        if (xAxis.isEnabled()) {
            int entries = 0;
            for (ILineDataSet set : data.getDataSets()) entries = Math.max(entries, set.getEntryCount());
            // The count is capped by the largest data set's entry count and is never below 2, so
            // one entry per set still gets labels at both ends.
            int count = Math.max(2, Math.min(xAxis.getLabelCount(), entries));
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float value = getXChartMin() + i * (getXChartMax() - getXChartMin()) / (count - 1);
                float x = toX(value);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    String label = xAxis.getFormattedLabel(value);
                    float half = paint.measureText(label) / 2;
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(label, Math.max(half, Math.min(x, getWidth() - half)),
                            bottom + dp(xAxis.getTextSize() + 4), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, bottom);
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
        drawHighlight(canvas, data, top, bottom);
        drawLegend(canvas, labels, colors);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float bottom) {
        if (set.getEntryCount() == 0) return;
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) line.moveTo(toX(e.getX()), toY(e.getY()));
            else line.lineTo(toX(e.getX()), toY(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always reaches the bottom of the plot here; the library's default fill
            // formatter can stop at zero or at the top instead, depending on the data's sign.
            fill.lineTo(toX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
            fill.lineTo(toX(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) left(), (int) top(), (int) right(), (int) bottom);
                drawable.draw(canvas);
            } else {
                canvas.drawColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xFFFFFF));
            }
            canvas.restoreToCount(save);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toX(e.getX());
            float y = toY(e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            // The hole is always white and half the circle radius here; the library gives the hole
            // its own radius and colour settings.
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                // Values are formatted with the left axis's label formatter, not with the data
                // set's value formatter as in the library.
                canvas.drawText(axisLeft.getFormattedLabel(e.getY()), x, y - dp(set.getCircleRadius() + 3), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, LineData data, float top, float bottom) {
        Highlight h = getHighlight();
        if (h == null || h.getDataSetIndex() >= data.getDataSetCount()) return;
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        Entry entry = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) entry = set.getEntryForIndex(i);
        }
        if (entry == null) return;
        float x = toX(entry.getX());
        float y = toY(entry.getY());
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(dp(1));
        // Only a vertical highlight line is drawn; the library also draws a horizontal one by
        // default.
        canvas.drawLine(x, top, x, bottom, paint);
        if (getMarker() != null) {
            getMarker().refreshContent(entry, h);
            getMarker().draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled()) return super.onTouchEvent(event);
        OnChartGestureListener gestures = getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestures != null) gestures.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_UP:
                selectNearest(event.getX());
                if (gestures != null) {
                    gestures.onChartSingleTapped(event);
                    gestures.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestures != null) gestures.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            default:
                return true;
        }
    }

    private void selectNearest(float touchX) {
        LineData data = getData();
        Entry nearest = null;
        int nearestSet = -1;
        if (data != null) {
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Nearness is judged by screen x alone, and the strict comparison keeps the
                    // first data set on a tie; the library also weighs the touch's y distance when
                    // data sets share an x.
                    if (nearest == null || Math.abs(toX(e.getX()) - touchX) < Math.abs(toX(nearest.getX()) - touchX)) {
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
        }
        Highlight current = getHighlight();
        OnChartValueSelectedListener listener = getOnChartValueSelectedListener();
        if (nearest == null || (current != null && current.getDataSetIndex() == nearestSet && current.getX() == nearest.getX())) {
            highlightValues(null);
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight h = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            highlightValues(new Highlight[]{h});
            if (listener != null) listener.onValueSelected(nearest, h);
        }
    }
}
