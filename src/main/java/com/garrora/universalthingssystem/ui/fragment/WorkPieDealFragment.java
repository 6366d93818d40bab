/*
 * Shows how finished work orders were handled as a percentage pie chart. onCreate builds a
 * WorkPieCountPresenter and registers this fragment as its result view. onCreateView binds the
 * widgets, prepares the chart and starts the query. The presenter then calls back with either
 * counts per handling result or an error message. Counts become percentage, label and color
 * entries for StatisticPieChart. View bindings are released in onDestroyView, and the presenter is
 * stopped only in onDestroy.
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
import com.garrora.universalthingssystem.http.entity.WorkPieResultEntity;
import com.garrora.universalthingssystem.http.presenter.WorkPieCountPresenter;
import com.garrora.universalthingssystem.http.view.PieDealResultView;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.StatisticPieChart;
import com.garrora.universalthingssystem.utils.StringUtils;

import java.util.ArrayList;

/**
 * -------------------- 处理方式占比图--------------------------------------
 */

public class WorkPieDealFragment extends Fragment implements PieDealResultView {
    @BindView(R.id.tv_chart_title)
    TextView tv_chart_title;

    @BindView(R.id.pc_percent)
    PieChart pc_percent;
    /**
     * Created once per fragment instance, so it survives view recreation, and every onCreateView
     * sends a fresh query through it.
     */
    private WorkPieCountPresenter pieCountPresenter;
    private StatisticPieChart statisticPieChart;
    private ArrayList<StatisticPieChart.PieDataItem> pieDataItems = new ArrayList<>();
    /**
     * The sum of all counts in the latest result. It is reset to zero on each success and divides
     * every slice's count.
     */
    private int totalCount;
    private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pieCountPresenter = new WorkPieCountPresenter(getActivity());
        pieCountPresenter.onCreate();
        pieCountPresenter.attachPieDealResultView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_pie_deal,container,false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        // Runs after initView because the success callback writes to statisticPieChart, which
        // initView creates.
        pieCountPresenter.queryCountByDealResult();
        return view;
    }

    private void initView() {
        tv_chart_title.setText("已结束工单处理方式占比图");
        statisticPieChart = new StatisticPieChart(pc_percent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView skips unbind, which throws when called twice.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pieCountPresenter.onStop();
    }

    @Override
    public void onQueryCountByResultSuccess(WorkPieResultEntity workPieResultEntity) {
        totalCount = 0;
        pieDataItems.clear();
        // The null check sits in the loop condition, so null data leaves totalCount at zero.
        for (int i =0 ;null != workPieResultEntity.getData() && i<workPieResultEntity.getData().size();i++) {
            totalCount += workPieResultEntity.getData().get(i).getCount();
        }
        // With null data the chart is not updated and keeps its previous slices, although
        // pieDataItems has already been emptied.
        if (null != workPieResultEntity.getData()) {
            for (int i=0;i<workPieResultEntity.getData().size();i++) {
                // For example, counts 3 and 1 give a total of 4, and fractions 0.75 and 0.25 go to
                // decimalToPercent. A zero total gives 0 for each slice, and the i-th entry takes
                // the i-th color in COLORS_FOR_CHART.
                StatisticPieChart.PieDataItem item =
                        new StatisticPieChart.PieDataItem(
                                StringUtils.decimalToPercent(totalCount == 0 ? 0f : workPieResultEntity.getData().get(i).getCount()*1.0f/totalCount),
                                EnumUtils.getDealResult(workPieResultEntity.getData().get(i).getDealResult()),
                                Color.parseColor(Constant.COLORS_FOR_CHART[i]));
                pieDataItems.add(item);
            }
            statisticPieChart.setData(pieDataItems);
        }
    }

    @Override
    public void onQueryCountByResultFailed(String error) {
        Toast.makeText(getActivity(),"获取工单处理方式占比数据失败："+error,Toast.LENGTH_SHORT).show();
    }
}
