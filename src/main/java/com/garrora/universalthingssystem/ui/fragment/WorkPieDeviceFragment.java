/*
 * Shows the share of finished work orders per device type as a percentage pie chart. onCreate
 * creates a WorkPieCountPresenter and attaches this fragment as its device-type view. onCreateView
 * binds the widgets, builds the chart wrapper and requests the counts. The presenter answers
 * through the success or failure callback. On success, counts are converted to percentage,
 * device-name and color entries for StatisticPieChart. Bindings are released with the view, and
 * the presenter is stopped in onDestroy.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.WorkPieDeviceEntity;
import com.garrora.universalthingssystem.http.presenter.WorkPieCountPresenter;
import com.garrora.universalthingssystem.http.view.PieDeviceTypeView;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.StatisticPieChart;
import com.garrora.universalthingssystem.utils.StringUtils;

import java.util.ArrayList;

/**
 * -------------------- 工单设备占比图--------------------------------------
 */

public class WorkPieDeviceFragment extends Fragment implements PieDeviceTypeView {
    @BindView(R.id.tv_chart_title)
    TextView tv_chart_title;

    @BindView(R.id.pc_percent)
    PieChart pc_percent;
    private ArrayList<StatisticPieChart.PieDataItem> pieDataItems = new ArrayList<>();
    /**
     * Reset to zero and summed afresh on every successful result, then used as the divisor for
     * each slice.
     */
    private int totalCount;
    private StatisticPieChart statisticPieChart;
    /**
     * Lives as long as the fragment, not its view, so each recreated view triggers a new query on
     * the same presenter.
     */
    private WorkPieCountPresenter pieCountPresenter;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pieCountPresenter = new WorkPieCountPresenter(getActivity());
        pieCountPresenter.onCreate();
        pieCountPresenter.attachPieDeviceView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses the handling-result chart layout, which supplies the tv_chart_title and
        // pc_percent ids this fragment binds.
        View view = inflater.inflate(R.layout.fragment_work_pie_deal,container,false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        // Must follow initView, since the success callback writes into statisticPieChart.
        pieCountPresenter.queryCountByDeviceType();
        return view;
    }

    private void initView() {
        tv_chart_title.setText("已结束工单设备占比图");
        statisticPieChart = new StatisticPieChart(pc_percent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a repeated onDestroyView does not call unbind a second time, which
            // would throw.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pieCountPresenter.onStop();
    }

    @Override
    public void onQueryCountByDeviceTypeSuccess(WorkPieDeviceEntity workPieDeviceEntity) {
        totalCount = 0;
        pieDataItems.clear();
        // Null data ends this loop at once, leaving the total at zero.
        for (int i =0 ;null != workPieDeviceEntity.getData() && i<workPieDeviceEntity.getData().size();i++) {
            totalCount += workPieDeviceEntity.getData().get(i).getCount();
        }
        // With null data the chart keeps its old slices while pieDataItems stays empty.
        if (null != workPieDeviceEntity.getData()) {
            for (int i=0;i<workPieDeviceEntity.getData().size();i++) {
                // For example, counts 2, 2 and 4 sum to 8 and give fractions 0.25, 0.25 and 0.5
                // before decimalToPercent. A total of zero maps each slice to 0. Colors follow
                // list position, so slice i uses COLORS_FOR_CHART[i].
                StatisticPieChart.PieDataItem item =
                        new StatisticPieChart.PieDataItem(
                                StringUtils.decimalToPercent(totalCount == 0 ? 0f : workPieDeviceEntity.getData().get(i).getCount()*1.0f/totalCount),
                                EnumUtils.getDeviceName(workPieDeviceEntity.getData().get(i).getDeviceType()),
                                Color.parseColor(Constant.COLORS_FOR_CHART[i]));
                pieDataItems.add(item);
            }
            statisticPieChart.setData(pieDataItems);
        }
    }

    @Override
    public void onQueryCountByDeviceTypeFailed(String error) {
        Toast.makeText(getActivity(),"获取工单设备占比数据失败:"+error,Toast.LENGTH_SHORT).show();
    }
}
