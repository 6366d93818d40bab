/*
 * Control screen for the lights of one street: it can switch them all on, switch them all off, or
 * set a chosen brightness grade. On start it loads the user's first 20 streets and selects the
 * first one; the title opens a picker whose result replaces the selection. Each button opens a
 * confirm dialog. On confirm, the dialog writes a grade and manual type into the shared
 * lightControlDataParam map, shows a loading dialog and sends the map as JSON with the current
 * street code. onSuccess or onFailed then closes the loading dialog and shows the reply.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.LightStreetEntity;
import com.garrora.universalthingssystem.http.presenter.LightPeriodPresenter;
import com.garrora.universalthingssystem.http.presenter.LightStreetPresenter;
import com.garrora.universalthingssystem.http.view.LightPeriodView;
import com.garrora.universalthingssystem.http.view.LightStreetListView;
import com.garrora.universalthingssystem.ui.dialog.MyAlertDialog;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.ScreenUtil;

import java.util.HashMap;

/**
 * 灯光控制 区域，包括 点灯进度控制  关灯  开灯
 */
public class LightsControlActivity extends BaseActivity implements LightStreetListView, LightPeriodView {

    /**
     * Command type sent with each of the three actions.
     */
    private String controlType = "setLightState";
    /**
     * manualType sent for both the progress action and switch-on; switch-off sends
     * LIGHT_CONTROL_PARAMS_CLOSE.
     */
    public static final String LIGHT_CONTROL_PARAMS_OPEN = "allLight";
    public static final String LIGHT_CONTROL_PARAMS_CLOSE = "allDestroy";

    private String manualType;
    /**
     * Last grade confirmed in any dialog, starting at 0; it is used to preset the progress dialog.
     */
    private int lightGrade;
    /**
     * The same map is reused for every command; each confirm overwrites both keys, so a switch-off
     * sends lightGrade 0 with manualType allDestroy.
     */
    HashMap<String, Object> lightControlDataParam = new HashMap<>();
    private LightStreetPresenter lightStreetPresenter;
    private LightPeriodPresenter lightControlPresenter;

    /**
     * Request code that lets onActivityResult recognise the street picker's result.
     */
    public static final int TO_LISHT_STREET_ACTIVITY = 1;

    @BindView(R.id.tv_lights_open)
    TextView tvLightOpen;

    @BindView(R.id.tv_lights_close)
    TextView tvLightClose;

    @BindView(R.id.rl_lights_progress)
    RelativeLayout rlLightsProgress;

    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Stays null until the street list loads or a street is picked, and is passed as is with each
     * command.
     */
    private String mCurrentCode;
    private String mCurrentStreetName;

