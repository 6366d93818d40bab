/*
 * Shows a horizontal list of period strategies and, for the selected one, a vertical list of at
 * most eight timed light-grade controls that the user can add, retime, delete, save as new, update
 * or send to a street or device. Data comes in through LightPeriodAutoPresenter: getPeriodList
 * fills mPeriodList via onAutoSuccess, which selects the first entry and requests its controls,
 * and onTimeControlSuccess then replaces mTimeControlList. Both adapters are built on the same
 * list objects the fragment holds, so every change is made in place and followed by a notify call.
 * New controls return from LightPeriodAddActivity through onActivityResult, while edits to
 * existing ones arrive through the TimeControlAdapter callbacks and are checked for overlap by
 * isAccess.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.PeriodListBean;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;
import com.garrora.universalthingssystem.http.presenter.LightPeriodAutoPresenter;
import com.garrora.universalthingssystem.http.view.LightPeriodAutoView;
import com.garrora.universalthingssystem.ui.activity.LightPeriodAddActivity;
import com.garrora.universalthingssystem.ui.adapter.PeriodControlAdapter;
import com.garrora.universalthingssystem.ui.adapter.TimeControlAdapter;
import com.garrora.universalthingssystem.ui.dialog.MyAlertDialog;
import com.garrora.universalthingssystem.ui.dialog.ResetPeriodDialog;
import com.garrora.universalthingssystem.ui.entity.TimeControlItem;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.DialogUtils;
import com.garrora.universalthingssystem.utils.DateUtil;
import com.garrora.universalthingssystem.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 时段控制auto
 */

public class LightPeriodAutoFragment extends Fragment implements LightPeriodAutoView {

    /**
     * Bound in onCreateView and released in onDestroyView, so it is only valid while the view
     * exists.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_add_time_control)
    LinearLayout llAddTimeControl;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rv_times)
    RecyclerView rvTimes;
    @BindView(R.id.txt_mode_count)
    TextView txtModeCount;
    @BindView(R.id.btn_upload_street)
    Button btnUploadStreet;
    @BindView(R.id.btn_upload_device)
    Button btnUploadDevice;
    @BindView(R.id.ll_strategy)
    RelativeLayout llStrategy;
    /**
     * Created and attached in initPresenter and stopped in onDestroyView.
     */
    private LightPeriodAutoPresenter mPresenter;
    private PeriodControlAdapter mControlAdapter;
    private TimeControlAdapter rAdapter;
    /**
     * Parallel lists rebuilt from mPeriodList each time the select icon is tapped, so index k in
     * periodName and id describes the same period.
     */
    private List<String> periodName = new ArrayList<>();
    private List<Integer> id = new ArrayList<>();
    /**
     * Backs mControlAdapter directly. Selection is kept in each entry's isSelect flag, and
     * addPeriod and editPeriod act on the entry or entries that have it set.
     */
    private List<PeriodListBean.DataBean.ViewDataBean> mPeriodList = new ArrayList<>();

    /**
     * Request code for LightPeriodAddActivity, matched again in onActivityResult.
     */
    private static final int ADD_TIME_CONTROL = 0;
    private List<TimeControlItem> items = new ArrayList<>();
    /**
     * Controls of the selected period, shared with rAdapter. The size is held to eight by hiding
     * llAddTimeControl and by the size check in onViewClicked, and new entries are sorted by start
     * time.
     */
    private List<TimeControlListBean.DataBean.PeriodControlsBean> mTimeControlList = new ArrayList<>();

    View view;
    /**
     * Read from the fragment arguments; it chooses strategyType, the target sent by sendControl
     * and how group numbers are built in addPeriod and editPeriod.
     */
    private boolean isFromStreet;
    private String strategyType;
    private String mDeviceType;
    private String enityID;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initAdapter runs, because that method uses rvContent, rvTimes and
        // the other bound fields.
        view = inflater.inflate(R.layout.fragment_light_period_auto, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard keeps a second onCreateView on the same instance from registering twice.
        // Because both subscribers are sticky, any sticky MessageEvent or Map already posted is
        // delivered during this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must be non-null here; a missing isFromStreet key reads as false, which
        // gives the "single" strategy type.
        isFromStreet = getArguments().getBoolean("isFromStreet");
        if (isFromStreet) {
            strategyType = "group";
        } else {
            strategyType = "single";
        }
        mDeviceType = getArguments().getString("deviceType");
        enityID = getArguments().getString("enityID");
        initPresenter();
        initAdapter();
        return view;
    }

