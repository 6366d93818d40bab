/*
 * Hosts two task lists in fragments under a two-segment tab control: the first segment shows tasks
 * in progress and the second shows finished tasks. The location from the launching intent is kept
 * and returned by getCurrentLocation.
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

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.ui.fragment.InspectionTaskDoneFragment;
import com.garrora.universalthingssystem.ui.fragment.InspectionTaskNotFragment;

import java.util.ArrayList;

/**
 * 巡检任务界面
 */

public class InspectionTaskListActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.segment_tab)
    SegmentTabLayout segment_tab;

    /**
     * Index-aligned with fragments: title 0 belongs to the in-progress fragment and title 1 to the
     * finished one.
     */
    private String[] segmentTitleText = {"进行中", "已结束"};
    private ArrayList<Fragment> fragments;
    private LatLng mCurrentLocation; //用户当前位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_task_list);
        ButterKnife.bind(this);
        mCurrentLocation = getIntent().getParcelableExtra("currentLocation");
        initView();
    }

    private void initView() {
        InspectionTaskDoneFragment doneFragment = new InspectionTaskDoneFragment();
        InspectionTaskNotFragment notFragment = new InspectionTaskNotFragment();
        fragments = new ArrayList<>();
        fragments.add(notFragment);
        fragments.add(doneFragment);
        // The tab control switches the fragments inside fl_container, in the same order as the
        // titles.
        segment_tab.setTabData(segmentTitleText, this, R.id.fl_container, fragments);
    }

    public LatLng getCurrentLocation() {
        return mCurrentLocation;
    }

    @OnClick(R.id.iv_back)
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回按钮
                finish();
                break;
        }
    }

    /**
     * Writes nothing to outState and does not call super, so no state, including fragment state,
     * is saved for recreation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
