/*
 * Shows a three-column wheel picker for a duration in days, hours and minutes and reports the
 * choice through OnPickerListener. The constructors build the label lists and store a starting
 * day, hour and minute. makeCenterView builds the three wheels, selects those starting indices and
 * updates the fields as the user scrolls. onSubmit passes the current fields to the listener.
 * Because every label list starts at 0, a wheel index equals the number it shows.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

/**
 * 描述：天、小时、分钟三级联动Picker,方便选择时间使用
 */

public class DayTimePicker extends LinkagePicker {
    /**
     * Holds the current selection. These values are first the starting wheel positions and are
     * then overwritten by the wheel callbacks. The activity-only constructor leaves all three at
     * 0.
     */
    int day;
    int hour;
    int minute;

    protected ArrayList<String> days;
    protected ArrayList<String> hours;
    protected ArrayList<String> minutes;

    private OnPickerListener mOnPickerListener;

    public interface OnPickerListener{
        void onPicked(int day,int hour, int minute);
    }

    public DayTimePicker(Activity activity) {
        super(activity);
        initData();
    }

    /**
     * 接收已经选择的时间
     * @param activity
     * @param day
     * @param hour
     * @param minute
     */
    public DayTimePicker(Activity activity, int day, int hour, int minute) {
        super(activity);
        initData();
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Splits a total hour count. For example, 30 hours and 15 minutes give day 1, hour 6, minute
     * 15. The minute is used as given, so it must lie between 0 and 59 to match a wheel item.
     */
    public DayTimePicker(Activity activity, int hour, int minute) {
        super(activity);
        initData();
        this.day = hour / 24;
        this.hour = hour % 24;
        this.minute = minute;
    }

    /**
     * Splits a total minute count. For example, 1500 gives day 1500 / 1440 = 1, hour (1500 % 1440)
     * / 60 = 1 and minute 1500 % 60 = 0. The % and / operators share precedence and group left to
     * right.
     */
    public DayTimePicker(Activity activity, int minute) {
        super(activity);
        initData();
        this.day = minute / 1440;
        this.hour = minute % 1440/60;
        this.minute = minute % 60;
    }

    private void initData() {
        days = new ArrayList<String>();
        hours = new ArrayList<String>();
        minutes = new ArrayList<String>();
        // Builds 731 day items (0 to 730), 24 hour items and 60 minute items, each label being its
        // index followed by a unit.
        for (int i = 0; i < 731; i++) {
            days.add(i+"天");
        }
        for (int i = 0; i < 24; i++) {
            hours.add(i+"小时");
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i+"分钟");
        }
    }

    public void setOnPickerListener(OnPickerListener mOnPickerListener) {
        this.mOnPickerListener = mOnPickerListener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView firstWheelView = new WheelView(activity);
        // The column widths come from the base picker, one per wheel, in left-to-right order.
        int width = getColumnWidths(false)[0];
        firstWheelView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        firstWheelView.setTextSize(textSize);
        firstWheelView.setTextColor(textColorNormal, textColorFocus);
        firstWheelView.setLineVisible(lineVisible);
        firstWheelView.setLineColor(lineColor);
        firstWheelView.setOffset(offset);
        firstWheelView.setCycleDisable(cycleDisable);
        layout.addView(firstWheelView);

        final WheelView secondWheelView = new WheelView(activity);
        int width1 = getColumnWidths(false)[1];
        secondWheelView.setLayoutParams(new LinearLayout.LayoutParams(width1, LinearLayout.LayoutParams.WRAP_CONTENT));
        secondWheelView.setTextSize(textSize);
        secondWheelView.setTextColor(textColorNormal, textColorFocus);
        secondWheelView.setLineVisible(lineVisible);
        secondWheelView.setLineColor(lineColor);
        secondWheelView.setOffset(offset);
        secondWheelView.setCycleDisable(cycleDisable);
        layout.addView(secondWheelView);

        final WheelView thirdWheelView = new WheelView(activity);
        int width2 = getColumnWidths(false)[2];
        thirdWheelView.setLayoutParams(new LinearLayout.LayoutParams(width2, LinearLayout.LayoutParams.WRAP_CONTENT));
        thirdWheelView.setTextSize(textSize);
        thirdWheelView.setTextColor(textColorNormal, textColorFocus);
        thirdWheelView.setLineVisible(lineVisible);
        thirdWheelView.setLineColor(lineColor);
        thirdWheelView.setOffset(offset);
        thirdWheelView.setCycleDisable(cycleDisable);
        layout.addView(thirdWheelView);

        // Items are set after all wheels are added, with the stored values as the selected
        // indices.
        firstWheelView.setItems(days, day);
        secondWheelView.setItems(hours, hour);
        thirdWheelView.setItems(minutes, minute);
        // The listeners record only the index, and the item text is unused, because index and
        // value are the same.
        firstWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                DayTimePicker.this.day = index;
            }
        });
        secondWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                DayTimePicker.this.hour = index;
            }
        });
        thirdWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                DayTimePicker.this.minute = index;
            }
        });

        return layout;
    }


    @Override
    public void onSubmit() {
        // The listener is called without a null check, so it must be set before the user submits.
        mOnPickerListener.onPicked(day,hour,minute);
    }
}
