/*
 * Shows a titled list of work-order classification rows, and tapping any row opens
 * AlarmOrderDetailActivity. The back icon closes the screen. onCreate binds the views through
 * ButterKnife before it touches tvTitle or the RecyclerView, because those fields stay null until
 * the bind call fills them.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.WorkOrderClassificationListBean;
import com.garrora.universalthingssystem.ui.adapter.WorkOrderClassificationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderClassificationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;

    private WorkOrderClassificationListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_classification);

        // This must run after setContentView, because the binding looks up the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#373D41"));
        }
        tvTitle.setText("工单分类");

        initAdapter();
    }

    /**
     * The list holds seven default-constructed beans, so the adapter always shows exactly seven
     * rows.
     */
    private void initAdapter() {
        List<WorkOrderClassificationListBean> data = new ArrayList<>();
        data.add(new WorkOrderClassificationListBean());
        data.add(new WorkOrderClassificationListBean());
        data.add(new WorkOrderClassificationListBean());
        data.add(new WorkOrderClassificationListBean());
        data.add(new WorkOrderClassificationListBean());
        data.add(new WorkOrderClassificationListBean());
        data.add(new WorkOrderClassificationListBean());
        mAdapter = new WorkOrderClassificationListAdapter(data);
        // The handler ignores adapter, view and position, so every row opens the same screen with
        // no extras in the Intent.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(WorkOrderClassificationActivity.this,AlarmOrderDetailActivity.class));
            }
        });
        // The layout manager is set before the adapter, because a RecyclerView without one lays
        // out no items.
        rvClassification.setLayoutManager(new LinearLayoutManager(this));
        rvClassification.setAdapter(mAdapter);
    }

    /**
     * The binding class wires this method to the back icon through a debounced listener, so a
     * rapid double tap calls finish only once.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
