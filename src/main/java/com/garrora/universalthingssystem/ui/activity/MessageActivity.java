package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.MessageListItem;
import com.garrora.universalthingssystem.http.presenter.MessageMainPresenter;
import com.garrora.universalthingssystem.http.view.MessageMainView;

/**
 * Message overview screen with one row per message type (alarm, device, system). Each row shows a
 * count badge and the newest message text, and tapping a row opens MessageListActivity for that
 * type.
 */
public class MessageActivity extends BaseActivity implements MessageMainView {
    private static final String TAG = "MessageActivity";
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;	@BindView(R.id.img_alarm_pic)
    ImageView imgAlarmPic;
    @BindView(R.id.tv_alarm_title)
    TextView tvAlarmTitle;
    @BindView(R.id.tv_alarm_date)
    TextView tvAlarmDate;
    @BindView(R.id.tv_alarm_msg)
    TextView tvAlarmMsg;
    @BindView(R.id.img_install_pic)
    ImageView imgInstallPic;
    @BindView(R.id.tv_install_title)
    TextView tvInstallTitle;
    @BindView(R.id.tv_install_date)
    TextView tvInstallDate;
    @BindView(R.id.tv_install_msg)
    TextView tvInstallMsg;
    @BindView(R.id.img_system_pic)
    ImageView imgSystemPic;
    @BindView(R.id.tv_system_title)
    TextView tvSystemTitle;
    @BindView(R.id.tv_system_date)
    TextView tvSystemDate;
    @BindView(R.id.tv_system_msg)
    TextView tvSystemMsg;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_alarm)
    LinearLayout llAlarm;
    @BindView(R.id.ll_install)
    LinearLayout llInstall;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.img_message_no_data)
    ImageView imgMessageNoData;
    @BindView(R.id.tv_alarm_point)
    TextView tvAlarmPoint;
	@BindView(R.id.tv_install_point)
    TextView tvInstallPoint;
    @BindView(R.id.tv_system_point)
    TextView tvSystemPoint;
    private MessageMainPresenter mPresenter;
    TextView tv_police_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        textTitle.setText("消息");
        txtRightMenu.setVisibility(View.GONE);

        // The presenter is created and has this view attached before initData issues the first
        // requests.
        mPresenter = new MessageMainPresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);
        initData();
        initListener();
    }

    private void initListener() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //延迟800毫秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        // The spinner is cleared as soon as initData returns. It does not wait for
                        // any success or failure callback to arrive.
                        swipeRefresh.setRefreshing(false);
                    }
                }, 800);
            }
        });
        // Setting a listener here replaces the debounced one that ButterKnife.bind installed for
        // Exit. Both paths only call finish().
        imgLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtLastMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * These type strings match the msgType extras that onClick sends to MessageListActivity. The
     * "device" type feeds the install row.
     */
    private void initData() {
        mPresenter.getUnReadMessageMain("alarm", 1,0);
        mPresenter.getUnReadMessageMain("device", 1,0);
        mPresenter.getUnReadMessageMain("system", 1,0);
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back to the foreground, for example after returning
        // from MessageListActivity, so the badges and latest text are fetched again.
        initData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onStop();
        super.onDestroy();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }

    @OnClick({R.id.ll_alarm, R.id.ll_install, R.id.ll_system})
    public void onClick(View view) {
        // The intent stays null for any view id not listed here, and then nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_alarm:
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("msgType", "alarm");
                break;
            case R.id.ll_install:
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("msgType", "device");
                break;
            case R.id.ll_system:
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("msgType", "system");
                break;
        }
        if(intent == null) return;
        startActivity(intent);
    }

    @Override
    public void onGetAlarmMessageSuccess(MessageListItem messageListItem) {
        // The badge shows how many items came back, and the row shows the first item's content.
        // For example, 3 items gives a badge of "3". A null data, null list or empty list hides
        // the badge and shows the placeholder text instead.
        if(messageListItem.getData()!=null&&messageListItem.getData().getViewData()!=null&&messageListItem.getData().getViewData().size()>0) {
            tvAlarmPoint.setVisibility(View.VISIBLE);
			tvAlarmPoint.setText(messageListItem.getData().getViewData().size()+"");
            tvAlarmMsg.setText(messageListItem.getData().getViewData().get(0).getContent());
        }else {
            tvAlarmPoint.setVisibility(View.GONE);
            tvAlarmMsg.setText("暂无新消息");
        }
    }

    @Override
    public void onGetDeviceMessageSuccess(MessageListItem messageListItem) {
        // Device messages fill the install row's views, not a row named after devices.
        if(messageListItem.getData()!=null&&messageListItem.getData().getViewData()!=null&&messageListItem.getData().getViewData().size()>0) {
            tvInstallPoint.setVisibility(View.VISIBLE);
			tvInstallPoint.setText(messageListItem.getData().getViewData().size()+"");
            tvInstallMsg.setText(messageListItem.getData().getViewData().get(0).getContent());
        }else {
            tvInstallPoint.setVisibility(View.GONE);
            tvInstallMsg.setText("暂无新消息");
        }
    }

    @Override
    public void onGetSystemMessageSuccess(MessageListItem messageListItem) {
        if(messageListItem.getData()!=null&&messageListItem.getData().getViewData()!=null&&messageListItem.getData().getViewData().size()>0) {
            tvSystemPoint.setVisibility(View.VISIBLE);
            tvSystemPoint.setText(messageListItem.getData().getViewData().size()+"");
            tvSystemMsg.setText(messageListItem.getData().getViewData().get(0).getContent());
        }else {
            tvSystemPoint.setVisibility(View.GONE);
            tvSystemMsg.setText("暂无新消息");
        }
    }

    /**
     * All three requests share this callback, and each failure shows its own toast. The rows are
     * not touched, so they keep whatever they last showed.
     */
    @Override
    public void onGetMessageFailed(String error) {
        Toast.makeText(this, "获取数据失败："+error, Toast.LENGTH_SHORT).show();
    }
}
