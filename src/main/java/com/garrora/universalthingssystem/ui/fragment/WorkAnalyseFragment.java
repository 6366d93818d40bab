/*
 * Shows work-order statistics as four pie charts and one daily line chart, with pull-to-refresh.
 * onCreate builds two presenters and attaches this fragment as the view for every query type.
 * onCreateView binds the layout, wraps each chart in a StatisticPieChart or StatisticLineChart,
 * then fires all five queries; the swipe listener fires the same five again. Each success callback
 * turns the returned counts into chart items for the matching wrapper, each failure callback
 * except the daily one shows a toast, and every callback first stops the refresh spinner.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.WorkCountForDayEntity;
import com.garrora.universalthingssystem.http.entity.WorkCountNumEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieDeviceEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieOrderTypeEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieResultEntity;
import com.garrora.universalthingssystem.http.presenter.WorkCountNumPresenter;
import com.garrora.universalthingssystem.http.presenter.WorkPieCountPresenter;
import com.garrora.universalthingssystem.http.view.PieDealResultView;
import com.garrora.universalthingssystem.http.view.PieDeviceTypeView;
import com.garrora.universalthingssystem.http.view.PieOrderTypeView;
import com.garrora.universalthingssystem.http.view.PieWorkForDayView;
import com.garrora.universalthingssystem.http.view.WorkCountNumView;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.StatisticLineChart;
import com.garrora.universalthingssystem.utils.StatisticPieChart;
import com.garrora.universalthingssystem.utils.StringUtils;

import java.util.ArrayList;

public class WorkAnalyseFragment extends Fragment implements PieOrderTypeView, PieDeviceTypeView, PieDealResultView
        , WorkCountNumView, PieWorkForDayView {

    @BindView(R.id.pc_work_deal_result) PieChart pc_work_deal_result;//处理方式占比图表
    @BindView(R.id.pc_work_device) PieChart pc_work_device;//设备类型占比图表
    @BindView(R.id.pc_work_type) PieChart pc_work_type;//工单类型占比图表
    @BindView(R.id.pc_work_state) PieChart pc_work_state;//工单状态占比
    @BindView(R.id.lc_work_for_day) LineChart lc_work_for_day;  //工单天数统计
    @BindView(R.id.srl_list)SwipeRefreshLayout srl_list;

    /**
     * Wrappers around the bound charts; they are created in onCreateView and receive the data
     * built in the success callbacks.
     */
    private StatisticPieChart dealResultPie;
    private StatisticPieChart devicePie;
    private StatisticPieChart typePie;
    private StatisticPieChart statePie;
    /**
     * workPieCountPresenter serves the order-type, device-type, deal-result and per-day queries;
     * workCountNumPresenter serves the order-state counts.
     */
    private WorkPieCountPresenter workPieCountPresenter;
    private WorkCountNumPresenter workCountNumPresenter;

    private StatisticLineChart statisticLineChart;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are attached and each presenter's onCreate is called here, before any query is
        // issued from onCreateView.
        workCountNumPresenter = new WorkCountNumPresenter(getActivity());

        workPieCountPresenter = new WorkPieCountPresenter(getActivity());
        workPieCountPresenter.attachPieOrderTypeView(this);
        workPieCountPresenter.attachPieDeviceView(this);
        workPieCountPresenter.attachPieDealResultView(this);
        workPieCountPresenter.attachPieOrderForDayView(this);
        workPieCountPresenter.onCreate();

        workCountNumPresenter.attachView(this);
        workCountNumPresenter.onCreate();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_analyse, container, false);
        ButterKnife.bind(this, view);

        // The wrappers must exist before the queries below, since every success callback writes
        // into them.
        dealResultPie = new StatisticPieChart(pc_work_deal_result);
        devicePie = new StatisticPieChart(pc_work_device);
        typePie = new StatisticPieChart(pc_work_type);
        statePie = new StatisticPieChart(pc_work_state);
        statisticLineChart = new StatisticLineChart(lc_work_for_day, getActivity());

        // Issues the initial five requests; each success callback updates only its own chart.
        workPieCountPresenter.queryCountByOrderType();
        workPieCountPresenter.queryCountByDeviceType();
        workPieCountPresenter.queryCountByDealResult();
        workPieCountPresenter.queryCountForDay();
        workCountNumPresenter.getWorkCountNum();

        // A pull repeats the same five requests; the spinner is cleared by whichever callback
        // arrives first, not after all five.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                workPieCountPresenter.queryCountByOrderType();
                workPieCountPresenter.queryCountByDeviceType();
                workPieCountPresenter.queryCountByDealResult();
                workPieCountPresenter.queryCountForDay();
                workCountNumPresenter.getWorkCountNum();

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenters' onCreate calls made in this fragment's onCreate.
        workPieCountPresenter.onStop();
        workCountNumPresenter.onStop();
    }

    /**
     * Stops the swipe spinner if it is showing; the null check covers calls made while srl_list is
     * not bound.
     */
    public void cancelRefresh() {
        if (srl_list != null && srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    @Override
    public void onQueryCountByOrderTypeSuccess(WorkPieOrderTypeEntity entity) {
        cancelRefresh();
        // Builds one slice per returned order type. The counts are summed first so each slice can
        // be a fraction of the whole: counts 3 and 1 give a total of 4 and fractions 0.75 and
        // 0.25, which StringUtils.decimalToPercent then formats.
        if (entity.getData() != null) {
            ArrayList<StatisticPieChart.PieDataItem> data = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < entity.getData().size(); i++) {
                total += entity.getData().get(i).getCount();
            }

            // With a zero total no fraction can be computed, so the method returns without calling
            // setData and the chart keeps its previous data.
            if (total == 0) {
                return;
            }

            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().size(); i++) {
                    // Slice i takes color COLORS_FOR_CHART[i], so colors follow the order of the
                    // returned list, and its label comes from EnumUtils.getOrderType.
                    StatisticPieChart.PieDataItem item = new StatisticPieChart.PieDataItem(StringUtils.decimalToPercent(entity.getData().get(i).getCount() * 1f / total),
                            EnumUtils.getOrderType(entity.getData().get(i).getOrderType()),
                            Color.parseColor(Constant.COLORS_FOR_CHART[i]));

                    data.add(item);
                }

                typePie.setData(data);
            }
        }
    }


    @Override
    public void onQueryCountByOrderTypeFailed(String reason) {
        // A failure leaves the chart's existing data in place; only the spinner is stopped and the
        // reason is shown in a toast.
        cancelRefresh();
        Toast.makeText(getActivity(), "获取工单类型占比数据失败：" + reason, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onQueryCountByDeviceTypeSuccess(WorkPieDeviceEntity entity) {
        cancelRefresh();
        // Same steps as the order-type callback, but slices are labelled by
        // EnumUtils.getDeviceName and go to the device pie.
        if (entity.getData() != null) {
            ArrayList<StatisticPieChart.PieDataItem> data = new ArrayList<>();

            int total = 0;
            for (int i = 0; i < entity.getData().size(); i++) {
                total += entity.getData().get(i).getCount();
            }

            if (total == 0) {
                return;
            }

            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().size(); i++) {
                    StatisticPieChart.PieDataItem item = new StatisticPieChart.PieDataItem(StringUtils.decimalToPercent(entity.getData().get(i).getCount() * 1f / total),
                            EnumUtils.getDeviceName(entity.getData().get(i).getDeviceType()),
                            Color.parseColor(Constant.COLORS_FOR_CHART[i]));
                    // Logs each raw device type code under the "####" tag.
                    Log.d("####", "deviceType is " + entity.getData().get(i).getDeviceType());

                    data.add(item);
                }

                devicePie.setData(data);

            }
        }
    }

    @Override
    public void onQueryCountByDeviceTypeFailed(String reason) {
        cancelRefresh();
        Toast.makeText(getActivity(), "获取工单设备类型占比数据失败：" + reason, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onQueryCountByResultSuccess(WorkPieResultEntity entity) {
        cancelRefresh();
        // Same steps again, labelled by EnumUtils.getDealResult, with the result going to the
        // deal-result pie.
        if (entity.getData() != null) {
            ArrayList<StatisticPieChart.PieDataItem> data = new ArrayList<>();

            int total = 0;
            for (int i = 0; i < entity.getData().size(); i++) {
                total += entity.getData().get(i).getCount();
            }

            if (total == 0) {
                return;
            }

            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().size(); i++) {
                    StatisticPieChart.PieDataItem item = new StatisticPieChart.PieDataItem(StringUtils.decimalToPercent(entity.getData().get(i).getCount() * 1f / total),
                            EnumUtils.getDealResult(entity.getData().get(i).getDealResult()),
                            Color.parseColor(Constant.COLORS_FOR_CHART[i]));

                    data.add(item);
                }

                dealResultPie.setData(data);
            }
        }
    }

    @Override
    public void onQueryCountByResultFailed(String reason) {
        cancelRefresh();
        Toast.makeText(getActivity(), "获取工单处理方式占比数据失败：" + reason, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onGetWorkCountNumSuccess(WorkCountNumEntity entity) {
        cancelRefresh();
        // Order states come as three fixed counts from getData().getAll() rather than as a list,
        // so the three slices are built by hand in a fixed order using colors 0, 1 and 2.
        if (entity.getData() != null) {
            ArrayList<StatisticPieChart.PieDataItem> data = new ArrayList<>();
            // Summed as a float; for example unappoint 2, appoint 1 and deal 1 give a total of 4
            // and fractions 0.5, 0.25 and 0.25.
            float total = entity.getData().getAll().getUnappoint() + entity.getData().getAll().getDeal() + entity.getData().getAll().getAppoint();

            if (total == 0) {
                return;
            }



            // The labels are fixed Chinese strings: unappoint shows as awaiting assignment,
            // appoint as awaiting handling, and deal as awaiting confirmation.
            StatisticPieChart.PieDataItem unappoint = new StatisticPieChart.PieDataItem(StringUtils.decimalToPercent(entity.getData().getAll().getUnappoint() * 1f / total),
                    "待指派",
                    Color.parseColor(Constant.COLORS_FOR_CHART[0]));

            StatisticPieChart.PieDataItem appoint = new StatisticPieChart.PieDataItem(StringUtils.decimalToPercent(entity.getData().getAll().getAppoint() * 1f / total),
                    "待处理",
                    Color.parseColor(Constant.COLORS_FOR_CHART[1]));

            StatisticPieChart.PieDataItem deal = new StatisticPieChart.PieDataItem(StringUtils.decimalToPercent(entity.getData().getAll().getDeal() * 1f / total),
                    "待确认",
                    Color.parseColor(Constant.COLORS_FOR_CHART[2]));

            data.add(unappoint);
            data.add(appoint);
            data.add(deal);

            statePie.setData(data);

        }
    }

    @Override
    public void onGetWorkCountNumFailed(String reason) {
        cancelRefresh();
        Toast.makeText(getActivity(), "获取工单状态占比数据失败：" + reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueryCountForDaySuccess(WorkCountForDayEntity entity) {
        cancelRefresh();
        // Only a non-empty list updates the line chart; otherwise the chart keeps its previous
        // data.
        if (entity.getData() != null && entity.getData().size() > 0) {
            ArrayList<Entry> values = new ArrayList<>();
            ArrayList<String> timeList = new ArrayList<>();

            for (int i = 0; i < entity.getData().size(); i++) {
                // The x value is the list index, and timeList holds the date at that same index,
                // so counts 5 and 8 on two dates become points (0,5) and (1,8), with both lists
                // passed to setData together.
                values.add(new Entry(i, entity.getData().get(i).getCount()));
                timeList.add(entity.getData().get(i).getDate());
            }

            statisticLineChart.setData(timeList, values);
        }
    }

    @Override
    public void onQueryCountForDayTypeFailed(String reason) {
        // Unlike the other failure callbacks, this one shows no toast and only stops the spinner.
        cancelRefresh();
    }
}
