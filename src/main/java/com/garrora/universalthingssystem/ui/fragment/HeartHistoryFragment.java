/*
 * Shows a device's stored history as a scrolling column of line charts, one chart per series,
 * filtered through a full-screen popup. The presenter is created and attached when the view is
 * built, and its callbacks drive the flow. onCollectionUnit loads the units and asks for the first
 * unit's channels. onChannelList marks every channel selected and requests history the first time
 * only. historyDataSuccess stores the result and draws it. At most ten charts are on screen at
 * once: chartTop and chartEnd mark the window into the series, and scrolling to either edge slides
 * that window by one chart. The popup's choices are kept in fields and read when its confirm
 * button is pressed.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.presenter.HeartHistoryPresenter;
import com.garrora.universalthingssystem.http.view.HeartHistoryView;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.adapter.ChannelSimpleAdapter;
import com.garrora.universalthingssystem.ui.adapter.CollectionUnitSimpleAdapter;
import com.garrora.universalthingssystem.ui.widgets.CommonLineChart;
import com.garrora.universalthingssystem.ui.widgets.RecycleScrollView;
import com.garrora.universalthingssystem.utils.DateUtil;
import com.garrora.universalthingssystem.utils.ScreenUtil;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 设备历史数据展示的动态心电图
 */
public class HeartHistoryFragment extends Fragment implements HeartHistoryView {

    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rs_content)
    RecycleScrollView rsContent;
    Unbinder unbinder;
    /**
     * Units from the presenter. Each unit's chooseChannels holds its channel list with the
     * per-channel selection flags that the channel popup toggles. It is null until
     * onCollectionUnit runs.
     */
    private List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnits;
    private PopupWindow popupWindow;
    private View popView;
    private HeartHistoryPresenter mPresenter;

    private PopViewHolder viewHolder;
    /**
     * Index into collectionUnits of the unit the popup currently shows. It is reset to 0 whenever
     * a new unit list arrives.
     */
    private int chooseIndex = 0;

    /**
     * Count sent with each history request. The picker in the popup changes it in steps of 5
     * between 10 and 100.
     */
    private int pageSize = 20;
    private Date startTime, endTime;
    /**
     * Cleared after the first channel list arrives, so only that callback triggers an automatic
     * history request. Later requests come from the popup's confirm button.
     */
    private boolean isFirst = true;
    private List<CommonLineChart> charts = new ArrayList<>();

    /**
     * Window into resData.series that is drawn: indices from chartTop up to but not including
     * chartEnd. chartSize is the number of chart views the column holds. All three are reset to 0
     * before each new result is drawn.
     */
    private int chartTop = 0;
    private int chartEnd = 0;
    private int chartSize = 0;

    View view;

    /**
     * First data entry of the last successful history result. While it is null, the paging methods
     * do nothing.
     */
    private HeartHistoryChannels.DataBean resData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_heart_history, viewGroup, false);
        // Binds the @BindView fields above to views in the inflated layout. The returned unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The presenter answers through the HeartHistoryView methods below, and onDestroy stops
        // it.
        mPresenter = new HeartHistoryPresenter(getContext());
        mPresenter.attachView(this);
        mPresenter.onCreate();
        startTime = new Date();
        endTime = new Date();
        // Default range: start is midnight ten days ago and end is 23:59:59 today. Ten days is 10
        // × 86,400,000 ms = 864,000,000 ms, which still fits in an int. Both dates are set before
        // initPopWindow, so its labels show them.
        startTime.setTime(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 10);
        startTime.setHours(0);
        startTime.setMinutes(0);
        startTime.setSeconds(0);
        endTime.setHours(23);
        endTime.setMinutes(59);
        endTime.setSeconds(59);
        initPopWindow();
        // Reaching the bottom slides the chart window one series down. Reaching the top slides it
        // one series up.
        rsContent.setScrollChangedListener(new RecycleScrollView.ScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                nextPage();
            }

            @Override
            public void onScrolledToTop() {
                lastPage();
            }
        });
        return view;
    }


    /**
     * Builds the selection popup once and wires every control in it. Each handler writes into the
     * fragment's fields, and the confirm button turns those fields into a history request.
     */
    private void initPopWindow() {
        popView = View.inflate(getContext(), R.layout.pop_device_history_select, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        viewHolder = new PopViewHolder(popView);
        viewHolder.txtStartTime.setText(DateUtil.toyyyyMMddHHmmss(startTime));
        viewHolder.txtEndTime.setText(DateUtil.toyyyyMMddHHmmss(endTime));

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        }); //关闭

        viewHolder.layoutCollectionUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no units are loaded, a tap asks for them instead of opening the list.
                // onCollectionUnit handles the answer.
                if (collectionUnits == null || collectionUnits.size() <= 0) {
                    //重新获取采集单元
                    getCollectionUnit();
                } else {
                    CollectionUnitSimpleAdapter _adapter = new CollectionUnitSimpleAdapter(collectionUnits);
                    View _popView = View.inflate(getContext(), R.layout.pop_recycle_view, null);
                    TextView txtTitle = _popView.findViewById(R.id.txt_title);
                    RecyclerView rvContent = _popView.findViewById(R.id.rv_content);
                    TextView txtChooseAll = _popView.findViewById(R.id.txt_choose_all);
                    txtChooseAll.setVisibility(View.GONE);
                    txtTitle.setText("请选择采集单元");
                    // The popup is focusable and has a background drawable, so a touch outside it
                    // closes it.
                    final PopupWindow _popupWindow = new PopupWindow(_popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    _popupWindow.setTouchable(true);
                    _popupWindow.setBackgroundDrawable(new ColorDrawable());
                    rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvContent.setAdapter(_adapter);
                    rvContent.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Picking a unit makes it current and fetches its channels.
                            // onChannelList stores those channels under this same position.
                            viewHolder.txtCollectionUnit.setText(collectionUnits.get(position).unitName);
                            chooseIndex = position;
                            mPresenter.getChannelList(chooseIndex, collectionUnits.get(position).unitID);
                            _popupWindow.dismiss();
                        }
                    });
                    _popupWindow.showAtLocation(_popView, Gravity.BOTTOM, 0, 0);
                }
            }
        }); //采集单元选择

        viewHolder.layoutChannels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel list opens only after the current unit's channels have been stored.
                // Otherwise the tap does nothing.
                if (collectionUnits == null || chooseIndex >= collectionUnits.size() || collectionUnits.get(chooseIndex) == null || collectionUnits.get(chooseIndex).chooseChannels == null) {
                    return;
                }
                ChannelSimpleAdapter _adapter = new ChannelSimpleAdapter(collectionUnits.get(chooseIndex).chooseChannels);
                View _popView = View.inflate(getContext(), R.layout.pop_recycle_view, null);
                TextView txtTitle = _popView.findViewById(R.id.txt_title);
                RecyclerView rvContent = _popView.findViewById(R.id.rv_content);
                TextView txtConfirm = _popView.findViewById(R.id.txt_confirm);
                TextView txtChooseAll = _popView.findViewById(R.id.txt_choose_all);
                txtChooseAll.setVisibility(View.VISIBLE);
                txtTitle.setText("请选择要展示的通道");
                final PopupWindow _popupWindow = new PopupWindow(_popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                _popupWindow.setTouchable(true);
                _popupWindow.setBackgroundDrawable(new ColorDrawable());
                rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                rvContent.setAdapter(_adapter);
                rvContent.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //通道选中，点击事件
                        collectionUnits.get(chooseIndex).chooseChannels.get(position).isSelected = !collectionUnits.get(chooseIndex).chooseChannels.get(position).isSelected;
                        adapter.notifyDataSetChanged();
                    }
                });

                txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //确认
                        String _channelNos = "";
                        // The label lists the selected channel names, each followed by a comma.
                        // With A and B selected it reads "A,B,"; with none selected it is empty.
                        for (ChannelUnitEntity.DataBean.ViewDataBean bean : collectionUnits.get(chooseIndex).chooseChannels) {
                            if (bean.isSelected) {
                                _channelNos += bean.channelName + ",";
                            }
                        }
                        viewHolder.txtChannels.setText(_channelNos);
                        _popupWindow.dismiss();
                    }
                });

                txtChooseAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //全选
                        boolean isAll = true;
                        // Acts as a toggle: if every channel is already selected, all are cleared;
                        // otherwise all are selected. An empty list counts as all selected, and
                        // the loops then change nothing.
                        for (int i = 0; i < collectionUnits.get(chooseIndex).chooseChannels.size(); i++) {
                            if (!collectionUnits.get(chooseIndex).chooseChannels.get(i).isSelected) {
                                isAll = false;
                                break;
                            }
                        }
                        if (isAll) {
                            for (int i = 0; i < collectionUnits.get(chooseIndex).chooseChannels.size(); i++) {
                                collectionUnits.get(chooseIndex).chooseChannels.get(i).isSelected = false;
                            }
                        } else {
                            for (int i = 0; i < collectionUnits.get(chooseIndex).chooseChannels.size(); i++) {
                                collectionUnits.get(chooseIndex).chooseChannels.get(i).isSelected = true;
                            }
                        }
                        _adapter.notifyDataSetChanged();
                    }
                });
                _popupWindow.showAtLocation(_popView, Gravity.BOTTOM, 0, 0);
            }
        }); //通道选择

        viewHolder.layoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog _datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The year is stored as an offset from 1900, and the picker's zero-based
                        // month matches Date.setMonth. The time of day is left as it was, which is
                        // 00:00:00 unless an earlier rejection reset it.
                        startTime.setYear(i - 1900);
                        startTime.setMonth(i1);
                        startTime.setDate(i2);
                        // A start later than the end is rejected. Start becomes the current moment
                        // and its label is cleared, while the end date stays as it was.
                        if (endTime != null && endTime.getTime() < startTime.getTime()) {
                            startTime = new Date();
                            Toast.makeText(getActivity(), "开始时间不能大于结束结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                            viewHolder.txtStartTime.setText("");
                        } else {
                            viewHolder.txtStartTime.setText(DateUtil.toyyyyMMddHHmmss(startTime));
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                _datePickerDialog.show();
            }
        }); //开始时间

        viewHolder.layoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog _datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // Same steps as for the start date, but here the check keeps the end from
                        // falling before the start. A rejected end becomes the current moment.
                        endTime.setYear(i - 1900);
                        endTime.setMonth(i1);
                        endTime.setDate(i2);
                        if (startTime != null && endTime.getTime() < startTime.getTime()) {
                            endTime = new Date();
                            Toast.makeText(getActivity(), "开始时间不能大于结束结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                            viewHolder.txtEndTime.setText("");
                        } else {
                            viewHolder.txtEndTime.setText(DateUtil.toyyyyMMddHHmmss(endTime));
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                _datePickerDialog.show();
            }
        });

        viewHolder.layoutCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberPicker picker = new NumberPicker(getActivity());
                // The picker opens on the count last chosen (20 at first).
                picker.setRange(10, 100, 5);
                picker.setSelectedItem(pageSize);
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        // The count changes only when a number is picked. Closing the picker
                        // without picking keeps the previous count.
                        pageSize = item.intValue();
                        viewHolder.txtCounts.setText("" + item.intValue());
                    }
                });
                picker.show();
            }
        }); //心电图个数

        viewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认按钮，获取相应的数据
                if (collectionUnits == null || collectionUnits.size() == 0) {
                    T.showShort(getContext(), "设备未定义采集单元，或者是采集单元获取失败，请检查您的筛选条件");
                    return;
                }
                // The request carries the count, both dates formatted by DateUtil, and the unit
                // entity at chooseIndex. Closing the popup afterwards leaves its choices in place
                // for the next time it opens.
                mPresenter.getHisDataByChannelNos(pageSize, DateUtil.toyyyyMMddHHmmss(startTime), DateUtil.toyyyyMMddHHmmss(endTime), collectionUnits.get(chooseIndex));
                popupWindow.dismiss();
            }
        });
        Log.e("HeartHistoryFragment", "onCreateView");
    }

    /**
     * Asks the presenter for the units listed in DeviceDetailsActivity.units. onCollectionUnit is
     * the callback that takes the answer.
     */
    public void getCollectionUnit() {
        HeartHistoryPresenter mPresenter = this.mPresenter;
        DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
        mPresenter.getCollectionUnitList(DeviceDetailsActivity.units);
    }

    @OnClick(R.id.btn_select)
    public void onClick() {
        // Shows the selection popup across the whole fragment view, 48 pixels down from the top.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 48);
    }

    /**
     * Holds the controls of the selection popup. ButterKnife.bind fills them from the popup view
     * through the binding class generated for this holder.
     */
    static class PopViewHolder {
        @BindView(R.id.btn_confirm)
        Button btnConfirm;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.txt_collectionUnit)
        TextView txtCollectionUnit;
        @BindView(R.id.layout_collectionUnit)
        LinearLayout layoutCollectionUnit;
        @BindView(R.id.txt_channels)
        TextView txtChannels;
        @BindView(R.id.layout_channels)
        LinearLayout layoutChannels;
        @BindView(R.id.txt_startTime)
        TextView txtStartTime;
        @BindView(R.id.layout_startTime)
        LinearLayout layoutStartTime;
        @BindView(R.id.txt_endTime)
        TextView txtEndTime;
        @BindView(R.id.layout_endTime)
        LinearLayout layoutEndTime;
        @BindView(R.id.txt_counts)
        TextView txtCounts;
        @BindView(R.id.layout_counts)
        LinearLayout layoutCounts;
        @BindView(R.id.view_bg)
        View viewBg;

        PopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings of the fragment's own layout made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter and removes every chart view from the column.
        mPresenter.onStop();
        if (llContent != null) {
            llContent.removeAllViews();
        }
    }

    @Override
    public void historyDataSuccess(HeartHistoryChannels entity) {
        // Only the first data entry is used. A missing or empty result shows the empty label and
        // leaves any charts drawn earlier in place.
        if (entity.data == null || entity.data.size() == 0 || entity.data.get(0).series == null) {
            txtEmpty.setVisibility(View.VISIBLE);
            return;
        }
        resData = entity.data.get(0);
        txtEmpty.setVisibility(View.GONE);
        // The window is reset so that firstPage draws from the first series.
        chartTop = 0;
        chartSize = 0;
        chartEnd = 0;
        firstPage();
    }

    @Override
    public void dataFailed(String msg) {
        T.showShort(getContext(), msg);
    }


    @Override
    public void onCollectionUnit(CollectionUnitEntity entity) {
        // An empty unit list leaves the unit label, chooseIndex and the stored channels untouched.
        collectionUnits = entity.data.viewData;
        //获取采集单元成功
        if (collectionUnits.size() > 0) {
            chooseIndex = 0;
            viewHolder.txtCollectionUnit.setText(collectionUnits.get(chooseIndex).unitName);
            //获取当前采集单元下的采集通道
            mPresenter.getChannelList(chooseIndex, collectionUnits.get(chooseIndex).unitID);
        }
    }

    @Override
    public void onChannelList(int unitIndex, ChannelUnitEntity entity) {

        //获取到采集通道
        final List<ChannelUnitEntity.DataBean.ViewDataBean> data = entity.data.viewData;

        // Every channel starts selected, so the first request covers all of them.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelected = true;
        }
        // Stored at the unit that was requested. The label below is updated only when that unit
        // is the one currently chosen.
        collectionUnits.get(unitIndex).chooseChannels = data;
        // The label follows only the current unit, so an answer for a unit picked earlier cannot
        // overwrite it.
        if (unitIndex == chooseIndex) {
            String _channelNos = "";
            for (ChannelUnitEntity.DataBean.ViewDataBean bean : collectionUnits.get(chooseIndex).chooseChannels) {
                if (bean.isSelected) {
                    _channelNos += bean.channelName + ",";
                }
            }
            viewHolder.txtChannels.setText(_channelNos);
        }
        // The first channel list to arrive also fetches history once with the default range and
        // count.
        if (isFirst) {
            isFirst = false;
            mPresenter.getHisDataByChannelNos(pageSize, DateUtil.toyyyyMMddHHmmss(startTime), DateUtil.toyyyyMMddHHmmss(endTime), collectionUnits.get(chooseIndex));
        }
    }

    /**
     * Slides the window up by one chart: drops the bottom chart and inserts the series before
     * chartTop at the top. A window of 5..15 becomes 4..14. It does nothing at the first series or
     * before any data has arrived. chartSize − 1 is the index of the last view, because every
     * slide keeps the view count unchanged.
     */
    private void lastPage() {
        if (chartTop == 0 || resData == null) {
            return;
        }
        chartEnd--;
        chartTop--;
        llContent.removeViewAt(chartSize - 1);
        View _view = CommonLineChart.getLineView(getContext(), resData.times, resData.series.get(chartTop));
        llContent.addView(_view, 0);
        // Scrolls down by 275dp plus 10sp after a chart is inserted at the top. This is the same
        // distance nextPage scrolls back up.
        rsContent.scrollBy(0, ScreenUtil.dip2px(getContext(), 275.0F) + ScreenUtil.sp2px(getContext(), 10.0F));
    }

    /**
     * Fills the column with up to ten charts, starting at chartTop. With 25 series, charts 0..9
     * are drawn and chartEnd and chartSize both become 10. With 7 series, all 7 are drawn and both
     * become 7. It is called only with chartTop at 0, where chartSize equals the number of charts
     * drawn.
     */
    private void firstPage() {
        if (resData == null || chartTop >= resData.series.size()) {
            return;
        }
        llContent.removeAllViews();

        if (chartTop + 10 >= resData.series.size()) {
            chartEnd = resData.series.size();
            chartSize = resData.series.size();
        } else {
            chartEnd = chartTop + 10;
            chartSize = 10;
        }
        for (int i = chartTop; i < chartEnd; i++) {
            View _view = CommonLineChart.getLineView(getContext(), resData.times, resData.series.get(i));
            llContent.addView(_view);
        }
    }

    /**
     * Slides the window down by one chart: removes the top chart and appends the series at
     * chartEnd. With 25 series, a window of 0..10 becomes 1..11. It stops once chartEnd reaches
     * the series count.
     */
    private void nextPage() {
        if (resData == null || chartEnd >= resData.series.size()) {
            return;
        }
        //移除第一个，在底部加载一个
        llContent.removeViewAt(0);
        View _view = CommonLineChart.getLineView(getContext(), resData.times, resData.series.get(chartEnd));
        llContent.addView(_view);
        chartTop++;
        chartEnd++;
        // Scrolls up by 275dp plus 10sp after the top chart is removed, the reverse of lastPage's
        // shift.
        rsContent.scrollBy(0, ScreenUtil.dip2px(getContext(), -275.0F) + ScreenUtil.sp2px(getContext(), -10.0F));
    }

    /**
     * Required by HeartHistoryView. Both battery path callbacks are empty in this fragment.
     */
    @Override
    public void getBatterDevicePathFailed(String s) {

    }

    @Override
    public void getBatterDevicePathSuccess(BatteryDevicePathEntity entity) {

    }
}
