/*
 * Lets the user define one lighting period and hands it back to the calling screen. A period is a
 * start and end time of day, a brightness and, when opened with isFromStreet set, a choice of
 * light groups. onCreate binds the views and calls initData, which seeds both times to the current
 * moment, brightness to 100 and a fresh PeriodControlsBean. Each row tap in onViewClicked opens a
 * dialog whose callback updates a field and its label. The save tap copies those fields into the
 * bean and returns it as the "CONTROL_CONTENT" extra with RESULT_OK; the period list passed in as
 * "timeControlTimes" sets the default period name.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;
import com.garrora.universalthingssystem.ui.dialog.ChooseOperateDialog;
import com.garrora.universalthingssystem.ui.dialog.MyAlertDialog;
import com.garrora.universalthingssystem.ui.widgets.EditRemarkDialog;
import com.garrora.universalthingssystem.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加时段
 */
public class LightPeriodAddActivity extends BaseActivity {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView textSave;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_brightness)
    TextView tvBrightness;
    @BindView(R.id.tv_action)
    TextView tv_action;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_mode_title)
    TextView txtModeTitle;
    @BindView(R.id.light_arrow)
    ImageView lightArrow;
    @BindView(R.id.rl_brightness)
    RelativeLayout rlBrightness;
    @BindView(R.id.start_arrow)
    ImageView startArrow;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.stop_arrow)
    ImageView stopArrow;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.action_arrow)
    ImageView actionArrow;
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    private static final String TAG = "AddTimeControlActivity";
    private static final int RESULT_ACTION = 5;
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String BRIGHTNESS = "brightness";
    public static final String CHOOSE_ACTION = "chooseAction";
    /**
     * startTime and endTime start as the current moment, so the pickers first open at the current
     * time. start and end hold the minutes of the day of startTime and endTime.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Brightness percentage sent as the bean's light grade; it is 100 until the brightness dialog
     * confirms another value.
     */
    private int brightness;
    private int start;
    private int end;
    /**
     * Read once in onCreate from the "isFromStreet" extra, which defaults to false when absent. It
     * shows or hides the group row and decides whether the saved bean gets the chosen groups.
     */
    private boolean isFromStreet;
    /**
     * The bean returned on save; it is created in initData and filled in only when the save tap
     * passes the start != end check.
     */
    TimeControlListBean.DataBean.PeriodControlsBean item;
    /**
     * Periods the caller already has; a null extra becomes an empty list, so the default name is
     * then "时段1".
     */
    private List<TimeControlListBean.DataBean.PeriodControlsBean> items;
    private int count = 0;
    /**
     * Group count picked in the action dialog. It stays 0 until a pick is confirmed, so saving
     * from the street flow without picking sends a group count of 0.
     */
    private int groupCount;
    /**
     * Groups picked in the action dialog; the callback replaces this reference with the dialog's
     * list rather than adding to it.
     */
    private List<Integer> groupList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up every
        // annotated view by id in the inflated layout.
        setContentView(R.layout.activity_light_period_add);
        ButterKnife.bind(this);
        textTitle.setText("时间控制");
        textSave.setText("保存");
        isFromStreet = getIntent().getBooleanExtra("isFromStreet",false);
        // Only the street flow offers group selection; otherwise the row is removed from the
        // layout and cannot be tapped.
        if (isFromStreet){
            rlAction.setVisibility(View.VISIBLE);
        }else {
            rlAction.setVisibility(View.GONE);
        }
        // initData runs after binding because it writes the default period name into txtModeTitle.
        initData();
    }

    /**
     * Resets the working state for a new period. Both times come from the same instant, so start
     * equals end until a time is picked; for example, opened at 08:05, both are 485.
     */
    private void initData() {
        startTime = new Date();
        endTime = new Date();
        start = timeToInt(startTime);
        end = timeToInt(endTime);
        brightness = 100;
        // The cast is unchecked: whatever Serializable the caller put under "timeControlTimes" is
        // treated as a list of periods.
        items = (List<TimeControlListBean.DataBean.PeriodControlsBean>) getIntent().getSerializableExtra("timeControlTimes");
        if (items == null) {
            items = new ArrayList<>();
        }
        // The default name is the list size plus one, so with two existing periods it reads "时段3".
        txtModeTitle.setText("时段" + (items.size() + 1));

        //构造需要传递回去的bean
        item = new TimeControlListBean.DataBean.PeriodControlsBean();
        // A group count of 3 with an empty group list; these stay in the returned bean whenever
        // the screen is not opened from the street flow.
        item.setGroupNum(3);
        item.setGroups(new ArrayList<Integer>());
    }


    /**
     * One handler for every tappable view; the binding class routes each click here and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.txt_rightMenu, R.id.rl_brightness, R.id.rl_startTime, R.id.rl_endTime, R.id.rl_modeTitle, R.id.rl_action, R.id.txt_lastMenu, R.id.imgLeftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_rightMenu:
                // start and end both hold the screen-open minute until a time is picked, so saving before picking either
                // time shows the duplicate-time toast. Any other pair is accepted, including one
                // where end is earlier than start.
                if (start != end) {
                    Intent intent = new Intent();
                    item.setStartTime(DateUtil.dateToStrLong(startTime));
                    item.setEndTime(DateUtil.dateToStrLong(endTime));
                    // Creation and update times are both set to the save moment, using two
                    // separate clock reads.
                    item.setCreateTime(DateUtil.dateToStrLong(new Date(System.currentTimeMillis())));
                    item.setUpdateTime(DateUtil.dateToStrLong(new Date(System.currentTimeMillis())));
                    // The bean's start and end minutes are recomputed by parsing the stored time
                    // strings back and converting them to minute of day, not copied from the start
                    // and end fields.
                    item.setStart(timeToInt(DateUtil.strToDateLong(item.getStartTime())));
                    item.setEnd(timeToInt(DateUtil.strToDateLong(item.getEndTime())));
                    // The period name shown in txtModeTitle, default or edited, travels in the
                    // bean's remote IP field.
                    item.setRemoteIP(txtModeTitle.getText().toString());
                    item.setLightGrade(brightness);
                    // Outside the street flow the initData defaults of 3 groups and an empty list
                    // are kept.
                    if (isFromStreet){
                        item.setGroupNum(groupCount);
                        item.setGroups(groupList);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CONTROL_CONTENT", item);
                    intent.putExtras(bundle);
                    // The caller receives the bean under "CONTROL_CONTENT" with RESULT_OK, and
                    // finishing right away means one period is added per visit.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(LightPeriodAddActivity.this, "时间设置重复", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_brightness:
                new MyAlertDialog(this,3)
                        .setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(boolean isConfirm,Object data) {
                                if (isConfirm){
                                    // The dialog's value arrives as an Object and is unboxed to
                                    // int, so it must be an Integer or the cast throws
                                    // ClassCastException. A cancelled dialog (isConfirm false)
                                    // leaves brightness unchanged.
                                    brightness=(int) data;
                                    // Shows the value as a percentage, e.g. 80 becomes "80%".
                                    tvBrightness.setText(data+"%");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_startTime:
                // The picker opens at the hour and minute of startTime: the current time until a
                // start is picked, then the last pick. The final true asks for a 24-hour display.
                TimePickerDialog startDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Worked example: choosing 22:30 gives start = 22 * 60 + 30 = 1350; values
                        // run from 0 (00:00) to 1439 (23:59).
                        startTime = DateUtil.toDate(hourOfDay, minute);
                        tvStartTime.setText(DateUtil.toHHmm2(startTime));
                        //转换为一天中的第几分钟进行存储比较
                        start = hourOfDay * 60 + minute;
                    }
                }, startTime.getHours(), startTime.getMinutes(), true);
                startDialog.show();
                break;
            case R.id.rl_endTime:
                // Mirrors the start picker for endTime, tvEndTime and end; choosing 06:00, for
                // instance, gives end = 360.
                TimePickerDialog endDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        endTime = DateUtil.toDate(hourOfDay, minute);
                        tvEndTime.setText(DateUtil.toHHmm2(endTime));

                        //转换为一天中的第几分钟进行存储比较
                        end = hourOfDay * 60 + minute;
                    }
                }, endTime.getHours(), endTime.getMinutes(), true);
                endDialog.show();
                break;
            case R.id.rl_action:
                // The dialog is seeded with item's group count, which changes only on save, and with
                // the groups last confirmed (groupList).
                new ChooseOperateDialog(this)
                        .setData(item.getGroupNum(), groupList)
                        .setOnRadioSelectListener(new ChooseOperateDialog.OnRadioSelectListener() {
                            @Override
                            public void onSelect(List<Integer> group, int groupNum) {
                                // The label is "分", the group count, "组", the list's own toString
                                // text and then "组亮灯".
                                tv_action.setText("分" + groupNum + "组" + group.toString()+"组亮灯");
                                // These values reach the bean only on save and only in the street
                                // flow.
                                groupCount = groupNum;
                                groupList = group;
                            }
                        }).show();
                break;
            case R.id.rl_modeTitle:
                // Renaming changes only the title text; the save tap reads that text into the
                // bean, so whatever string the dialog confirms becomes the period name.
                EditRemarkDialog editRemarkDialog = new EditRemarkDialog(LightPeriodAddActivity.this);
                editRemarkDialog.setTitle("输入时段名称");
                editRemarkDialog.setHint("请输入时段名称");
                editRemarkDialog.setOnConfirmListener(new EditRemarkDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String remark) {
                        txtModeTitle.setText(remark);
                    }
                });
                editRemarkDialog.show();
                break;
            // Both back controls finish without setResult, so the caller gets the default
            // RESULT_CANCELED and no bean.
            case R.id.imgLeftIcon:
            case R.id.txt_lastMenu:
                finish();
                break;
        }

    }

    /**
     * Converts a Date to its minute of the day in the device's default time zone as hour * 60 +
     * minute, dropping seconds; 08:05:59 gives 485.
     */
    private int timeToInt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private boolean isAccess() {
        if (items != null && !items.isEmpty()) {
            Log.e(TAG, "onViewClicked: 数据不为空,size:" + items.size());
            for (int i = 0; i < items.size(); i++) {

                if (items.get(i).getStart() < items.get(i).getEnd()) {
                    for (int j = items.get(i).getStart(); j < items.get(i).getEnd() + 1; j++) {
                        if (start < end) {
                            //正常时间轴
                            for (int k = start; k < end + 1; k++) {
                                if (k == j) {
                                    count++;
                                    Log.e(TAG, "isAccess: count1:" + count);
                                    if (count > 1) {
                                        count = 0;
                                        return false;
                                    }
                                    break;
                                }
                            }
                        } else {
                            //跨天
                            for (int k = start; k < 1439; k++) {
                                if (k == j) {
                                    count++;
                                    Log.e(TAG, "isAccess: count2:" + count);
                                    if (count > 1) {
                                        count = 0;
                                        return false;
                                    }
                                    break;
                                }
                            }
                            for (int m = 0; m < end + 1; m++) {
                                if (m == j) {
                                    count++;
                                    Log.e(TAG, "isAccess: count3:" + count);
                                    if (count > 1) {
                                        count = 0;
                                        return false;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    //跨天
                    for (int x = items.get(i).getStart(); x < 1439; x++) {
                        if (start < end) {
                            for (int m = start; m < end + 1; m++) {
                                if (m == x) {
                                    count++;
                                    Log.e(TAG, "isAccess: count4:" + count);
                                    if (count > 1) {
                                        count = 0;
                                        return false;
                                    }
                                    break;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                    count = 0;
                    for (int y = 0; y < items.get(i).getEnd() + 1; y++) {
                        if (start < end) {
                            for (int m = start; m < end + 1; m++) {
                                if (m == y) {
                                    count++;
                                    Log.e(TAG, "isAccess: count5:" + count);
                                    if (count > 1) {
                                        count = 0;
                                        return false;
                                    }
                                    break;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                }
                count = 0;
            }
            return true;
        }
        return true;
    }
}
