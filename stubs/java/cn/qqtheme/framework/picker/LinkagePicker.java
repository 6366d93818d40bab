// Small working replacement for AndroidPicker's LinkagePicker: not the real library.
// The base for pickers with up to three side-by-side wheels: subclasses build the wheels in
// makeCenterView() (using the inherited style fields and getColumnWidths) and report in onSubmit().
package cn.qqtheme.framework.picker;

import android.app.Activity;

public abstract class LinkagePicker extends WheelPicker {

    public LinkagePicker(Activity activity) {
        super(activity);
    }

    /**
     * Widths for the three columns: a third of the screen each, or half for the first two (and 0
     * for the third) when onlyTwoColumn is true.
     */
    protected int[] getColumnWidths(boolean onlyTwoColumn) {
        if (onlyTwoColumn) {
            int half = screenWidthPixels / 2;
            return new int[]{half, half, 0};
        }
        int third = screenWidthPixels / 3;
        return new int[]{third, third, third};
    }
}
