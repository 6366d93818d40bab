/*
 * Shows two work-list fragments under a segmented tab bar and gives each one the location from the
 * launching intent and one shared refresh listener. A refresh requested by either fragment reloads
 * both. A RESULT_OK result for TO_REPAIR_REPORT_ACTIVITY also reloads both, so the two tabs always
 * come from the same reload. The back button finishes the activity.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.garrora.universalthingssystem.ui.fragment.RepairDoneFragment;
import com.garrora.universalthingssystem.ui.fragment.RepairNotDoneFragment;

import java.util.ArrayList;

/**
 * 检测作业单列表
 *
 * @see RepairDoneFragment
 * @see RepairNotDoneFragment
 */

public class InspectionWorkListActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks. Only a RESULT_OK result carrying this code
     * reloads the lists.
     */
    public static final int TO_REPAIR_REPORT_ACTIVITY = 1;
    @BindView(R.id.segment_tab)
    SegmentTabLayout segment_tab;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Because super is not called, outState also gets none of the framework's view or fragment
     * state, so every onCreate builds fresh fragments.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }
    /**
     * Titles pair by index with the fragments list in initView: index 0 is repairNotDoneFragment
     * and index 1 is repairDoneFragment.
     */
    String[] title = {"未巡检", "已巡检"};
    private RepairNotDoneFragment repairNotDoneFragment;
    private RepairDoneFragment repairDoneFragment;

    //定位系统当前位置
    private LatLng mCurrentLatlng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_work_list);
        // Binding must come before initView, which uses segment_tab.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // If the intent has no "currentLocation" extra, this is null, and null is what both
        // fragments receive.
        mCurrentLatlng = getIntent().getParcelableExtra("currentLocation");
        repairNotDoneFragment = new RepairNotDoneFragment();
        repairDoneFragment = new RepairDoneFragment();
        // workListRefreshListener is set by its field initializer when the activity is
        // constructed, so it is non-null here even though it is declared further down.
        repairDoneFragment.setOnListRefreshListener(workListRefreshListener);
        repairNotDoneFragment.setOnListRefreshListener(workListRefreshListener);
        repairDoneFragment.setCurrentLatlng(mCurrentLatlng);
        repairNotDoneFragment.setCurrentLatlng(mCurrentLatlng);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(repairNotDoneFragment);
        fragments.add(repairDoneFragment);
        // The tab bar shows the fragment for the selected tab inside fl_container and swaps it
        // when the tab changes.
        segment_tab.setTabData(title, this, R.id.fl_container, fragments);
    }


    @OnClick(R.id.iv_back)
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Both fragments reload whichever one asked, so neither tab keeps stale data.
     */
    private IWorkListRefreshListener workListRefreshListener = new IWorkListRefreshListener() {
        @Override
        public void refreshList() {
            repairNotDoneFragment.refreshList();
            repairDoneFragment.refreshList();
        }
    };

    public interface IWorkListRefreshListener {
        void refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and other request codes skip the reload, but super is still called so
        // fragments can handle their own results.
        if (resultCode == RESULT_OK && requestCode == TO_REPAIR_REPORT_ACTIVITY) {
            repairNotDoneFragment.refreshList();
            repairDoneFragment.refreshList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
