// Stand-in for MPAndroidChart's PieChart: draws its slices clockwise from the top, each in the
// data set's next colour, with an optional hole and centre text, the entry labels and values
// (as percentages when asked) on the slices, and the legend below. No rotation or selection.
// Not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows each value as its share of the total, e.g. "25.0 %". */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** The pie does not turn here. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Slices are not selected by taps here. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        float height = getHeight() - legendHeight();
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        float radius = Math.max(0, Math.min(getWidth(), height) / 2f - dp(8));
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // Only the white hole is drawn: the translucent ring just outside it that the library
        // draws by default is not drawn here.
        float hole = drawHole ? radius * holeRadius / 100f : 0;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float start = -90;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            labels.add(entry.getLabel());
            colors.add(set.getColor(i));
            if (total <= 0) continue;
            float sweep = entry.getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (total > 0) {
            start = -90;
            float textRadius = drawHole ? (radius + hole) / 2 : radius * 0.65f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = entry.getValue() / total * 360f;
                double middle = Math.toRadians(start + sweep / 2);
                start += sweep;
                if (sweep <= 0) continue;
                float x = cx + (float) Math.cos(middle) * textRadius;
                float y = cy + (float) Math.sin(middle) * textRadius;
                if (drawEntryLabels && entry.getLabel() != null) {
                    paint.setColor(entryLabelColor);
                    paint.setTextSize(dp(entryLabelTextSize));
                    canvas.drawText(entry.getLabel(), x, y, paint);
                    y += dp(entryLabelTextSize);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    // Values always show one decimal, with " %" appended in percent mode, rather
                    // than going through the data set's value formatter as in the library.
                    String value = usePercentValues
                            ? String.format(Locale.US, "%.1f %%", entry.getValue() / total * 100f)
                            : String.format(Locale.US, "%.1f", entry.getValue());
                    canvas.drawText(value, x, y, paint);
                }
            }
        }
        if (centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(12));
            canvas.drawText(centerText.toString(), cx, cy + dp(4), paint);
        }
        drawLegend(canvas, labels, colors);
    }
}
