// Small working replacement for AndroidPicker's NumberPicker: not the real library.
// One wheel of whole numbers from setRange (with an optional step and a label beside the wheel);
// 确定 reports the selected index and number.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.qqtheme.framework.widget.WheelView;

public class NumberPicker extends WheelPicker {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final ArrayList<Integer> numbers = new ArrayList<>();
    private int selectedIndex = 0;
    private String label = "";
    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber) {
        setRange(startNumber, endNumber, 1);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        numbers.clear();
        for (int i = startNumber; i <= endNumber; i += Math.max(1, step)) {
            numbers.add(i);
        }
        selectedIndex = 0;
    }

    /** Selects the given number if it is in the range. */
    public void setSelectedItem(int number) {
        int index = numbers.indexOf(number);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView wheelView = createWheelView();
        ArrayList<String> items = new ArrayList<>();
        for (Integer number : numbers) {
            items.add(String.valueOf(number));
        }
        wheelView.setItems(items, selectedIndex);
        wheelView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedIndex = index;
            }
        });
        layout.addView(wheelView);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(textColorFocus);
            labelView.setTextSize(textSize);
            layout.addView(labelView);
        }
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onNumberPickListener != null && selectedIndex < numbers.size()) {
            onNumberPickListener.onNumberPicked(selectedIndex, numbers.get(selectedIndex));
        }
    }
}
