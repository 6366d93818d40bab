/*
 * Shows a form for sending one configured control command to a device, and posts the filled-in
 * values through a presenter. onCreate parses device-type definitions stored as JSON in shared
 * preferences and finds each entry whose value equals the "deviceType" intent extra. It then
 * builds one input row per parameter of that type's first command into llContainer, and keeps each
 * row in one of three lists by kind. Choosing another command rebuilds the rows and rebinds their
 * click handlers. Enum rows fetch their options through InstallPresenter, and date rows open a
 * date picker. On send, isParamsReady flattens the command and every row into the shared params
 * map, and ControlByConfigPresenter receives that map.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.ControlByConfigResultEntity;
import com.garrora.universalthingssystem.http.entity.ControlConfigEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.ControlByConfigPresenter;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.ControlByConfigView;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.widgets.CmdParamsTimeView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemEnumView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemNormalView;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for two presenters. The ControlByConfigView callbacks report the outcome of
 * sending a command, and the InstallView callbacks deliver enum option lists.
 */
public class ControlByConfigActivity extends BaseActivity implements ControlByConfigView, InstallView {

    /**
     * Created in initPresenter, which onCreate calls after the rows and listeners are set up.
     */
    private ControlByConfigPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iiev_cmd_name)
    InstallItemEnumView iievCmdName;
    @BindView(R.id.btn_send_cmd)
    Button btnSendCmd;
    /**
     * Raw map that isParamsReady clears and fills in place on every send attempt.
     */
    private HashMap params = new HashMap();
    /**
     * Parsed from preferences in initDeviceTypeData, with a blank DeviceTypeEntity inserted at
     * index 0. Every index into this list is therefore one higher than the position in the stored
     * JSON.
     */
    private ArrayList<DeviceTypeEntity> deviceTypeList;
    /**
     * Names of the matched type's commands, in config order. It stays null when no entry matches
     * or the match has no commands, and then tapping the command field only shows a toast.
     */
    private String[] cmdNames;
    /**
     * These three lists hold the rows now in llContainer, grouped by kind and in the order added.
     * The click listeners capture indexes into them, so the lists must be cleared and refilled
     * whenever the container is.
     */
    private List<CmdParamsTimeView> cmdParamsTimeViewList = new ArrayList<>();
    private List<InstallItemNormalView> installItemNormalViewList = new ArrayList<>();
    private List<InstallItemEnumView> installItemEnumViewList = new ArrayList<>();
    /**
     * Commands of the matched device type, set in initView. Its indexes line up with cmdNames and
     * with the picker index in onClick.
     */
    private List<ControlConfigEntity> controlConfigList = new ArrayList<>();
    /**
     * Index of the selected command, 0 until the user picks another. isParamsReady reads the
     * command fields at this index, and the command picker opens on it.
     */
    private int currentPosition;
    private InstallPresenter mInstallPresenter;
    /**
     * Set when an enum row is tapped, and read in onEnmuSuccess to decide which row gets the
     * picked option. If a second enum row is tapped before the first reply arrives, the reply goes
     * to the row tapped last.
     */
    private int currentEditEnumViewIndex;
    /**
     * Written on each tap of a time row. The date callback itself uses the position it captured.
     */
    private int currentEditTimeViewIndex;
    /**
     * If several entries share the extra's value, the index of the last match is kept.
     */
    private int currentDeviceTypeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is required: initDeviceTypeData fills deviceTypeList before initView loops
        // over it, and ButterKnife.bind must run first so that llContainer and iievCmdName are
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_by_config);
        ButterKnife.bind(this);
        initDeviceTypeData();
        initView();
        initPresenter();
    }

    /**
     * Calls equals on the "deviceType" extra, so the extra must be present. A matching entry whose
     * controlsConfig is null or empty adds no rows and leaves cmdNames null.
     */
    private void initView() {
        tvTitle.setText("命令控制");
        for (int i = 0; i < deviceTypeList.size(); i++) {
            if (getIntent().getStringExtra("deviceType").equals(deviceTypeList.get(i).getValue())) {
                currentDeviceTypeIndex = i;
                if (deviceTypeList.get(i).getControlsConfig() != null && deviceTypeList.get(i).getControlsConfig().size() > 0) {
                    controlConfigList = deviceTypeList.get(i).getControlsConfig();
                    // Shows the first command by default, which agrees with currentPosition
                    // starting at 0.
                    iievCmdName.setItemValue(deviceTypeList.get(i).getControlsConfig().get(0).getName());
                    cmdNames = new String[deviceTypeList.get(i).getControlsConfig().size()];
                    for (int j = 0; j < deviceTypeList.get(i).getControlsConfig().size(); j++) {
                        cmdNames[j] = deviceTypeList.get(i).getControlsConfig().get(j).getName();
                    }
                    // Build the parameter inputs of the first command
                    for (int j = 0; j < deviceTypeList.get(i).getControlsConfig().get(0).getParams().size(); j++) {
                        // Any type containing "date", such as "date" or "datetime", gets a time
                        // view. This test runs first, so such a type never reaches the enum
                        // branch. A missing type falls through to the free-text view.
                        if (deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType() != null && deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType().contains("date")) {
                            CmdParamsTimeView cmdParamsTimeView = new CmdParamsTimeView(this);
                            cmdParamsTimeView.setMust(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).isMust());
                            cmdParamsTimeView.setFieldName(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamkey());
                            cmdParamsTimeView.setItemName(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamName());
                            cmdParamsTimeView.setParamType(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType());
                            cmdParamsTimeView.setUnit(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getUnit());
                            cmdParamsTimeViewList.add(cmdParamsTimeView);
                            llContainer.addView(cmdParamsTimeView);
                        } else if (deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType() != null && deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType().contains("enum")) {
                            InstallItemEnumView installItemEnumView = new InstallItemEnumView(this);
                            installItemEnumView.setFieldName(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamkey());
                            installItemEnumView.setParamType(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType());
                            installItemEnumView.setUnit(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getUnit());
                            installItemEnumView.setMust(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).isMust());
                            installItemEnumView.setItemName(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamName());
                            installItemEnumView.setHint("点击选择" + deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamName());
                            installItemEnumViewList.add(installItemEnumView);
                            llContainer.addView(installItemEnumView);
                        } else {
                            InstallItemNormalView installItemNormalView = new InstallItemNormalView(this);
                            installItemNormalView.setFieldName(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamkey());
                            installItemNormalView.setMust(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).isMust());
                            installItemNormalView.setItemName(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamName());
                            installItemNormalView.setUnit(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getUnit());
                            installItemNormalView.setParamType(deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamType());
                            installItemNormalView.setHint("请输入" + deviceTypeList.get(i).getControlsConfig().get(0).getParams().get(j).getParamName());
                            installItemNormalViewList.add(installItemNormalView);
                            llContainer.addView(installItemNormalView);
                        }
                    }
                }
            }
        }

        // Must run after the rows are added, because it only binds listeners to views already in
        // the lists.
        initClickListener();
    }

    /**
     * Binds a listener to every row now in the enum and time lists. Each listener keeps its list
     * position in a final local, so the lists must not be reordered while those rows are shown. It
     * is called again after each rebuild in onClick.
     */
    public void initClickListener() {
        for (int i = 0; i < installItemEnumViewList.size(); i++) {
            final int position = i;
            installItemEnumViewList.get(i).setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentEditEnumViewIndex = position;
                    // The loading dialog opened here is closed by onEnmuSuccess or onEnmuFailed.
                    // The tapped row's field name is the key sent in the options request.
                    LoadingDialogManager.getInstance().show(ControlByConfigActivity.this);
                    mInstallPresenter.getEnmuMap(installItemEnumViewList.get(currentEditEnumViewIndex).getFieldName());
                }
            });
        }

        for (int i = 0; i < cmdParamsTimeViewList.size(); i++) {
            final int position = i;
            cmdParamsTimeViewList.get(i).setOnItemClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    currentEditTimeViewIndex = position;
                    // Theme 0 means the context's default dialog theme. The initial year, month
                    // and day come from the row's stored value through the getCurrentSelect
                    // helpers, so reopening the picker shows the previous choice.
                    DatePickerDialog datePickerDialog=new DatePickerDialog(ControlByConfigActivity.this, 0, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based, hence the +1. For example, month 2
                            // and day 5 become "03" and "05", giving a value shaped "YYYY-03-05".
                            String date = year + "-" + formatDateField(month + 1) + "-" + formatDateField(dayOfMonth);
                            // Only the exact type "datetime" appends the current clock time, and
                            // that full string is both shown and stored. Every other date type
                            // shows just the date and stores it with " 00:00:00", so stored values
                            // always have the "YYYY-MM-DD hh:mm:ss" shape that the helpers below
                            // parse.
                            if (cmdParamsTimeViewList.get(position).getParamType().equals("datetime")) {
                                String time = date + " " + formatDateField(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + formatDateField(Calendar.getInstance().get(Calendar.MINUTE)) + ":" + formatDateField(Calendar.getInstance().get(Calendar.SECOND));
                                cmdParamsTimeViewList.get(position).setShowValue(time);
                                cmdParamsTimeViewList.get(position).setItemValue(time);
                            } else {
                                String time = date + " 00:00:00";
                                cmdParamsTimeViewList.get(position).setShowValue(date);
                                cmdParamsTimeViewList.get(position).setItemValue(time);
                            }
                        }
                    },getCurrentSelectYear(cmdParamsTimeViewList.get(position).getItemValue()),getCurrentSelectMonth(cmdParamsTimeViewList.get(position).getItemValue()),getCurrentSelectDay(cmdParamsTimeViewList.get(position).getItemValue()));
                    datePickerDialog.show();
                }
            });
        }
    }
    /**
     * Reads the year from characters 0 to 4 of a stored "YYYY-MM-DD..." value. A null or empty
     * value falls back to the current year.
     */
    @SuppressLint("NewApi")
    public int getCurrentSelectYear(String dateValue){
        if(dateValue==null||"".equals(dateValue)){
            return Calendar.getInstance().get(Calendar.YEAR);
        }
        return Integer.parseInt(dateValue.substring(0,4));
    }
    @SuppressLint("NewApi")
    public int getCurrentSelectMonth(String dateValue){
        if(dateValue==null||"".equals(dateValue)){
            return Calendar.getInstance().get(Calendar.MONTH);
        }
        // Characters 5 to 7 hold the month, and 1 is subtracted to match the zero-based month that
        // DatePickerDialog expects, so "03" gives 2. The fallback Calendar.MONTH is already
        // zero-based.
        return Integer.parseInt(dateValue.substring(5,7))-1;
    }
    @SuppressLint("NewApi")
    public int getCurrentSelectDay(String dateValue){
        if(dateValue==null||"".equals(dateValue)){
            return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }
        // Characters 8 to 10 hold the day of month, which is used unchanged.
        return Integer.parseInt(dateValue.substring(8,10));
    }
    /**
     * Pads values below 10 with a leading zero: 7 becomes "07", and 12 stays "12".
     */
    public String formatDateField(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    /**
     * Each presenter receives this activity both as context and as view, and is attached and
     * started before any request is made.
     */
    private void initPresenter() {
        presenter = new ControlByConfigPresenter(this);
        presenter.attachView(this);
        presenter.onCreate();

        mInstallPresenter = new InstallPresenter(this);
        mInstallPresenter.attachView(this);
        mInstallPresenter.onCreate();
    }

    /**
     * Reads the JSON list stored under "deviceTypeList" and puts an empty entity ahead of the
     * parsed entries.
     */
    private void initDeviceTypeData() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<DeviceTypeEntity>>() {
        }.getType();
        deviceTypeList = gson.fromJson(SPUtils.getString("deviceTypeList"), type);
        DeviceTypeEntity deviceTypeEntity = new DeviceTypeEntity();
        deviceTypeList.add(0, deviceTypeEntity);
    }

    /**
     * ButterKnife routes clicks on the command field, the back icon and the send button here.
     */
    @OnClick({R.id.iiev_cmd_name, R.id.iv_back, R.id.btn_send_cmd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iiev_cmd_name:
                if (cmdNames != null && cmdNames.length > 0) {
                    // The picker lists cmdNames, and its index maps straight into
                    // controlConfigList.
                    final OptionPicker optionPicker = new OptionPicker(this, cmdNames);
                    optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(final int index, String item) {
                            // Stored before the rebuild so that the next send uses the newly
                            // chosen command.
                            currentPosition = index;
                            // The container and all three lists are emptied together. Otherwise
                            // initClickListener would bind the old rows again, and the captured
                            // indexes would no longer match the rows on screen.
                            llContainer.removeAllViews();
                            cmdParamsTimeViewList.clear();
                            installItemNormalViewList.clear();
                            installItemEnumViewList.clear();

                            iievCmdName.setItemValue(controlConfigList.get(index).getName());
                            // Splits rows the same three ways as initView (date, then enum, then
                            // free text), but reads the parameters of the picked command from
                            // controlConfigList.
                            for (int j = 0; j < controlConfigList.get(index).getParams().size(); j++) {
                                if (controlConfigList.get(index).getParams().get(j).getParamType() != null && controlConfigList.get(index).getParams().get(j).getParamType().contains("date")) {
                                    CmdParamsTimeView cmdParamsTimeView = new CmdParamsTimeView(ControlByConfigActivity.this);
                                    cmdParamsTimeView.setMust(controlConfigList.get(index).getParams().get(j).isMust());
                                    cmdParamsTimeView.setFieldName(controlConfigList.get(index).getParams().get(j).getParamkey());
                                    cmdParamsTimeView.setItemName(controlConfigList.get(index).getParams().get(j).getParamName());
                                    cmdParamsTimeView.setParamType(controlConfigList.get(index).getParams().get(j).getParamType());
                                    cmdParamsTimeView.setUnit(controlConfigList.get(index).getParams().get(j).getUnit());
                                    cmdParamsTimeViewList.add(cmdParamsTimeView);
                                    llContainer.addView(cmdParamsTimeView);
                                } else if (controlConfigList.get(index).getParams().get(j).getParamType() != null && controlConfigList.get(index).getParams().get(j).getParamType().contains("enum")) {
                                    InstallItemEnumView installItemEnumView = new InstallItemEnumView(ControlByConfigActivity.this);
                                    installItemEnumView.setFieldName(controlConfigList.get(index).getParams().get(j).getParamkey());
                                    installItemEnumView.setParamType(controlConfigList.get(index).getParams().get(j).getParamType());
                                    installItemEnumView.setUnit(controlConfigList.get(index).getParams().get(j).getUnit());
                                    installItemEnumView.setMust(controlConfigList.get(index).getParams().get(j).isMust());
                                    installItemEnumView.setItemName(controlConfigList.get(index).getParams().get(j).getParamName());
                                    installItemEnumView.setHint("点击选择" + controlConfigList.get(index).getParams().get(j).getParamName());
                                    installItemEnumViewList.add(installItemEnumView);
                                    llContainer.addView(installItemEnumView);
                                } else {
                                    InstallItemNormalView installItemNormalView = new InstallItemNormalView(ControlByConfigActivity.this);
                                    installItemNormalView.setFieldName(controlConfigList.get(index).getParams().get(j).getParamkey());
                                    installItemNormalView.setMust(controlConfigList.get(index).getParams().get(j).isMust());
                                    installItemNormalView.setItemName(controlConfigList.get(index).getParams().get(j).getParamName());
                                    installItemNormalView.setParamType(controlConfigList.get(index).getParams().get(j).getParamType());
                                    installItemNormalView.setUnit(controlConfigList.get(index).getParams().get(j).getUnit());
                                    installItemNormalView.setHint("请输入" + controlConfigList.get(index).getParams().get(j).getParamName());
                                    installItemNormalViewList.add(installItemNormalView);
                                    llContainer.addView(installItemNormalView);
                                }
                            }
                            // Binds listeners for the new rows. The removed views are discarded
                            // along with their listeners.
                            initClickListener();
                        }
                    });
                    optionPicker.setSelectedIndex(currentPosition);
                    optionPicker.show();
                } else {
                    Toast.makeText(ControlByConfigActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_cmd:
                // The loading dialog is shown only after validation passes, and onSuccess or
                // onFailed closes it.
                if (isParamsReady()) {
                    LoadingDialogManager.getInstance().show(ControlByConfigActivity.this);
                    presenter.controlByConfig(params);
                }
                break;
            default:
                break;
        }
    }

    // Collects the selected command and its parameters as indexed form fields (params[n].xxx)
    private boolean isParamsReady() {
        // Cleared first so that keys from a previously chosen command with more parameters do not
        // carry over into this request.
        params.clear();
        // Falls back to 0 when the intent has no "deviceID".
        params.put("deviceID", getIntent().getIntExtra("deviceID", 0));
        // Repeats initView's lookup. The command comes from controlsConfig at currentPosition,
        // which is the same list initView stored in controlConfigList.
        for (int i = 0; i < deviceTypeList.size(); i++) {
            if (getIntent().getStringExtra("deviceType").equals(deviceTypeList.get(i).getValue())) {
                if (deviceTypeList.get(i).getControlsConfig() == null || deviceTypeList.get(i).getControlsConfig().isEmpty()) {
                    Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // These seven command-level values are copied unchanged from the selected config
                // entry.
                params.put("cmd", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getCmd());
                params.put("effectiveTime", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getEffectiveTime());
                params.put("group", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getGroup());
                params.put("maxTimes", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getMaxTimes());
                params.put("name", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getName());
                params.put("timeout", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getTimeout());
                params.put("unitLabel", deviceTypeList.get(i).getControlsConfig().get(currentPosition).getUnitLabel());

                // Walks the container's children rather than the three lists, so j is the
                // on-screen position and keys follow display order. A time row followed by a text
                // row yields params[0].paramValue and params[1].paramValue.
                for (int j = 0; j < llContainer.getChildCount(); j++) {
                    if (llContainer.getChildAt(j) instanceof CmdParamsTimeView) {
                        // A time row counts as empty when its value is null, because an untouched
                        // time row holds no value. Any failed required check shows a toast and
                        // returns false, leaving params partly filled, and nothing is sent.
                        if (((CmdParamsTimeView) llContainer.getChildAt(j)).isMust() && ((CmdParamsTimeView) llContainer.getChildAt(j)).getItemValue() == null) {
                            Toast.makeText(this, ((CmdParamsTimeView) llContainer.getChildAt(j)).getItemName() + "不能为空", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        params.put("params[" + j + "].must", ((CmdParamsTimeView) llContainer.getChildAt(j)).isMust());
                        params.put("params[" + j + "].paramName", ((CmdParamsTimeView) llContainer.getChildAt(j)).getItemName());
                        params.put("params[" + j + "].paramType", ((CmdParamsTimeView) llContainer.getChildAt(j)).getParamType());
                        params.put("params[" + j + "].paramValue", ((CmdParamsTimeView) llContainer.getChildAt(j)).getItemValue());
                        params.put("params[" + j + "].paramkey", ((CmdParamsTimeView) llContainer.getChildAt(j)).getFieldName());
                        params.put("params[" + j + "].unit", ((CmdParamsTimeView) llContainer.getChildAt(j)).getUnit());
                    } else if (llContainer.getChildAt(j) instanceof InstallItemEnumView) {
                        // Enum and text rows count as empty when their value equals "".
                        if (((InstallItemEnumView) llContainer.getChildAt(j)).isMust() && "".equals(((InstallItemEnumView) llContainer.getChildAt(j)).getItemValue())) {
                            Toast.makeText(this, ((InstallItemEnumView) llContainer.getChildAt(j)).getItemName() + "不能为空", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        params.put("params[" + j + "].must", ((InstallItemEnumView) llContainer.getChildAt(j)).isMust());
                        params.put("params[" + j + "].paramName", ((InstallItemEnumView) llContainer.getChildAt(j)).getItemName());
                        params.put("params[" + j + "].paramType", ((InstallItemEnumView) llContainer.getChildAt(j)).getParamType());
                        // Sends the option's value half, set by onEnmuSuccess, while the display
                        // name stays in the row's item value.
                        params.put("params[" + j + "].paramValue", ((InstallItemEnumView) llContainer.getChildAt(j)).getItemValueEn());
                        params.put("params[" + j + "].paramkey", ((InstallItemEnumView) llContainer.getChildAt(j)).getFieldName());
                        params.put("params[" + j + "].unit", ((InstallItemEnumView) llContainer.getChildAt(j)).getUnit());
                    } else if (llContainer.getChildAt(j) instanceof InstallItemNormalView) {
                        if (((InstallItemNormalView) llContainer.getChildAt(j)).isMust() && "".equals(((InstallItemNormalView) llContainer.getChildAt(j)).getItemValue())) {
                            Toast.makeText(this, ((InstallItemNormalView) llContainer.getChildAt(j)).getItemName() + "不能为空", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        params.put("params[" + j + "].must", ((InstallItemNormalView) llContainer.getChildAt(j)).isMust());
                        params.put("params[" + j + "].paramName", ((InstallItemNormalView) llContainer.getChildAt(j)).getItemName());
                        params.put("params[" + j + "].paramType", ((InstallItemNormalView) llContainer.getChildAt(j)).getParamType());
                        params.put("params[" + j + "].paramValue", ((InstallItemNormalView) llContainer.getChildAt(j)).getItemValue());
                        params.put("params[" + j + "].paramkey", ((InstallItemNormalView) llContainer.getChildAt(j)).getFieldName());
                        params.put("params[" + j + "].unit", ((InstallItemNormalView) llContainer.getChildAt(j)).getUnit());
                    }
                }
            }
        }

        // Also returns true when no entry matches the device type. In that case params holds only
        // deviceID.
        return true;
    }

    @Override
    public void onSuccess(ControlByConfigResultEntity entity) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String error) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnmuSuccess(final KeyValueType entity, final String fieldName) {
        LoadingDialogManager.getInstance().dismiss();
        if (entity.getData() != null && entity.getData().size() > 0) {
            final String[] stringsNameCN = new String[entity.getData().size()];
            final String[] stringsNameEn = new String[entity.getData().size()];
            for (int i = 0; i < entity.getData().size(); i++) {
                stringsNameCN[i] = entity.getData().get(i).getName();
                stringsNameEn[i] = entity.getData().get(i).getValue();
            }
            OptionPicker optionPicker = new OptionPicker(this, stringsNameCN);
            optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    installItemEnumViewList.get(currentEditEnumViewIndex).setItemValue(stringsNameCN[index]);
                    installItemEnumViewList.get(currentEditEnumViewIndex).setItemValueEn(stringsNameEn[index]);
                }
            });
            optionPicker.show();
        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onEnmuFailed(String error) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "获取数据失败：" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInstallSuccess(OperateResult operateResult) {

    }

    @Override
    public void onInstallFailed(String error) {

    }
}
