/*
 * Shows one inspection work order and lets the user act on it according to the order state passed
 * in the starting intent. After the views and menu are set up, OrderDetailPresenter requests the
 * detail using the stored token and the intent id, and setInspection fills the device fields and
 * stores the bean in mData. Every menu action and the detail bar do nothing until mData is set. An
 * unappointed order gets an assign flow that loads users into a selection dialog. An appointed
 * order opens the processing screen for a result, and a dealt order opens a popup whose confirm
 * and reject entries call WorkHandlePresenter.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.BubblePopup;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.entity.InspectionDetailBean;
import com.garrora.universalthingssystem.http.entity.WorkAssignUserEntity;
import com.garrora.universalthingssystem.http.entity.WorkEndOrder;
import com.garrora.universalthingssystem.http.entity.WorkOrderProcessResult;
import com.garrora.universalthingssystem.http.entity.WorkOrderRejectEntity;
import com.garrora.universalthingssystem.http.presenter.OrderDetailPresenter;
import com.garrora.universalthingssystem.http.presenter.WorkGetAssignUserPresenter;
import com.garrora.universalthingssystem.http.presenter.WorkHandlePresenter;
import com.garrora.universalthingssystem.http.view.OrderDetailView;
import com.garrora.universalthingssystem.http.view.WorkAssignUserView;
import com.garrora.universalthingssystem.http.view.WorkHandleView;
import com.garrora.universalthingssystem.ui.adapter.WorkAssignListAdapter;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检工单详情界面
 */
public class InspectionOrderDetailActivity extends BaseActivity implements OrderDetailView, WorkHandleView, WorkAssignUserView {

    /**
     * Filled by ButterKnife.bind in onCreate; none of these views can be used before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_alarm_cause)
    TextView tvAlarmCause;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_inspection_result)
    TextView tvInspectionResult;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    /**
     * Hidden for unappointed orders; INVISIBLE keeps its space in the layout.
     */
    @BindView(R.id.ll_to_check_detail_bar)
    LinearLayout ll_to_check_detail_bar;
    private OrderDetailPresenter orderDetailPresenter;
    /**
     * Not read in the code shown.
     */
    private String type;
    /**
     * Order id from the starting intent; sent with the detail request.
     */
    private String id;
    /**
     * When true the title menu is hidden, so no action can be started.
     */
    private boolean isHistory;
    /**
     * Checked only by the "appoint" menu action before the processing screen is opened.
     */
    private boolean canDealWork;
    /**
     * Picks the title menu's label and action in initMenuButton and decides whether the detail bar
     * is shown.
     */
    private String orderState;
    /**
     * Popup labels; setMenuData picks the action by matching these exact strings to its case
     * labels, so a renamed entry would do nothing.
     */
    private String[] popMenu;
    private View popView;
    private LinearLayout popContent;
    private BubblePopup bubblePopup;
    private WorkHandlePresenter workHandlePresenter;
    private AlertDialog confirmWorkDialog;
    private AlertDialog rejectWorkDialog;
    private AlertDialog assignDialog;
    private WorkGetAssignUserPresenter workGetAssignUserPresenter;
    /**
     * Backs the assign dialog's adapter and is read by its click handlers; onGetUserSuccess
     * replaces the reference with the server list.
     */
    private List<WorkAssignUserEntity.DataBean> mAssignList = new ArrayList<>();
    private WorkAssignListAdapter assignUserListAdapter;
    private ImageView iv_close_assign_list;
    private RecyclerView rv_assign_user_list;
    private Button btn_appoint;
    /**
     * User id of the last tapped row; it starts at 0 and keeps its value until another row is
     * tapped.
     */
    private int assignUserId;

