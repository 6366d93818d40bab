/*
 * Hosts three work-order fragments behind a segmented tab bar. initView builds the incomplete,
 * history and analysis fragments and hands them, together with the matching titles, to
 * SegmentTabLayout. The tab layout then shows the chosen fragment inside fl_container. The back
 * icon simply finishes the activity.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.ui.fragment.WorkAnalyseFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkHistoryRecordFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkIncompleteFragment;

import java.util.ArrayList;

public class WorkManageActivity extends BaseActivity {
    @BindView(R.id.segment_tab)
    SegmentTabLayout segment_tab;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Titles are matched to mFragments by index: tab 0 shows the incomplete fragment, 1 the
     * history fragment, 2 the analysis fragment. Reordering one array without the other mislabels
     * tabs.
     */
    String[] mTitle={"未完成工单", "历史工单","工单分析"};
    ArrayList<Fragment> mFragments = new ArrayList<>();
    private WorkIncompleteFragment workIncompleteFragment;
    private WorkHistoryRecordFragment workHistoryRecordFragment;
    private WorkAnalyseFragment workAnalyseFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_manage);
        ButterKnife.bind(this);
        // initView uses the bound segment_tab, so it must run after ButterKnife.bind or
        // segment_tab is still null.
        initView();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int viewId = view.getId();
        // Only iv_back is registered in @OnClick, so this check passes for every click routed
        // here. It keeps the method ready for more ids.
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    private void initView(){


        workIncompleteFragment =new WorkIncompleteFragment();
        workHistoryRecordFragment =new WorkHistoryRecordFragment();
        workAnalyseFragment =new WorkAnalyseFragment();
        mFragments.add(workIncompleteFragment);
        mFragments.add(workHistoryRecordFragment);
        mFragments.add(workAnalyseFragment);
        // Passing the activity and the container id lets the tab layout place the selected
        // fragment in fl_container when the user switches tabs.
        segment_tab.setTabData(mTitle,this,R.id.fl_container,mFragments);

    }

    // Deliberately saves no instance state (super is not called).
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

}
