// Small working replacement for AndroidPicker's WheelView: not the real library.
// Wraps an android.widget.NumberPicker showing the string items; a change of the selection calls
// OnWheelListener.onSelected(true, index, item). Offset, line and colour settings are kept; the
// colours only apply on API 29+.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

    public interface OnWheelListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }

    private final NumberPicker picker;
    private final List<String> items = new ArrayList<>();
    private OnWheelListener onWheelListener;
    private int textSize = 16;
    private int textColorNormal = 0xFFBBBBBB;
    private int textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private int lineColor = 0xFF83CDE6;
    private int offset = 1;
    private boolean cycleDisable = true;

    public WheelView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                if (onWheelListener != null && newVal >= 0 && newVal < items.size()) {
                    onWheelListener.onSelected(true, newVal, items.get(newVal));
                }
            }
        });
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyStyle();
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        applyStyle();
    }

    public void setTextColor(int normal, int focus) {
        this.textColorNormal = normal;
        this.textColorFocus = focus;
        applyStyle();
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        applyStyle();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** Number of items shown on each side of the selection (kept; the NumberPicker shows one). */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** true: the wheel stops at both ends instead of wrapping around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        picker.setWrapSelectorWheel(!cycleDisable);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            return;
        }
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setWrapSelectorWheel(!cycleDisable);
        picker.setValue(Math.max(0, Math.min(index, items.size() - 1)));
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    private void applyStyle() {
        // Below API 29 none of the text size, colour or divider setting reaches the inner
        // NumberPicker, so the platform defaults show; AndroidPicker's WheelView applies its text
        // size at any API level.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    getResources().getDisplayMetrics()));
            // Every visible item gets the focus colour, because textColorNormal is stored but
            // never applied here; AndroidPicker's WheelView draws the unselected items in the
            // normal colour.
            picker.setTextColor(textColorFocus);
            picker.setSelectionDividerHeight(lineVisible ? Math.max(1, (int) getResources().getDisplayMetrics().density) : 0);
        }
    }
}
