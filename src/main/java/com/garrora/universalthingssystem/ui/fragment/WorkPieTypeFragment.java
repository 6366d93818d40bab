/*
 * Draws the share of finished work orders per order type as a percentage pie chart. onCreate makes
 * a WorkPieCountPresenter and attaches this fragment as its order-type view. onCreateView binds
 * the widgets, creates the chart wrapper and starts the query. The presenter reports back through
 * the success or failure callback. Successful counts become percentage, type-label and color
 * entries given to StatisticPieChart. Bindings end with the view, and the presenter stops in
 * onDestroy.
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
import com.garrora.universalthingssystem.http.entity.WorkPieOrderTypeEntity;
import com.garrora.universalthingssystem.http.presenter.WorkPieCountPresenter;
import com.garrora.universalthingssystem.http.view.PieOrderTypeView;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.StatisticPieChart;
import com.garrora.universalthingssystem.utils.StringUtils;

import java.util.ArrayList;

/**
 * -------------------- 工单类型占比图--------------------------------------
 */

public class WorkPieTypeFragment extends Fragment implements PieOrderTypeView {
    @BindView(R.id.tv_chart_title)
    TextView tv_chart_title;
    @BindView(R.id.pc_percent)
    PieChart pc_percent;

    private WorkPieCountPresenter pieCountPresenter;
    /**
     * Recomputed from zero on every success and used as the shared divisor for all slices.
     */
    private int totalCount;
    /**
     * Cleared at the start of each success callback, then refilled in list order.
     */
    private ArrayList<StatisticPieChart.PieDataItem> pieDataItems = new ArrayList<>();
    private StatisticPieChart statisticPieChart;
    private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pieCountPresenter = new WorkPieCountPresenter(getActivity());
        pieCountPresenter.onCreate();
        pieCountPresenter.attachPieOrderTypeView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the handling-result layout, which carries the tv_chart_title and pc_percent ids
        // bound here.
        View view = inflater.inflate(R.layout.fragment_work_pie_deal,container,false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        // Runs after initView so statisticPieChart already exists when the callback arrives.
        pieCountPresenter.queryCountByOrderType();
        return view;
    }

    private void initView() {
        tv_chart_title.setText("已结束工单类型占比图");
        statisticPieChart = new StatisticPieChart(pc_percent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView will not call unbind again and throw.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pieCountPresenter.onStop();
    }

    @Override
    public void onQueryCountByOrderTypeSuccess(WorkPieOrderTypeEntity orderTypeEntity) {
        totalCount = 0;
        pieDataItems.clear();
        // If data is null the loop ends immediately and the total stays zero.
        for (int i =0 ;null != orderTypeEntity.getData() && i<orderTypeEntity.getData().size();i++) {
            totalCount += orderTypeEntity.getData().get(i).getCount();
        }
        // Null data leaves the chart showing its earlier slices.
        if (null != orderTypeEntity.getData()) {
            for (int i=0;i<orderTypeEntity.getData().size();i++) {
                // For example, counts 1 and 4 give a total of 5 and fractions 0.2 and 0.8 before
                // decimalToPercent. A zero total gives 0 for each slice, and slice i takes
                // COLORS_FOR_CHART[i].
                StatisticPieChart.PieDataItem item =
                        new StatisticPieChart.PieDataItem(
                                StringUtils.decimalToPercent(totalCount == 0 ? 0f : orderTypeEntity.getData().get(i).getCount()*1.0f/totalCount),
                                EnumUtils.getOrderType(orderTypeEntity.getData().get(i).getOrderType()),
                                Color.parseColor(Constant.COLORS_FOR_CHART[i]));
                pieDataItems.add(item);
            }
            statisticPieChart.setData(pieDataItems);
        }
    }

    @Override
    public void onQueryCountByOrderTypeFailed(String error) {
        Toast.makeText(getActivity(),"获取工单类型占比数据失败:"+error,Toast.LENGTH_SHORT).show();
    }
}
