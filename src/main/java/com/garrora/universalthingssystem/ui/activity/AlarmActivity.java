/*
 * Hosts real-time and history alarm lists as two tabs and offers a control to force-end all
 * alarms. The segment tab layout swaps the two fragments in fl_content, and the force-stop text is
 * shown on tab 0 and hidden on tab 1. Tapping it opens a confirm dialog, and confirming shows a
 * shared loading dialog and asks the presenter to stop alarms. The result callbacks dismiss that
 * loading dialog; on a "200" result they also broadcast a refreshList event and refresh the
 * real-time fragment directly.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.ForceStopAlarmEntity;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.presenter.ForceStopAlarmPresenter;
import com.garrora.universalthingssystem.http.view.ForceStopAlarmView;
import com.garrora.universalthingssystem.ui.fragment.HistoryAlarmFragment;
import com.garrora.universalthingssystem.ui.fragment.RealTimeAlarmFragment;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlarmActivity extends BaseActivity implements ForceStopAlarmView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.seg_tab)
    SegmentTabLayout segTab;
    @BindView(R.id.tv_force_stop_alarm)
    TextView tv_force_stop_alarm;


    /**
     * Titles line up by index with the fragments list, so tab 0 is real-time and tab 1 is history.
     */
    private String[] mTitles = {"实时告警", "历史告警"};
    private RealTimeAlarmFragment realTimeAlarmFragment;
    private HistoryAlarmFragment historyAlarmFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ForceStopAlarmPresenter forceStopAlarmPresenter;

    private AlertDialog forceStopAlarmTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#373D41"));
        }

        realTimeAlarmFragment = new RealTimeAlarmFragment();
        historyAlarmFragment = new HistoryAlarmFragment();

        fragments.add(realTimeAlarmFragment);
        fragments.add(historyAlarmFragment);


        // Attaches both fragments to the fl_content container, one per title.
        segTab.setTabData(mTitles, this, R.id.fl_content, fragments);

        segTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The force-stop control is shown only while tab 0, real-time alarms, is selected.
                if (position == 0) {
                    tv_force_stop_alarm.setVisibility(View.VISIBLE);
                } else {
                    tv_force_stop_alarm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        initForceStopAlarmPresenter();
    }


    /**
     * Attaches this activity to receive the force-stop callbacks, then calls the presenter's
     * onCreate.
     */
    private void initForceStopAlarmPresenter() {
        forceStopAlarmPresenter = new ForceStopAlarmPresenter(this);
        forceStopAlarmPresenter.attachView(this);
        forceStopAlarmPresenter.onCreate();
    }

    @OnClick({R.id.img_back, R.id.tv_force_stop_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_force_stop_alarm:

                // The dialog is kept in a field because both button listeners dismiss it; create()
                // assigns it before it is shown, so it is set by the time a button is tapped.
                forceStopAlarmTip = new AlertDialog.Builder(this).setMessage("是否强制结束所有告警？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Whichever result callback runs closes the loading dialog opened
                                // here.
                                LoadingDialogManager.getInstance().show(AlarmActivity.this);
                                forceStopAlarmPresenter.forceStopAlarm(null);
                                forceStopAlarmTip.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                forceStopAlarmTip.dismiss();
                            }
                        }).setTitle("提示").create();
                forceStopAlarmTip.show();


                break;
        }
    }

    @Override
    public void forceStopAlarmByDeviceSuccess(ForceStopAlarmEntity forceStopAlarmEntity) {

    }

    @Override
    public void forceStopAlarmByDeviceFailed(String msg) {

    }

    @Override
    public void forceStopAlarmSuccess(ForceStopAlarmEntity forceStopAlarmEntity) {
        LoadingDialogManager.getInstance().dismiss();
        // Comparing from the literal sends a null result to the failure branch instead of
        // throwing.
        if ("200".equals(forceStopAlarmEntity.getResult())) {
            Toast.makeText(this, "告警结束成功", Toast.LENGTH_SHORT).show();
            // Other listeners receive the refreshList event, while the real-time fragment is also
            // refreshed by a direct call.
            EventBus.getDefault().post(new MessageEvent("refreshList"));
            realTimeAlarmFragment.refreshList();
        } else {
            Toast.makeText(this, "告警结束失败：" + forceStopAlarmEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void forceStopAlarmFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "告警结束失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
