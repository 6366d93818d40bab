package com.garrora.universalthingssystem.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.presenter.MessageAlarmDetailPresenter;
import com.garrora.universalthingssystem.http.view.MessageAlarmDetailView;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

/**
 * Shows one alarm record and its device, looked up by the "recID" extra.
 */
public class MessageAlarmDetailActivity extends BaseActivity implements MessageAlarmDetailView{
    @BindView(R.id.dlv_alarm_reason)
    DetailLinearView dlv_alarm_reason;
    @BindView(R.id.dlv_start_time)
    DetailLinearView dlv_start_time;
    @BindView(R.id.dlv_alarm_value)
    DetailLinearView dlv_alarm_value;
    @BindView(R.id.dlv_device_name)
    DetailLinearView dlv_device_name;
    @BindView(R.id.dlv_device_num)
    DetailLinearView dlv_device_num;
    @BindView(R.id.dlv_device_address)
    DetailLinearView dlv_device_address;
    @BindView(R.id.dlv_device_com)
    DetailLinearView dlv_device_com;
    private String alarmId,msgType;
    private MessageAlarmDetailPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_alarm_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        alarmId = getIntent().getStringExtra("recID");
        msgType = getIntent().getStringExtra("msgType");

        initPresenter();
    }

    private void initPresenter() {
        presenter = new MessageAlarmDetailPresenter(this);
        presenter.onCreate();
        presenter.attachView(this);
        // The request is sent only once, from onCreate. Nothing re-requests it on resume.
        presenter.getAlarmHistoryDetail(alarmId);
    }

    @Override
    public void onSuccess(AlarmDetailBean alarmDetailBean) {
        // A response without data shows a toast and leaves every row as it was laid out.
        if (alarmDetailBean.getData() == null) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        dlv_alarm_reason.setText(alarmDetailBean.getData().getAlarmBizName());
        dlv_start_time.setText(alarmDetailBean.getData().getCreateTime());
        dlv_alarm_value.setText(alarmDetailBean.getData().getValue());
        // The last four rows all come from the alarm's device object.
        dlv_device_name.setText(alarmDetailBean.getData().getDevice().getDeviceName());
        dlv_device_num.setText(alarmDetailBean.getData().getDevice().getAssetNo());
        dlv_device_address.setText(alarmDetailBean.getData().getDevice().getAddr());
        dlv_device_com.setText(alarmDetailBean.getData().getDevice().getCoName());
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, "获取数据失败："+error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        presenter.onStop();
        super.onDestroy();
    }

}