    @BindView(R.id.img_personal)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lights_control);
        ButterKnife.bind(this);
        ScreenUtil.setStateBarColor(this, Color.parseColor("#373D41"));
        initPresenter();
    }

    private void initPresenter() {
        lightStreetPresenter = new LightStreetPresenter(this);
        lightStreetPresenter.onCreate();
        lightStreetPresenter.attachView(this);
        //获取当前用户街道信息列表
        lightStreetPresenter.getLightStreet(null, 1, 20);

        //灯光控制
        lightControlPresenter = new LightPeriodPresenter(this);
        lightControlPresenter.attachView(this);
        lightControlPresenter.onCreate();
    }

    @OnClick({R.id.img_personal, R.id.tv_lights_open, R.id.tv_lights_close, R.id.rl_lights_progress, R.id.rl_more, R.id.txt_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_personal:
                finish();
                break;
            case R.id.txt_title:
                Intent lightsStreetIntent = new Intent(this, LightsStreetActivity.class);
                // Started for a result so the picked street comes back through onActivityResult.
                startActivityForResult(lightsStreetIntent, TO_LISHT_STREET_ACTIVITY);
                break;
            case R.id.rl_more:
                //点击进行多时段管理
                Intent intent = new Intent(this, LightPeriodActivity.class);
                // Passes the current street code under the key "streetID".
                intent.putExtra("streetID", this.mCurrentCode);
                startActivity(intent);
                break;
            case R.id.rl_lights_progress:
                //点击点亮进度判断  参数为true
                MyAlertDialog selectTiming = new MyAlertDialog(this, 3);
                selectTiming.setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isOk, Object params) {
                        //isOk用来判断是否点击确定按钮
                        if (isOk) {
                            // The dialog returns the chosen grade as its params object, which is
                            // cast to int here.
                            lightGrade = (int) params;
                            lightControlDataParam.put("lightGrade", lightGrade);
                            //设置请求路灯手动类型manulType”
                            lightControlDataParam.put("manualType", LIGHT_CONTROL_PARAMS_OPEN);
                            //把hashmap集合变成json
                            String json = new Gson().toJson(lightControlDataParam);
                            LoadingDialogManager.getInstance().show(LightsControlActivity.this, "正在下发命令...");
                            lightControlPresenter.lightPeriod(mCurrentCode, controlType, json, "street");
                        }
                    }
                });
                // Presets the dialog with the last confirmed grade, so after a switch-off it opens
                // at 0.
                selectTiming.setData(lightGrade);
                selectTiming.show();
                break;
            case R.id.tv_lights_open:
                //点击亮灯  默认点亮进度为50
                MyAlertDialog lightsOpen = new MyAlertDialog(this, 5);
                lightsOpen.setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isOk, Object params) {
                        //isOk用来判断是否点击确定按钮
                        if (isOk) {
                            //固定参数默认50
                            lightGrade = 50;
                            lightControlDataParam.put("lightGrade", lightGrade);
                            //设置请求路灯手动类型manulType”
                            lightControlDataParam.put("manualType", LIGHT_CONTROL_PARAMS_OPEN);
                            //把hashmap集合变成json
                            String json = new Gson().toJson(lightControlDataParam);
                            LoadingDialogManager.getInstance().show(LightsControlActivity.this, "正在下发命令...");
                            // Sent with the same command type and "street" scope as the other
                            // actions; only the JSON values differ.
                            lightControlPresenter.lightPeriod(mCurrentCode, controlType, json, "street");
                        }
                    }
                });
                lightsOpen.show();
                break;
            case R.id.tv_lights_close:
                MyAlertDialog lightsClose = new MyAlertDialog(this, 6);
                lightsClose.setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isOk, Object params) {
                        if (isOk) {
                            //关灯亮度为0
                            lightGrade = 0;
                            lightControlDataParam.put("lightGrade", lightGrade);
                            //设置请求路灯手动类型manulType”
                            lightControlDataParam.put("manualType", LIGHT_CONTROL_PARAMS_CLOSE);
                            //把hashmap集合变成json
                            String json = new Gson().toJson(lightControlDataParam);
                            LoadingDialogManager.getInstance().show(LightsControlActivity.this, "正在下发命令...");
                            lightControlPresenter.lightPeriod(mCurrentCode, controlType, json, "street");
                        }
                    }
                });
                lightsClose.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply from the street picker changes the street; a cancelled pick keeps
        // the current one.
        if (requestCode == TO_LISHT_STREET_ACTIVITY && resultCode == RESULT_OK) {
            mCurrentCode = data.getStringExtra("ligthStreetCode");
            mCurrentStreetName = data.getStringExtra("lightStreetName");
            txtTitle.setText(mCurrentStreetName);
        }
    }

    @Override
    public void onGetLightStreetSuccess(LightStreetEntity lightStreetEntity) {
        // A null data object, a null list and an empty list are all treated as having no streets,
        // and the title is left unchanged.
        if (lightStreetEntity.getData() == null || lightStreetEntity.getData().getViewData() == null || lightStreetEntity.getData().getViewData().size() <= 0) {
            Toast.makeText(this, "暂无街道信息", Toast.LENGTH_SHORT).show();
        } else {
            // The first street in the list becomes the default target for commands.
            mCurrentStreetName = lightStreetEntity.getData().getViewData().get(0).getAreaName();
            mCurrentCode = lightStreetEntity.getData().getViewData().get(0).getAreaID();
            txtTitle.setText(mCurrentStreetName);
        }
    }

    @Override
    public void onGetLightStreetError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFailed(String failed_msg) {
        // Closes the loading dialog opened before the command was sent, then shows the failure
        // message.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, failed_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Closes the loading dialog on success and shows the server's message.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

}
