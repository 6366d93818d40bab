/*
 * Shows a read-only detail screen made of nine DetailLinearView rows. onCreate inflates the
 * work-detail layout and then lets ButterKnife fill the annotated fields. No row is given a value
 * in this class.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

public class WorkDetailActivity extends BaseActivity {

    @BindView(R.id.dlv_device_name)
    DetailLinearView dlv_device_name;
    @BindView(R.id.dlv_asset_num)
    DetailLinearView dlv_asset_num;
    @BindView(R.id.dlv_area)
    DetailLinearView dlv_area;
    @BindView(R.id.dlv_address)
    DetailLinearView dlv_address;
    @BindView(R.id.dlv_com)
    DetailLinearView dlv_com;
    @BindView(R.id.dlv_work_result)
    DetailLinearView dlv_work_result;
    @BindView(R.id.dlv_work_result_value)
    DetailLinearView dlv_work_result_value;
    @BindView(R.id.dlv_work_time)
    DetailLinearView dlv_work_time;
    @BindView(R.id.dlv_deal_info)
    DetailLinearView dlv_deal_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        // Binding must come after setContentView because each field is looked up by id in the
        // inflated layout, and a required view that is not yet there makes binding throw.
        ButterKnife.bind(this);
    }
}
