// Small working replacement for AndroidPicker's OptionPicker: not the real library.
// One wheel of string options; 确定 reports the selected index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.Arrays;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] items;
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items == null ? new String[0] : items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        WheelView wheelView = createWheelView();
        wheelView.setItems(Arrays.asList(items), selectedIndex);
        wheelView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedIndex = index;
            }
        });
        return wheelView;
    }

    @Override
    public void onSubmit() {
        if (onOptionPickListener != null && selectedIndex < items.length) {
            onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
        }
    }
}