    /**
     * Null until setInspection receives a bean with a device; assigned nowhere else.
     */
    private InspectionDetailBean.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_order_detail);
        ButterKnife.bind(this);
        // setStatusBarColor exists from API 21, so older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#373D41"));
        }
        // Extras must be read before initView, because initView and initMenuButton branch on
        // isHistory and orderState. Missing booleans default to false and missing strings to null.
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        id = getIntent().getStringExtra("id");
        canDealWork = getIntent().getBooleanExtra("canDealWork", false);
        orderState = getIntent().getStringExtra("orderState");
        initView();
        initPresenter();
    }

    /**
     * Each presenter is built, started and attached before use. Only the detail request goes out
     * at once, and its answer arrives in setInspection. The other two presenters stay idle until
     * the user picks an action, and onDestroy stops all three.
     */
    private void initPresenter() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        orderDetailPresenter.onCreate();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.getInspectionDetail(SPUtils.getString("token"), id);

        workHandlePresenter = new WorkHandlePresenter(this);
        workHandlePresenter.onCreate();
        workHandlePresenter.attachView(this);

        workGetAssignUserPresenter = new WorkGetAssignUserPresenter(this);
        workGetAssignUserPresenter.onCreate();
        workGetAssignUserPresenter.attachView(this);
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#373D41"));
        }
        // The assign dialog is built once here and reused for every assign attempt.
        initAppointDialog();
        initMenuButton();
        tvTitle.setText("工单详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isHistory) {
            tvMenu.setVisibility(View.GONE);
        } else {
            tvMenu.setVisibility(View.VISIBLE);
        }
        if ("unappoint".equals(orderState)) {
            ll_to_check_detail_bar.setVisibility(View.INVISIBLE);
        } else {
            ll_to_check_detail_bar.setVisibility(View.VISIBLE);
        }
        // Opens the deal-record screen for this order, keyed by the record id from the loaded
        // detail.
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) return;
                Intent intent = new Intent(InspectionOrderDetailActivity.this, WorkOrderDealInfoActivity.class);
                intent.putExtra("orderId", mData.getOrderRecID());
                startActivity(intent);
            }
        });
        // The popup view is inflated once; setMenuData then fills its content container with one
        // row per popMenu entry.
        popView = View.inflate(this, R.layout.pop_device_operate, null);
        popContent = popView.findViewById(R.id.ll_content);
        bubblePopup = new BubblePopup(this, popView);
        popMenu = new String[]{"工单确认", "工单驳回"};
        setMenuData();
    }

    private void setMenuData() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        popContent.removeAllViews();
        for (int i = 0; i < popMenu.length; i++) {
            View view = View.inflate(this, R.layout.item_pop, null);
            ImageView imgIcon = view.findViewById(R.id.img_icon);
            imgIcon.setVisibility(View.GONE);
            TextView tv = view.findViewById(R.id.txt_content);
            tv.setText(popMenu[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built with autoDismiss(false), so it has to be closed by hand
                    // before the dialog opens.
                    bubblePopup.dismiss();
                    switch (tv.getText().toString()) {
                        case "工单确认":
                            // Asks before ending the order. On confirm it shows a loading dialog
                            // and calls endOrder; the answer comes back in onWorkConfirmSuccess or
                            // onWorkConfirmFailed.
                            confirmWorkDialog = new AlertDialog.Builder(InspectionOrderDetailActivity.this)
                                    .setTitle("提示")
                                    .setMessage("是否结束该工单？")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LoadingDialogManager.getInstance().show(InspectionOrderDetailActivity.this, "正在确认工单...");
                                            workHandlePresenter.endOrder(mData.getOrderRecID());
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmWorkDialog.dismiss();
                                }
                            }).create();
                            confirmWorkDialog.show();
                            break;
                        case "工单驳回":
                            // Same flow as confirm, but it calls rejectOrder and its answer comes
                            // back in onWorkRejectSuccess or onWorkRejectFailed.
                            rejectWorkDialog = new AlertDialog.Builder(InspectionOrderDetailActivity.this)
                                    .setTitle("提示")
                                    .setMessage("是否驳回该工单？")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LoadingDialogManager.getInstance().show(InspectionOrderDetailActivity.this, "正在驳回工单...");
                                            workHandlePresenter.rejectOrder(mData.getOrderRecID());
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    rejectWorkDialog.dismiss();
                                }
                            }).create();
                            rejectWorkDialog.show();
                            break;
                    }
                }
            });
            popContent.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the processing screen is handled: the OK result is passed
        // up to this screen's caller and the screen closes. Any other result is ignored.
        if (requestCode == TO_WORK_PROCESS_ACTIVITY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the assign dialog, with a user list that allows one choice, a close icon and an
     * appoint button; an empty view is shown while the list has no rows.
     */
    private void initAppointDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_assign_user_layout, null);
        assignDialog = new AlertDialog.Builder(this).create();
        assignDialog.setView(view);
        iv_close_assign_list = view.findViewById(R.id.iv_close_assign_list);
        rv_assign_user_list = view.findViewById(R.id.rv_assign_user_list);
        btn_appoint = view.findViewById(R.id.btn_appoint);
        assignUserListAdapter = new WorkAssignListAdapter(mAssignList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        assignUserListAdapter.setEmptyView(emptyView);
        rv_assign_user_list.setLayoutManager(new LinearLayoutManager(this));
        rv_assign_user_list.setAdapter(assignUserListAdapter);
        assignUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared and then the tapped row is set. For
                // example, tapping row 2 after row 0 leaves only row 2 selected, and assignUserId
                // takes row 2's user id.
                assignUserId = mAssignList.get(position).getUserID();
                for (int j = 0; j < mAssignList.size(); j++) {
                    mAssignList.get(j).setSelect(false);
                }
                mAssignList.get(position).setSelect(true);
                assignUserListAdapter.setNewData(mAssignList);
            }
        });
        iv_close_assign_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assignDialog.dismiss();
            }
        });
        btn_appoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the flags in the current list, not assignUserId, since that id keeps its
                // old value (0 at first) even when no row of a freshly loaded list is selected.
                boolean isSelect = false;
                for (int index = 0; index < mAssignList.size(); index++) {
                    if (mAssignList.get(index).isSelect()) {
                        isSelect = true;
                    }
                }
                if (isSelect) {
                    assignDialog.dismiss();
                    LoadingDialogManager.getInstance().show(InspectionOrderDetailActivity.this, "正在指派...");
                    // The dialog is closed before the request, and the answer comes back in
                    // onWorkAppointSuccess or onWorkAppointFailed.
                    workHandlePresenter.assignOrder(mData.getOrderRecID(), assignUserId);
                } else {
                    Toast.makeText(InspectionOrderDetailActivity.this, "请选择指派人!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void initMenuButton() {
        // With no state, the menu keeps its layout text and gets no click listener.
        if (null == orderState) return;
        switch (orderState) {
            // Assigning needs the stored isMonitor flag. The user list is fetched and
            // onGetUserSuccess opens the dialog.
            case "unappoint":
                tvMenu.setText("指派");
                tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData == null) return;
                        if (SPUtils.getBoolean("isMonitor")) {
                            LoadingDialogManager.getInstance().show(InspectionOrderDetailActivity.this);
                            workGetAssignUserPresenter.getWorkAssignUser(SPUtils.getString("token"), mData.getOrderRecID());
                        } else {
                            Toast.makeText(InspectionOrderDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // Processing needs canDealWork; the result comes back through onActivityResult under
            // TO_WORK_PROCESS_ACTIVITY.
            case "appoint":
                tvMenu.setText("处理");
                tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData == null) return;
                        if (canDealWork) {
                            Intent intent = new Intent(InspectionOrderDetailActivity.this, WorkOrderProcessActivity.class);
                            intent.putExtra("orderId", mData.getOrderRecID());
                            startActivityForResult(intent, TO_WORK_PROCESS_ACTIVITY);
                        } else {
                            Toast.makeText(InspectionOrderDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // Confirm and reject are offered only to users whose isMonitor flag is set, in a
            // bubble popup anchored below the menu.
            case "deal":
                tvMenu.setText("操作");
                tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData == null) return;
                        if (SPUtils.getBoolean("isMonitor")) {
                            bubblePopup.anchorView(tvMenu)
                                    .bubbleColor(Color.parseColor("#f4f8fa"))
                                    .triangleHeight(10)
                                    .triangleWidth(35)
                                    .gravity(Gravity.BOTTOM)
                                    .autoDismiss(false)
                                    .showAnim(new BounceTopEnter())
                                    .dismissAnim(new SlideBottomExit())
                                    .show();
                        } else {
                            Toast.makeText(InspectionOrderDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // Any other state leaves the menu blank with no listener.
            default:
                tvMenu.setText("");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Presenters are stopped before super.onDestroy so no callback is handled after teardown.
        orderDetailPresenter.onStop();
        workHandlePresenter.onStop();
        workGetAssignUserPresenter.onStop();
        super.onDestroy();
    }

    @Override
    public void setInspection(InspectionDetailBean.DataBean bean) {
        // A missing bean or device only shows a toast; mData stays null, so every action remains
        // disabled.
        if (null == bean || null == bean.getDevice()) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        mData = bean;
        tvName.setText(bean.getDevice().getDeviceName());
        tvNumber.setText(bean.getDevice().getAssetNo());
        tvArea.setText(bean.getDevice().getPath());
        tvAddress.setText(bean.getDevice().getAddr());
        tvUnit.setText(bean.getDevice().getCoName());
        tvAlarmCause.setText(bean.getRemark());
        tvStartTime.setText(bean.getInspectionTime());
        // Only the value "fault" shows the fault label; any other value, null included, shows
        // normal.
        tvInspectionResult.setText("fault".equals(bean.getResult()) ? "故障" : "正常");
    }

    @Override
    public void setAlarm(AlarmDetailBean.DataBean bean) {

    }

    /**
     * Appoint, confirm and reject successes all hide the loading dialog, show the server message,
     * report RESULT_OK (so the order list reloads) and close the screen. Their failure callbacks leave the screen open so the action can be
     * tried again.
     */
    @Override
    public void onWorkAppointSuccess(WorkEndOrder order) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, order.getMsg(), Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onWorkAppointFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkDealSuccess(WorkOrderProcessResult result) {

    }

    @Override
    public void onWorkDealFailed(String msg) {

    }

    @Override
    public void onWorkConfirmSuccess(WorkEndOrder order) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, order.getMsg(), Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onWorkConfirmFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        // The server message is shown after a fixed prefix, and the screen stays open so
        // confirming can be tried again.
        Toast.makeText(this, "工单确认失败：" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkRejectSuccess(WorkOrderRejectEntity entity) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onWorkRejectFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "工单驳回失败：" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserSuccess(WorkAssignUserEntity entity) {
        LoadingDialogManager.getInstance().dismiss();
        if (entity.getData() != null) {
            mAssignList = entity.getData();
            assignUserListAdapter.setNewData(mAssignList);
            assignDialog.show();
        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetUserFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "获取指派人名单失败：" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Request code used for the processing screen and matched in onActivityResult.
     */
    public static final int TO_WORK_PROCESS_ACTIVITY = 2;
}
