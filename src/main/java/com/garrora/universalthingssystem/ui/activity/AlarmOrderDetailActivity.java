/*
 * Shows the details of one alarm work order and lets the user act on it according to the order's
 * state. onCreate reads the order id, state, history flag and dealing permission from the
 * launching Intent, builds the views and dialogs, and then asks OrderDetailPresenter for the alarm
 * detail. setAlarm stores the returned record in mData, and every action handler needs that record
 * for its order record id. The top-right menu becomes assign, process, or a confirm/reject popup
 * depending on orderState. Each request shows the shared loading dialog; a success callback
 * dismisses it, sets RESULT_OK and closes the screen, while a failure callback dismisses it and
 * shows a toast.
 */
package com.garrora.universalthingssystem.ui.activity;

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
 * Acts as the view for all three presenters: OrderDetailView receives the detail, WorkHandleView
 * receives the assign, confirm and reject results, and WorkAssignUserView receives the candidate
 * assignee list.
 */
public class AlarmOrderDetailActivity extends BaseActivity implements OrderDetailView, WorkHandleView, WorkAssignUserView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_alarm_cause)
    TextView tvAlarmCause;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_alarm_value)
    TextView tvAlarmValue;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Top-right action button whose label and click handler initMenuButton picks from orderState;
     * it is hidden for history orders.
     */
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    // 去检查详单栏
    @BindView(R.id.ll_to_check_detail_bar)
    LinearLayout ll_to_check_detail_bar;

    private WorkGetAssignUserPresenter workGetAssignUserPresenter;
    /**
     * User id of the last tapped assignee row, set together with that row's select flag and sent
     * by the appoint button.
     */
    private int assignUserId;
    private BubblePopup bubblePopup;
    private String[] popMenu;
    private View popView;
    /**
     * Stays null until setAlarm receives a record with a device; click handlers return early while
     * it is null, because every request needs its order record id.
     */
    private AlarmDetailBean.DataBean mData;
    private OrderDetailPresenter orderDetailPresenter;
    /**
     * Order id from the Intent, used for the detail request in initPresenter.
     */
    private String id;
    private boolean isHistory;
    private LinearLayout popContent;
    private WorkHandlePresenter workHandlePresenter;
    private RecyclerView rv_assign_user_list;
    private AlertDialog assignDialog;
    private AlertDialog confirmWorkDialog;
    private AlertDialog rejectWorkDialog;
    private Button btn_appoint;
    private WorkAssignListAdapter assignUserListAdapter;
    /**
     * Backs the assignee adapter. onGetUserSuccess replaces it with the server list and passes
     * that same list to the adapter, so the click handlers and the adapter read one instance.
     */
    private List<WorkAssignUserEntity.DataBean> mAssignList = new ArrayList<>();
    private ImageView iv_close_assign_list;

    /**
     * 工单当前状态
     */
    private String orderState;
    /**
     * Permission flag from the Intent that gates the process action when the order is in the
     * appoint state.
     */
    private boolean canDealWork;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_order_detail);
        ButterKnife.bind(this);
        // The extras must be read before initView, because initView and initMenuButton choose
        // visibility and the menu action from isHistory and orderState.
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        id = getIntent().getStringExtra("id");
        orderState = getIntent().getStringExtra("orderState");
        canDealWork=getIntent().getBooleanExtra("canDealWork",false);
        initView();
        // Views and dialogs already exist when the detail request is sent, so the callbacks can
        // fill and show them.
        initPresenter();
    }

    /**
     * Each presenter is constructed, given onCreate and then attachView before any request. Only
     * the detail presenter sends a request here, using the token stored through SPUtils and the id
     * from the Intent.
     */
    public void initPresenter() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        orderDetailPresenter.onCreate();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.getAlarmDetail(SPUtils.getString("token"), id);

        workHandlePresenter = new WorkHandlePresenter(this);
        workHandlePresenter.onCreate();
        workHandlePresenter.attachView(this);

        workGetAssignUserPresenter = new WorkGetAssignUserPresenter(this);
        workGetAssignUserPresenter.onCreate();
        workGetAssignUserPresenter.attachView((WorkAssignUserView) this);
    }

    private void initView() {
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.parseColor("#373D41"));
        }
        // The assignee dialog and its adapter are created up front, so onGetUserSuccess only has
        // to load the data and show the dialog.
        initAppointDialog();
        initMenuButton();//初始化菜单按钮
        tvTitle.setText("工单详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // History orders are read-only, so the action button is removed from the layout.
        if (isHistory) {
            tvMenu.setVisibility(View.GONE);
        } else {
            tvMenu.setVisibility(View.VISIBLE);
        }
        // For an order that is not yet assigned, the check-detail bar is made invisible but still
        // keeps its space.
        if ("unappoint".equals(orderState)) {
            ll_to_check_detail_bar.setVisibility(View.INVISIBLE);
        } else {
            ll_to_check_detail_bar.setVisibility(View.VISIBLE);
        }

        // Opens the processing info for this order, keyed by the record id; taps are ignored until
        // the detail has loaded.
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) return;
                Intent intent = new Intent(AlarmOrderDetailActivity.this, WorkOrderDealInfoActivity.class);
                intent.putExtra("orderId", mData.getOrderRecID());
                startActivity(intent);
            }
        });

        // The popup content is built once here and reused each time the deal-state menu shows the
        // bubble.
        popView = View.inflate(this, R.layout.pop_device_operate, null);
        popContent = (LinearLayout) popView.findViewById(R.id.ll_content);
        bubblePopup = new BubblePopup(this, popView);
        // These labels are also the keys of the switch in setMenuData, so a label changed here
        // must be changed in its matching case too.
        popMenu = new String[]{"工单确认", "工单驳回"};
        setMenuData();


    }

    /**
     * 填充工单操作弹出菜单
     */
    private void setMenuData() {
        // Clearing the container first keeps repeated calls from appending duplicate rows.
        popContent.removeAllViews();
        for (int i = 0; i < popMenu.length; i++) {
            View view = View.inflate(this, R.layout.item_pop, null);
            ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            imgIcon.setVisibility(View.GONE);
            final TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
            txtContent.setText(popMenu[i]);
            final TextView finalTxtContent = txtContent;
            txtContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bubblePopup.dismiss();
                    // The tapped row's own text selects the action; the bubble is dismissed before
                    // the confirmation dialog opens.
                    String txt = finalTxtContent.getText().toString();
                    switch (txt) {
                        case "工单确认":
                            confirmWorkDialog = new AlertDialog.Builder(AlarmOrderDetailActivity.this).setTitle("提示")//设置对话框标题

                                    .setMessage("是否结束该工单？")//设置显示的内容

                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                                            // The loading dialog stays up until
                                            // onWorkConfirmSuccess or onWorkConfirmFailed
                                            // dismisses it.
                                            LoadingDialogManager.getInstance().show(AlarmOrderDetailActivity.this, "正在确认工单...");
                                            workHandlePresenter.endOrder(mData.getOrderRecID());
                                        }

                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮


                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件

                                    confirmWorkDialog.dismiss();
                                }

                            }).create();
                            confirmWorkDialog.show();
                            break;
                        case "工单驳回":
                            rejectWorkDialog = new AlertDialog.Builder(AlarmOrderDetailActivity.this).setTitle("提示")//设置对话框标题

                                    .setMessage("是否驳回该工单？")//设置显示的内容

                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮


                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                                            // The loading dialog stays up until
                                            // onWorkRejectSuccess or onWorkRejectFailed dismisses
                                            // it.
                                            LoadingDialogManager.getInstance().show(AlarmOrderDetailActivity.this, "正在驳回工单...");
                                            workHandlePresenter.rejectOrder(mData.getOrderRecID());
                                        }

                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮


                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件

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


    /**
     * 初始化指派人选择对话框
     */
    private void initAppointDialog() {
        // Builds the assignee picker once. The adapter is bound to mAssignList and shows the empty
        // layout when the list has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_assign_user_layout, null);

        assignDialog = new AlertDialog.Builder(this).create();
        assignDialog.setView(view);
        iv_close_assign_list = (ImageView) view.findViewById(R.id.iv_close_assign_list);
        rv_assign_user_list = (RecyclerView) view.findViewById(R.id.rv_assign_user_list);
        btn_appoint = (Button) view.findViewById(R.id.btn_appoint);
        assignUserListAdapter = new WorkAssignListAdapter(mAssignList);
        View emptyView = LayoutInflater.from(AlarmOrderDetailActivity.this).inflate(R.layout.layout_empty_view, null);
        assignUserListAdapter.setEmptyView(emptyView);
        rv_assign_user_list.setLayoutManager(new LinearLayoutManager(AlarmOrderDetailActivity.this));
        rv_assign_user_list.setAdapter(assignUserListAdapter);


        assignUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection works by clearing every row's flag and then marking the tapped
                // row. For example, tapping row 2 after row 0 leaves only row 2 selected, with
                // assignUserId set to row 2's user id.
                assignUserId = mAssignList.get(position).getUserID();
                for (int i = 0; i < mAssignList.size(); i++) {
                    mAssignList.get(i).setSelect(false);
                }
                mAssignList.get(position).setSelect(true);

                // Passing the same list to setNewData redraws the rows, so the selection mark
                // moves.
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
                // Checks whether any row is selected; with none, the dialog stays open and a toast
                // asks for a choice.
                boolean canUseGateway = false;
                for (int i = 0; i < mAssignList.size(); i++) {
                    if (mAssignList.get(i).isSelect()) {
                        canUseGateway = true;
                    }
                }
                if (canUseGateway) {
                    assignDialog.dismiss();
                    LoadingDialogManager.getInstance().show(AlarmOrderDetailActivity.this, "正在指派...");
                    // The picker is dismissed before the request, so only the loading dialog is
                    // visible until onWorkAppointSuccess or onWorkAppointFailed ends it.
                    workHandlePresenter.assignOrder(mData.getOrderRecID(), assignUserId);
                } else {
                    Toast.makeText(AlarmOrderDetailActivity.this, "请选择指派人!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 根据工单状态设置菜单按钮
     */
    public void initMenuButton() {
        // With no state in the Intent, the menu keeps its layout text and gets no click handler.
        if (orderState == null) {
            return;
        }
        switch (orderState) {
            case "unappoint":
                tvMenu.setText("指派");
                tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData == null) return;
                        // Assigning is limited to users whose stored isMonitor flag is true. The
                        // candidate list is fetched first, and the picker opens only in
                        // onGetUserSuccess.
                        if (SPUtils.getBoolean("isMonitor")) {
                            LoadingDialogManager.getInstance().show(AlarmOrderDetailActivity.this);
                            workGetAssignUserPresenter.getWorkAssignUser(SPUtils.getString("token"), mData.getOrderRecID());
                        } else {
                            Toast.makeText(AlarmOrderDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
            case "appoint":
                tvMenu.setText("处理");
                tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData == null) return;
                        // Processing happens in WorkOrderProcessActivity, which is started for a
                        // result so that a finished process also closes this screen.
                        if (canDealWork) {
                            Intent intent = new Intent(AlarmOrderDetailActivity.this, WorkOrderProcessActivity.class);
                            intent.putExtra("orderId", mData.getOrderRecID());
                            startActivityForResult(intent, TO_WORK_PROCESS_ACTIVITY);

                        } else {
                            Toast.makeText(AlarmOrderDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
            case "deal":
                tvMenu.setText("操作");
                tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData == null) return;
                        // Only users with the isMonitor flag get the confirm/reject bubble, which
                        // is anchored below the menu button.
                        if (SPUtils.getBoolean("isMonitor")) {
                            bubblePopup.anchorView(tvMenu)
                                    .bubbleColor(Color.parseColor("#f4f8fa")).triangleHeight(10).triangleWidth(35)
                                    .gravity(Gravity.BOTTOM)
                                    .autoDismiss(false)
                                    .showAnim(new BounceTopEnter())
                                    .dismissAnim(new SlideBottomExit())
                                    .show();

                        } else {
                            Toast.makeText(AlarmOrderDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
            default:
                // Any other state shows an empty label with no action.
                tvMenu.setText("");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the process screen is forwarded: this screen reports
        // RESULT_OK to its own caller and closes.
        if (requestCode == TO_WORK_PROCESS_ACTIVITY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        orderDetailPresenter.onStop();
        super.onDestroy();
    }

    /**
     * Request code that links onActivityResult to the process screen started from the appoint
     * state.
     */
    public static final int TO_WORK_PROCESS_ACTIVITY = 2;

    @Override
    public void setInspection(InspectionDetailBean.DataBean data) {

    }

    @Override
    public void setAlarm(AlarmDetailBean.DataBean data) {
        // A record without a device is treated as no data, so mData stays null and every action
        // button does nothing.
        if (data != null && data.getDevice() != null) {
            mData = data;
            tvName.setText(data.getDevice().getDeviceName());
            tvNumber.setText(data.getDevice().getAssetNo());
            tvArea.setText(data.getDevice().getPath());
            tvAddress.setText(data.getDevice().getAddr());
            tvUnit.setText(data.getDevice().getCoName());
            tvAlarmCause.setText(data.getAlarmBizName());
            tvStartTime.setText(data.getStartTime());
            tvEndTime.setText(data.getEndTime());
            tvAlarmValue.setText(data.getValue());
        } else {
            Toast.makeText(AlarmOrderDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onWorkDealSuccess(WorkOrderProcessResult result) {

    }

    @Override
    public void onWorkDealFailed(String reason) {

    }
    //--------------------接口回调区-----------------------------------

    /**
     * 分配工单请求成功
     *
     * @param workEndOrder 工单请求结果
     */
    @Override
    public void onWorkAppointSuccess(WorkEndOrder workEndOrder) {
        // Every success callback ends the same way: it dismisses the loading dialog, shows the
        // server message, returns RESULT_OK and closes.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(AlarmOrderDetailActivity.this, workEndOrder.getMsg(), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 分配工单请求失败
     *
     * @param reason 失败原因
     */
    @Override
    public void onWorkAppointFailed(String reason) {
        // On failure the screen stays open, so the user can try again.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(AlarmOrderDetailActivity.this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkConfirmSuccess(WorkEndOrder data) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(AlarmOrderDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWorkConfirmFailed(String reason) {
        LoadingDialogManager.getInstance().dismiss();
        // The reason is prefixed with a label that names the failed action.
        Toast.makeText(this, "工单确认失败：" + reason, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onWorkRejectSuccess(WorkOrderRejectEntity data) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWorkRejectFailed(String reason) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "工单驳回失败：" + reason, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onGetUserSuccess(WorkAssignUserEntity wcae) {
        LoadingDialogManager.getInstance().dismiss();
        // A null list keeps the previous rows and does not open the picker.
        if (wcae.getData() != null) {
            mAssignList = wcae.getData();
            assignUserListAdapter.setNewData(mAssignList);
            assignDialog.show();
        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetUserFailed(String reason) {
        // Dismissing the loading dialog here also ends the wait started by the assign button,
        // because the picker never opens.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "获取指派人名单失败：" + reason, Toast.LENGTH_SHORT).show();
    }

}