    /**
     * Creates the presenter, attaches this fragment as its view and then asks for the period list,
     * whose result arrives in onAutoSuccess or onAutoFailed.
     */
    private void initPresenter() {
        mPresenter = new LightPeriodAutoPresenter(getActivity());
        mPresenter.onCreate();
        mPresenter.attachView(this);

        mPresenter.getPeriodList(strategyType, mDeviceType);
    }

    @OnClick({R.id.iv_select_period, R.id.iv_add, R.id.ll_add_time_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_period:
                // Both lists are cleared first so that repeated taps do not append duplicates.
                periodName.clear();
                id.clear();
                for (PeriodListBean.DataBean.ViewDataBean controlListBean : mPeriodList) {
                    periodName.add(controlListBean.getName());
                    id.add(controlListBean.getID());
                }
                DialogUtils.showBottomDialog(new ResetPeriodDialog(getActivity(), periodName, id));
                break;
            case R.id.iv_add:
                // On confirm, the dialog's data object is cast to String and used as the name of a
                // new local period.
                new MyAlertDialog(getActivity(), 9)
                        .setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(boolean isConfirm, Object data) {
                                if (isConfirm) {
                                    for (PeriodListBean.DataBean.ViewDataBean controlListBean : mPeriodList) {
                                        controlListBean.isSelect = false;
                                    }
                                    // The new period has no ID, so it is inserted at index 0 and
                                    // selected alone with an empty control list. It reaches the
                                    // server only when btn_save calls addPeriod.
                                    PeriodListBean.DataBean.ViewDataBean periodListBean = new PeriodListBean.DataBean.ViewDataBean();
                                    periodListBean.setName((String) data);
                                    periodListBean.isSelect = true;
                                    mPeriodList.add(0, periodListBean);
                                    mControlAdapter.notifyDataSetChanged();
                                    mTimeControlList.clear();
                                    rAdapter.notifyDataSetChanged();
                                    txtModeCount.setText("(0/8)");
                                    llAddTimeControl.setVisibility(View.VISIBLE);
                                }
                            }
                        }).show();
                break;
            case R.id.ll_add_time_control:
                // More than seven means eight controls already exist, so the add screen is not
                // opened.
                if (mTimeControlList.size() > 7) {
                    Toast.makeText(getActivity(), "设置已达上限", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), LightPeriodAddActivity.class);
                    // Passes the current controls so the add screen has the existing times; the
                    // cast works because the list is an ArrayList.
                    if (!mTimeControlList.isEmpty()) {
                        intent.putExtra("timeControlTimes", (Serializable) mTimeControlList);
                    }
                    intent.putExtra("isFromStreet", isFromStreet);
                    startActivityForResult(intent, ADD_TIME_CONTROL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts a date to minutes since midnight, for example 18:30 gives 18*60+30 = 1110. Results
     * range from 0 to 1439 and are compared with the start and end ints that isAccess uses.
     */
    private int timeToInt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Sets up the horizontal period list with single selection and the vertical control list whose
     * callbacks edit mTimeControlList in place.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvContent.setLayoutManager(manager);
        mControlAdapter = new PeriodControlAdapter(mPeriodList);
        rvContent.setAdapter(mControlAdapter);

        mControlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clearing every flag before setting the tapped one keeps at most one period
                // selected through this path.
                for (PeriodListBean.DataBean.ViewDataBean controlListBean : mPeriodList) {
                    controlListBean.isSelect = false;
                }
                mPeriodList.get(i).isSelect = true;
                mControlAdapter.notifyDataSetChanged();
                // An entry whose ID is not above 0 has no controls to fetch, for example one added
                // through iv_add, which never sets an ID; its time list is just cleared and the
                // counter and add row follow.
                if (mPeriodList.get(i).getID() > 0)
                    mPresenter.getTimeControlList(mPeriodList.get(i).getID());
                else {
                    mTimeControlList.clear();
                    rAdapter.notifyDataSetChanged();
                    txtModeCount.setText("(0/8)");
                    llAddTimeControl.setVisibility(View.VISIBLE);
                }
            }
        });

        rvTimes.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the shared list plus a listener. Each callback gets the row
        // position and mutates the list entry at that index.
        rAdapter = new TimeControlAdapter(getContext(), isFromStreet, mTimeControlList, new TimeControlAdapter.DeleteListener() {

            @Override
            public void delete(int position) {
                // Removes the row, increments the adapter's changeCount and refreshes the "(n/8)"
                // counter. The add row reappears once the count falls below eight.
                mTimeControlList.remove(position);
                rAdapter.notifyDataSetChanged();
                rAdapter.changeCount++;
                txtModeCount.setText(String.format("(%d/8)", mTimeControlList.size()));
                if (mTimeControlList.size() < 8) {
                    llAddTimeControl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void modifyStart(int hourOfDay, int minute, int position) {
                // The new start is converted to minutes, for example 6:15 gives 375, and checked
                // against the row's stored end. The row's string and int starts change only if
                // isAccess accepts the pair; otherwise a toast is shown.
                int start = hourOfDay * 60 + minute;
                int end = timeToInt(DateUtil.strToDateLong(mTimeControlList.get(position).getEndTime()));
                if (isAccess(start, end, position)) {
                    mTimeControlList.get(position).setStartTime(DateUtil.dateToStrLong(getCalendar(hourOfDay, minute)));
                    mTimeControlList.get(position).setStart(start);
                    rAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "时间设置重复", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void modifyEnd(int hourOfDay, int minute, int position) {
                // Mirror of modifyStart: the new end is combined with the row's stored start, and
                // both the end string and the end int are updated only when isAccess accepts them.
                int end = hourOfDay * 60 + minute;
                int start = timeToInt(DateUtil.strToDateLong(mTimeControlList.get(position).getStartTime()));
                if (isAccess(start, end, position)) {
                    mTimeControlList.get(position).setEndTime(DateUtil.dateToStrLong(getCalendar(hourOfDay, minute)));
                    mTimeControlList.get(position).setEnd(end);
                    rAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "时间设置重复", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void modifyLightGrade(int lightGrade, int position) {
                // Light grade does not affect timing, so it is stored without any overlap check.
                mTimeControlList.get(position).setLightGrade(lightGrade);
                rAdapter.notifyDataSetChanged();
            }
        });
        rvTimes.setAdapter(rAdapter);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDelRefresh(MessageEvent messageEvent) {
        if (TextUtils.equals(messageEvent.getMessageName(), "refresh")) {
            mPresenter.getPeriodList(strategyType, mDeviceType);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEdtRefresh(Map<String, Object> map) {
        int position = (int) map.get("position");
        for (PeriodListBean.DataBean.ViewDataBean viewDataBean : mPeriodList) {
            viewDataBean.isSelect = false;
        }
        PeriodListBean.DataBean.ViewDataBean periodListBean = new PeriodListBean.DataBean.ViewDataBean();
        periodListBean.setName((String) map.get("name"));
        periodListBean.isSelect = true;
        periodListBean.setID(mPeriodList.get(position).getID());
        periodListBean.setCoID(mPeriodList.get(position).getCoID());
        periodListBean.setCoName(mPeriodList.get(position).getCoName());
        periodListBean.setCreateTime(mPeriodList.get(position).getCreateTime());
        periodListBean.setUpdateTime(mPeriodList.get(position).getUpdateTime());
        periodListBean.setDeviceType(mPeriodList.get(position).getDeviceType());
        periodListBean.setStrategyType(mPeriodList.get(position).getStrategyType());
        mPeriodList.set(position, periodListBean);
        mControlAdapter.notifyDataSetChanged();
        mPresenter.getTimeControlList(mPeriodList.get(position).getID());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "进入fragment");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_TIME_CONTROL:
                    TimeControlListBean.DataBean.PeriodControlsBean controlsBean = (TimeControlListBean.DataBean.PeriodControlsBean) data.getSerializableExtra("CONTROL_CONTENT");
                    mTimeControlList.add(controlsBean);
                    sort(mTimeControlList);
                    rAdapter.changeCount++;
                    for (int i = 0; i < mTimeControlList.size(); i++) {
                        Log.e("ContentValues", "onActivityResult: " + DateUtil.toHHmm2(DateUtil.strToDateLong(mTimeControlList.get(i).getStartTime())) + "--" +
                                DateUtil.toHHmm2(DateUtil.strToDateLong(mTimeControlList.get(i).getEndTime()))+"////"+mTimeControlList.get(i).getStart()+"--"+mTimeControlList.get(i).getEnd());

                    }
                    // Hands the same list object back to the adapter after sorting, so the adapter
                    // shows the new order.
                    rAdapter.setmData(mTimeControlList);
                    txtModeCount.setText(String.format("(%d/8)", mTimeControlList.size()));

                    if (mTimeControlList.size() > 7) {
                        llAddTimeControl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Builds today's date at the given hour and minute with seconds and milliseconds zeroed. The
     * string stored on the control therefore carries the current date.
     */
    private Date getCalendar(int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time1 = calendar.getTime();
        return time1;
    }

    /**
     * Overlap counter used by isAccess, set back to 0 for each entry compared and where isAccess
     * returns false.
     */
    private int count;

    /**
     * Returns true when there are no controls. For every other row j, it walks each minute x of
     * j's span and looks for x in the candidate span; each x found adds one to count, and a second
     * hit rejects. Only one shared minute is allowed. With row j at 480-600, a candidate of
     * 600-700 shares only minute 600 and is accepted. A candidate of 590-700 matches 590 and then
     * 591, so count reaches 2 and it is rejected.
     */
    private boolean isAccess(int start, int end, int pos) {
        if (mTimeControlList != null && !mTimeControlList.isEmpty()) {
            Log.e("ContentValues", "onViewClicked: 数据不为空,size:" + mTimeControlList.size());
        } else {
            return true;
        }
        for (int j = 0; j < mTimeControlList.size(); j++) {
            if (j == pos) {
                continue;
            }
            count = 0;
            // Row j does not wrap past midnight, so its span is start through end inclusive.
            if (mTimeControlList.get(j).getStart() < mTimeControlList.get(j).getEnd()) {  //没有跨天的
                for (int x = mTimeControlList.get(j).getStart(); x < mTimeControlList.get(j).getEnd() + 1; x++) {
                    // A candidate with start equal to or greater than end is treated as wrapping;
                    // this includes start == end.
                    if (start < end) {
                        for (int y = start; y < end + 1; y++) {
                            if (y == x) {
                                count++;
                                Log.e("ContentValues", "isAccess: count:" + count);
                                if (count > 1) {
                                    count = 0;
                                    return false;
                                }
                                break;
                            }

                        }
                    } else {    //跨天的时间
                        // A wrapping candidate is scanned in two halves, evening from start and
                        // morning from 0 to end. Hits in either half add to the same count.
                        for (int y = start; y < 1439; y++) {
                            if (y == x) {
                                count++;
                                Log.e("ContentValues", "isAccess: count:" + count);
                                if (count > 1) {
                                    count = 0;
                                    return false;
                                }
                                break;
                            }

                        }
                        for (int y = 0; y < end + 1; y++) {
                            if (y == x) {
                                count++;
                                Log.e("ContentValues", "isAccess: count:" + count);
                                if (count > 1) {
                                    count = 0;
                                    return false;
                                }
                                break;
                            }

                        }
                    }

                }
            } else {     //有跨天的
                // Row j wraps, so its span is scanned as the evening part from its start and then
                // the morning part from 0 to its end.
                for (int x = mTimeControlList.get(j).getStart(); x < 1439; x++) {
                    if (start < end) {
                        for (int y = start; y < end + 1; y++) {
                            if (y == x) {
                                count++;
                                Log.e("ContentValues", "isAccess: count:" + count);
                                if (count > 1) {
                                    count = 0;
                                    return false;
                                }
                                break;
                            }
                        }
                    } else {    //是跨天的跨天
                        // Two wrapping spans always share the time around midnight, so the
                        // candidate is rejected here without counting.
                        return false;
                    }

                }
                for (int x = 0; x < mTimeControlList.get(j).getEnd() + 1; x++) {
                    if (start < end) {
                        for (int y = start; y < end + 1; y++) {
                            if (y == x) {
                                count++;
                                Log.e("ContentValues", "isAccess: count:" + count);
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

        }
        return true;
    }

    /**
     * Sorts in place by the parsed start time in milliseconds, so the date in the string counts as
     * well as the hour and minute. Collections.sort is stable, so controls with equal starts keep
     * their current order.
     */
    private void sort(List<TimeControlListBean.DataBean.PeriodControlsBean> items) {
        // 使用比较器类匿名内部类
        Collections.sort(items, new Comparator<TimeControlListBean.DataBean.PeriodControlsBean>() {
            @Override
            public int compare(TimeControlListBean.DataBean.PeriodControlsBean lhs, TimeControlListBean.DataBean.PeriodControlsBean rhs) {
                if (DateUtil.strToDateLong(lhs.getStartTime()).getTime() == DateUtil.strToDateLong(rhs.getStartTime()).getTime()) {
                    return 0;
                } else if (DateUtil.strToDateLong(lhs.getStartTime()).getTime() > DateUtil.strToDateLong(rhs.getStartTime()).getTime()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_save, R.id.btn_upload_street, R.id.btn_upload_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                addPeriod();
                break;
            case R.id.btn_upload_device:
                sendControl();
                break;
            case R.id.btn_upload_street:
                editPeriod();
                break;
        }
    }

    /**
     * Needs at least one period and one control. The strategy ID is read from the first control
     * and wrapped in JSON such as {"needSendPeriod":"true","periodControlStrategyID":"12"}. It is
     * sent for enityID with target "street" or "device".
     */
    private void sendControl() {
        if (mPeriodList.size() > 0 && mTimeControlList.size() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("needSendPeriod", "true");
            map.put("periodControlStrategyID", mTimeControlList.get(0).getPeriodControlStrategyID() + "");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            mPresenter.sendControl(enityID, "setAutoMode", isFromStreet ? "street" : "device", json);

        } else {
            T.showShort(getActivity(), "请新建策略");
        }
    }


    /**
     * For a selected period with controls, this builds form-style keys per control. For example,
     * two controls give periodControls[0].startTime, periodControls[1].startTime and so on.
     * groupList gets every group of each control in street mode, or a single 1 per control
     * otherwise. coID and name come from the fragment arguments and the selected entry.
     */
    private void addPeriod() {
        HashMap<String, Object> map = new HashMap<>();
        List<Integer> groupList = new ArrayList<>();
        for (int x = 0; x < mPeriodList.size(); x++) {
            if (mPeriodList.get(x).isSelect) {
                if (mTimeControlList.size() > 0) {


                    map.put("strategyType", strategyType);
                    map.put("coName", getArguments().getString("coName"));
                    map.put("deviceType", mDeviceType);
                    for (int i = 0; i < mTimeControlList.size(); i++) {
                        map.put("periodControls[" + i + "].startTime", mTimeControlList.get(i).getStartTime());
                        map.put("periodControls[" + i + "].endTime", mTimeControlList.get(i).getEndTime());
                        map.put("periodControls[" + i + "].lightGrade", mTimeControlList.get(i).getLightGrade() + "");
                        if (isFromStreet) {
                            for (int j = 0; j < mTimeControlList.get(i).getGroups().size(); j++) {
                                groupList.add(mTimeControlList.get(i).getGroups().get(j));
                            }
                            // In street mode groupNum is the control's own value; otherwise it is
                            // fixed at 1, matching the 1 added to groupList.
                            map.put("periodControls[" + i + "].groupNum", mTimeControlList.get(i).getGroupNum());
                        } else {
                            map.put("periodControls[" + i + "].groupNum", 1);
                            groupList.add(1);
                        }
                    }
                    map.put("coID", getArguments().getInt("coID") + "");
                    map.put("name", mPeriodList.get(x).getName());
                    mPresenter.addPeriod(groupList, map);
                } else {
                    T.showShort(getActivity(), "请添加时段控制");
                }
            }
        }
    }

    /**
     * Like addPeriod, but identity fields such as ID, coID, coName and strategyType come from the
     * selected entry so the server updates that strategy. It also adds the per-control ID,
     * strategy ID and timestamps.
     */
    private void editPeriod() {
        HashMap<String, Object> map = new HashMap<>();
        List<Integer> groupList = new ArrayList<>();
        for (int x = 0; x < mPeriodList.size(); x++) {
            if (mPeriodList.get(x).isSelect) {
                if (mTimeControlList.size() > 0) {

                    map.put("strategyType", mPeriodList.get(x).getStrategyType());
                    map.put("coName", mPeriodList.get(x).getCoName());
                    map.put("deviceType", mDeviceType);
                    map.put("ID", mPeriodList.get(x).getID() + "");
                    map.put("coID", mPeriodList.get(x).getCoID() + "");
                    map.put("name", mPeriodList.get(x).getName());


                    for (int i = 0; i < mTimeControlList.size(); i++) {
                        // These top-level keys are overwritten on each pass, so after the loop
                        // they hold the last control's createTime and updateTime.
                        map.put("createTime", mTimeControlList.get(i).getCreateTime());
                        map.put("updateTime", mTimeControlList.get(i).getUpdateTime());
                        map.put("periodControls[" + i + "].startTime", mTimeControlList.get(i).getStartTime());
                        map.put("periodControls[" + i + "].endTime", mTimeControlList.get(i).getEndTime());
                        map.put("periodControls[" + i + "].lightGrade", mTimeControlList.get(i).getLightGrade() + "");
                        if (isFromStreet) {
                            for (int j = 0; j < mTimeControlList.get(i).getGroups().size(); j++) {
                                groupList.add(mTimeControlList.get(i).getGroups().get(j));
                            }
                            map.put("periodControls[" + i + "].groupNum", mTimeControlList.get(i).getGroupNum());
                            map.put("strategyType_CN", "组策略");
                        } else {
                            groupList.add(1);
                            map.put("periodControls[" + i + "].groupNum", 1);
                            map.put("strategyType_CN", "单策略");
                        }
                        // Controls whose ID is not above 0 are sent without an ID key, while the
                        // others carry theirs.
                        if (mTimeControlList.get(i).getID() > 0)
                            map.put("periodControls[" + i + "].ID", mTimeControlList.get(i).getID());

                        // Every control is given the strategy ID of control 0, not its own.
                        map.put("periodControls[" + i + "].periodControlStrategyID", mTimeControlList.get(0).getPeriodControlStrategyID() + "");
                        map.put("periodControls[" + i + "].createTime", mTimeControlList.get(i).getCreateTime());
                        map.put("periodControls[" + i + "].updateTime", mTimeControlList.get(i).getUpdateTime());

                    }
                    mPresenter.editPeriod(groupList, map);
                } else {
                    T.showShort(getActivity(), "请添加时段控制");
                }
            }
        }
    }

    @Override
    public void onAutoFailed(String error) {
        T.showShort(getContext(), error);
    }

    @Override
    public void onAutoSuccess(PeriodListBean bean) {
        mPeriodList.clear();
        mPeriodList.addAll(bean.getData().getViewData());
        mControlAdapter.notifyDataSetChanged();
        if (mPeriodList != null && mPeriodList.size() > 0) {
            mPeriodList.get(0).isSelect = true;
            mPresenter.getTimeControlList(mPeriodList.get(0).getID());
        } else {
            mTimeControlList.clear();
            txtModeCount.setText("(0/8)");
            rAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onTimeControlSuccess(TimeControlListBean bean) {
        mTimeControlList.clear();
        mTimeControlList.addAll(bean.getData().getPeriodControls());
        rAdapter.notifyDataSetChanged();
        txtModeCount.setText(String.format("(%d/8)", mTimeControlList.size()));
        llAddTimeControl.setVisibility(mTimeControlList.size() > 7 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addPeriodSuccess(BaseBean bean) {
        T.showShort(getActivity(), bean.getMsg());
        mPresenter.getPeriodList(strategyType, mDeviceType);
    }

    @Override
    public void editPeriodSuccess(BaseBean bean) {
        T.showShort(getActivity(), bean.getMsg());
    }

    @Override
    public void removePeriodSuccess(BaseBean bean) {

    }

    @Override
    public void sendControlSuccess(BaseBean bean) {
        T.showShort(getActivity(), bean.getMsg());
    }
}
