// Stand-in for MPAndroidChart's Chart: a plain View that keeps its data, legend, marker,
// listeners and the selected value, and draws without animation. Not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * The Description is kept but never drawn by this stub or its charts, unlike MPAndroidChart, which
 * draws the description text at the bottom right while it is enabled.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private MarkerView marker;
    private Highlight highlight;
    private String noDataText = "No chart data available.";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Shown instead of the chart while there is no data. */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Redraws from the data; call data.notifyDataChanged() first when entries changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return selectionListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** Selects the first given value, or nothing for null; listeners are not told. */
    public void highlightValues(Highlight[] highlights) {
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public Highlight getHighlight() {
        return highlight;
    }

    /** Nothing is animated here: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Nothing is animated here: the chart is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float legendHeight() {
        return legend.isEnabled() ? dp(Math.max(legend.getTextSize(), legend.getFormSize()) + 8) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The no-data text also shows when data is set but holds no entries; MPAndroidChart's
        // Chart shows it only while the data is null and otherwise draws empty data as an empty
        // chart.
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawChart(canvas, data);
    }

    protected abstract void drawChart(Canvas canvas, T data);

    /** One row along the bottom: a form in each colour, then its label. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled()) return;
        float form = dp(legend.getFormSize());
        float baseline = getHeight() - dp(4);
        float x = dp(8);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            paint.setStyle(Paint.Style.FILL);
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(x, baseline - form / 2, x + form, baseline - form / 2, paint);
            } else {
                canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            }
            x += form + dp(legend.getFormToTextSpace());
            String label = labels.get(i) != null ? labels.get(i) : "";
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + dp(12);
        }
    }
}
