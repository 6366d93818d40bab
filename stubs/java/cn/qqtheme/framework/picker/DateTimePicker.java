// Small working replacement for AndroidPicker's DateTimePicker: not the real library.
// Five wheels (year from setRange, month, day, hour, minute; the day wheel follows the chosen
// year and month). 确定 reports the values as strings: the year in four digits, the others in two
// ("03"). The mode argument is not used: every mode shows all five wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DateTimePicker extends WheelPicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int startYear;
    private int endYear;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private OnYearMonthDayTimePickListener listener;
    private WheelView dayView;

    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        startYear = year - 50;
        endYear = year + 50;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = Math.max(startYear, endYear);
    }

    /** month is 1-based. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static ArrayList<String> range(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits(i));
        }
        return list;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void refreshDays() {
        int max = daysInMonth();
        day = Math.max(1, Math.min(day, max));
        dayView.setItems(range(1, max), day - 1);
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        year = Math.max(startYear, Math.min(year, endYear));
        month = Math.max(1, Math.min(month, 12));
        hour = Math.max(0, Math.min(hour, 23));
        minute = Math.max(0, Math.min(minute, 59));

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int width = screenWidthPixels / 5;

        WheelView yearView = createWheelView();
        ArrayList<String> years = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
        yearView.setItems(years, year - startYear);
        WheelView monthView = createWheelView();
        monthView.setItems(range(1, 12), month - 1);
        dayView = createWheelView();
        refreshDays();
        WheelView hourView = createWheelView();
        hourView.setItems(range(0, 23), hour);
        WheelView minuteView = createWheelView();
        minuteView.setItems(range(0, 59), minute);

        yearView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                year = startYear + index;
                refreshDays();
            }
        });
        monthView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                month = index + 1;
                refreshDays();
            }
        });
        dayView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                day = index + 1;
            }
        });
        hourView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                hour = index;
            }
        });
        minuteView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                minute = index;
            }
        });

        for (WheelView wheelView : new WheelView[]{yearView, monthView, dayView, hourView, minuteView}) {
            layout.addView(wheelView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    @Override
    public void onSubmit() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(year), twoDigits(month), twoDigits(day),
                    twoDigits(hour), twoDigits(minute));
        }
    }
}
