/*
 * Shows inspection devices as clustered map markers and runs an automatic inspection session
 * around them. onCreate binds the views, builds the dialogs and the map helper, creates the
 * presenter, then asks for the device list; the presenter answers through the InspectionView
 * callbacks below. A confirmed start stores the returned inspection number and turns on
 * auto-location, whose fixes are each reported with that number, and a report with results reloads
 * the devices. Ending a session, from the close button or by confirming exit on the back key,
 * stops auto-location and requests the end; endAutoInspectionByExit decides whether a successful
 * end also finishes the screen.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.InspectionDeviceEntity;
import com.garrora.universalthingssystem.http.entity.InspectionEndEntity;
import com.garrora.universalthingssystem.http.entity.InspectionReportEntity;
import com.garrora.universalthingssystem.http.entity.StartAutoInspectionEntity;
import com.garrora.universalthingssystem.http.presenter.InspectionPresenter;
import com.garrora.universalthingssystem.http.view.InspectionView;
import com.garrora.universalthingssystem.ui.widgets.CommonAlertDialog;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.MyMarker;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InspectionManageActivity extends BaseActivity implements InspectionView {


    /**
     * Issues the network requests; results come back through this activity's InspectionView
     * methods because it is attached as the view in initPresenter.
     */
    private InspectionPresenter inspectionPresenter;

    /**
     * Confirmation dialogs built once in initDialog and shown again on each button press.
     */
    private CommonAlertDialog startInspectionDialog;
    private CommonAlertDialog stopInspectionDialog;


    @BindView(R.id.mv_inspection)
    MapView mv_inspection;

    @BindView(R.id.iv_map_locate)
    ImageView iv_map_locate;
    @BindView(R.id.ll_auto_inspection_btn)
    LinearLayout ll_auto_inspection_btn;
    @BindView(R.id.rl_inspection_bar)
    RelativeLayout rl_inspection_bar;
    @BindView(R.id.iv_close_inspection)
    ImageView iv_close_inspection;

    @BindView(R.id.ll_repair_list_btn)
    LinearLayout ll_repair_list_btn;

    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.tv_title)
    TextView tv_title;


    private BaiduMapHelper baiduMapHelper;
    /**
     * Last fix from either location listener; null until the first fix arrives, and passed
     * unchanged to the two list screens.
     */
    private LatLng mCurrentLatlng;
    /**
     * Markers for the current device list, rebuilt on each device load after clearMarkerList
     * recycles the old bitmaps.
     */
    private ArrayList<MyMarker> markers = new ArrayList<>();
    /**
     * True from a successful start until a successful end; onKeyDown reads it to decide whether to
     * ask before leaving.
     */
    private boolean isAutoInspecteStart = false;
    /**
     * Inspection number from the start response, sent with each location report and with the end
     * request.
     */
    private String mInspectionNo;
    /**
     * Set when the user confirms leaving during a session so that endAutoInspectionSuccess
     * finishes the activity; cleared again when the end request fails.
     */
    private boolean endAutoInspectionByExit;

    private AlertDialog tipAlertDialog;

    /**
     * Progress dialog shared by the start and end requests; its message is reset before each use,
     * and dismissDialog hides it.
     */
    private ProgressDialog autoDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_manage);
        ButterKnife.bind(this);
        initView();
        initData();
        // The presenter must exist before the device request below; the listeners registered in
        // initMap only read the field when they fire.
        initPresenter();
        // 获取巡检设备
        inspectionPresenter.getInspectionDevice(
                SPUtils.getString("token"),
                null, 0, 0);
    }

    private void initPresenter() {
        // Creates the presenter and attaches this activity as the view that receives its
        // callbacks.
        inspectionPresenter = new InspectionPresenter(this);
        inspectionPresenter.onCreate();
        inspectionPresenter.attachView(this);
    }

    private void initView() {
        initTitle();
        initDialog();
        initMap();
    }

    private void initDialog() {
        autoDialog = new ProgressDialog(this);
        autoDialog.setMessage("正在开启智能巡检...");
        startInspectionDialog = new CommonAlertDialog(this);
        startInspectionDialog.setContentText(getString(R.string.start_inpection_tip));
        startInspectionDialog.setLeftBtn(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInspectionDialog.dismiss();
            }
        });
        // Confirming shows the progress dialog and requests the start; the outcome arrives in
        // sartAutoInspectionSuccess or startAutoInspectionError, which both hide the dialog.
        startInspectionDialog.setRightBtn(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInspectionDialog.dismiss();
                autoDialog.setMessage("正在开启智能巡检...");
                autoDialog.show();
                inspectionPresenter.startAutoInspection(SPUtils.getString("token"), true);

            }
        });

        stopInspectionDialog = new CommonAlertDialog(this);
        stopInspectionDialog.setContentText(getString(R.string.stop_inspection_tip));
        stopInspectionDialog.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopInspectionDialog.dismiss();
            }
        });
        stopInspectionDialog.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-location is stopped before the end request so no further reports go out
                // with the ending inspection number; the bar is hidden at once, without waiting
                // for the end result.
                stopInspectionDialog.dismiss();
                baiduMapHelper.stopAutoLocate();
                autoDialog.setMessage("正在结束正能巡检...");
                inspectionPresenter.endAutoInspection(SPUtils.getString("token"), mInspectionNo);
                rl_inspection_bar.setVisibility(View.GONE);
            }
        });

    }

    private void initTitle() {
        tv_title.setText("巡检管理");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("巡检任务");

    }

    private void initMap() {
        baiduMapHelper = new BaiduMapHelper(this);
        // One-shot and re-locate fixes only update the current position.
        baiduMapHelper.setOnLocationListener(new BaiduMapHelper.OnLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Log.d("###", "location is " + location.getAddrStr());
                mCurrentLatlng = new LatLng(location.getLatitude(), location.getLongitude());


            }
        });

        // Each auto-location fix updates the current position and reports it together with
        // mInspectionNo.
        baiduMapHelper.setOnAutoLocationListener(new BaiduMapHelper.OnLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Log.d("###", "location is .." + location.getAddrStr());
                mCurrentLatlng = new LatLng(location.getLatitude(), location.getLongitude());

                inspectionPresenter.inspectionReport(SPUtils.getString("token"), mInspectionNo, mCurrentLatlng.latitude, mCurrentLatlng.longitude);


            }
        });

        // The listeners are registered above before the clients are set up and the first location
        // is requested, so the first fix already reaches them.
        baiduMapHelper.initMap(mv_inspection);
        baiduMapHelper.initLocationClient();
        baiduMapHelper.initAutoLocationClient();
        baiduMapHelper.initClusterManager();
        baiduMapHelper.startLocate();
    }

    private void initData() {


    }

    /**
     * Single handler for all bound clicks; the on-screen back icon finishes directly, without the
     * running-session prompt that the hardware back key gets.
     */
    @OnClick({R.id.ll_auto_inspection_btn, R.id.tv_menu, R.id.iv_close_inspection, R.id.ll_repair_list_btn, R.id.iv_map_locate, R.id.iv_back})
    public void MenuClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_map_locate:
                baiduMapHelper.reStartLocate();
                break;

            case R.id.ll_auto_inspection_btn:
                startInspectionDialog.show();
                break;

            case R.id.iv_close_inspection:
                stopInspectionDialog.show();
                break;

            case R.id.ll_repair_list_btn:
                Intent intent = new Intent(this, InspectionWorkListActivity.class);
                // mCurrentLatlng may still be null here if no fix has arrived yet.
                intent.putExtra("currentLocation", mCurrentLatlng);
                startActivity(intent);
                break;

            case R.id.tv_menu:
                Intent intent2 = new Intent(this, InspectionTaskListActivity.class);
                intent2.putExtra("currentLocation", mCurrentLatlng);
                startActivity(intent2);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baiduMapHelper.onDestroy();
    }


    /**
     * Derives each device's status code in place, first match wins: not "defending" gives 4, else
     * lost 2 gives 3, lost 1 gives 2, alarmState above 0 gives 1, otherwise 0. For example, a
     * defending device with lost 0 and alarmState 2 gets 1, while a non-defending device with an
     * alarm still gets 4. These codes are read back when the markers are built.
     */
    public void setDeviceStatus(List<InspectionDeviceEntity.DataBean.ViewDataBean> viewData) {
        for (int i = 0; i < viewData.size(); i++) {
            if (!"defending".equals(viewData.get(i).getDevice().getDeviceState())) {
                viewData.get(i).getDevice().setDeviceStatus(4);
            } else if (viewData.get(i).getDevice().getLost() == 2) {
                viewData.get(i).getDevice().setDeviceStatus(3);
            } else if (viewData.get(i).getDevice().getLost() == 1) {
                viewData.get(i).getDevice().setDeviceStatus(2);
            } else if (viewData.get(i).getDevice().getAlarmState() > 0) {
                viewData.get(i).getDevice().setDeviceStatus(1);
            } else viewData.get(i).getDevice().setDeviceStatus(0);
        }
    }

    /**
     * Recycles each marker's bitmap before dropping the references, since the list is refilled on
     * every device load.
     */
    public void clearMarkerList() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).recycleBitmap();
        }
        markers.clear();
    }

    @Override
    public void getInspectionDeviceSuccess(InspectionDeviceEntity inspectionDeviceEntity) {
        // The list is emptied before the null checks; if data or its view list is null the method
        // returns here and the markers already drawn on the map stay as they were.
        clearMarkerList();

        if (inspectionDeviceEntity.getData() == null) return;
        if (inspectionDeviceEntity.getData().getViewData() == null) return;
        setDeviceStatus(inspectionDeviceEntity.getData().getViewData());

        for (int i = 0; i < inspectionDeviceEntity.getData().getViewData().size(); i++) {
            // pointX is passed as latitude and pointY as longitude; the index ties the marker back
            // to its position in viewData.
            MyMarker marker = new MyMarker(
                    new LatLng(inspectionDeviceEntity.getData().getViewData().get(i).getDevice().getPointX(),
                            inspectionDeviceEntity.getData().getViewData().get(i).getDevice().getPointY()),
                    inspectionDeviceEntity.getData().getViewData().get(i).getDevice().getDeviceType().getValue(),
                    inspectionDeviceEntity.getData().getViewData().get(i).getDevice().getDeviceStatus());
            marker.setIndex(i);
            markers.add(marker);
        }

        // Old map markers are removed before the new clustered set is added, then the map is
        // redrawn.
        baiduMapHelper.clearAllMarkers();
        baiduMapHelper.addClusteredMarker(markers);
        baiduMapHelper.refreshMap();
    }

    @Override
    public void getInspectionDeviceError(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sartAutoInspectionSuccess(StartAutoInspectionEntity startAutoInspectionEntity) {
        dismissDialog();

        // A null data block means the start was refused, and the response message is shown
        // instead.
        if (startAutoInspectionEntity.getData() != null) {
            mInspectionNo = startAutoInspectionEntity.getData().getInspectionOrder().getInspectionNo();
            dismissDialog();
            // Starting auto-location is what begins the periodic position reports handled by the
            // auto listener.
            baiduMapHelper.startAutoLocate();
            Toast.makeText(this, "智能巡检已开启，点击上方关闭按钮可关闭！", Toast.LENGTH_SHORT).show();
            isAutoInspecteStart = true;
            rl_inspection_bar.setVisibility(View.VISIBLE);
        }else {
            Toast.makeText(this,"智能巡检打开失败："+startAutoInspectionEntity.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startAutoInspectionError(String msg) {
        dismissDialog();
        Toast.makeText(this,"智能巡检打开失败："+msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing if the dialog is missing or already hidden, so every callback can call it
     * without checking.
     */
    public void dismissDialog() {

        if (autoDialog != null && autoDialog.isShowing()) {
            autoDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method consumes only the back key; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击返回键
            if (isAutoInspecteStart) {// 判断是否在巡检，如果在巡检就弹窗提示是否退出
                // The positive button runs the same end sequence as the close button, plus the
                // exit flag and the progress dialog, so the screen closes only after the end
                // succeeds.
                tipAlertDialog = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("正在进行巡检，确定现在要退出吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tipAlertDialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                endAutoInspectionByExit = true;
                                tipAlertDialog.dismiss();
                                baiduMapHelper.stopAutoLocate();
                                autoDialog.setMessage("正在结束正能巡检...");
                                autoDialog.show();
                                inspectionPresenter.endAutoInspection(SPUtils.getString("token"), mInspectionNo);
                                rl_inspection_bar.setVisibility(View.GONE);
                            }
                        }).create();
                tipAlertDialog.show();

            } else {// 不是在巡检就直接退出
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void reportSuccess(InspectionReportEntity entity) {
        // Devices are reloaded only when the report returns at least one entry; the toast shows
        // how many entries came back.
        if (entity.getData()!=null&&entity.getData().size()>0){
            Toast.makeText(this,"已巡检"+entity.getData().size(),Toast.LENGTH_SHORT).show();
            // 获取巡检设备
            inspectionPresenter.getInspectionDevice(
                    SPUtils.getString("token"),
                    null, 0, 0);
        }


    }

    @Override
    public void reportError(String msg) {
        Toast.makeText(this,"巡检上报失败:"+msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void endAutoInspectionSuccess(InspectionEndEntity entity) {
        dismissDialog();
        Toast.makeText(this,entity.getMsg(),Toast.LENGTH_SHORT).show();
        // The session flag is cleared only on success; a failed end leaves it set, so the back key
        // keeps prompting.
        isAutoInspecteStart = false;
        if (endAutoInspectionByExit){
            finish();
        }
    }

    @Override
    public void endAutoInspectionError(String msg) {
        Toast.makeText(this,"智能巡检结束失败:"+msg,Toast.LENGTH_SHORT).show();
        // Clearing the flag means a later end started from the close button will not close the
        // screen.
        endAutoInspectionByExit = false;
        dismissDialog();
    }
}
