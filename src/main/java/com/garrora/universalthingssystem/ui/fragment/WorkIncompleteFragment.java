/*
 * Hosts a segmented tab bar whose four tabs show four child work-order list fragments, and acts as
 * the callback view for three presenters: order counts, assignable users, and order actions.
 * Children report item actions through one shared IWorkEventHandleListener. The fragment turns
 * each action into a dialog, a detail or process activity launch, or a presenter call, and
 * refreshes all four children when assign, confirm or reject succeeds. Presenters are created in
 * onCreate, while the children and the assign dialog are only created in onCreateView, so
 * callbacks that touch them depend on the view having been built. Assigning runs appoint, then
 * onGetUserSuccess, then an item click, then the appoint button, which calls assignOrder with the
 * stored order and user ids.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.WorkAssignUserEntity;
import com.garrora.universalthingssystem.http.entity.WorkCountNumEntity;
import com.garrora.universalthingssystem.http.entity.WorkEndOrder;
import com.garrora.universalthingssystem.http.entity.WorkOrderProcessResult;
import com.garrora.universalthingssystem.http.entity.WorkOrderRejectEntity;
import com.garrora.universalthingssystem.http.presenter.WorkCountNumPresenter;
import com.garrora.universalthingssystem.http.presenter.WorkGetAssignUserPresenter;
import com.garrora.universalthingssystem.http.presenter.WorkHandlePresenter;
import com.garrora.universalthingssystem.http.view.WorkAssignUserView;
import com.garrora.universalthingssystem.http.view.WorkCountNumView;
import com.garrora.universalthingssystem.http.view.WorkHandleView;
import com.garrora.universalthingssystem.ui.activity.AlarmOrderDetailActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionOrderDetailActivity;
import com.garrora.universalthingssystem.ui.activity.WorkOrderProcessActivity;
import com.garrora.universalthingssystem.ui.adapter.WorkAssignListAdapter;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：未结束的工单Fragment
 */

public class WorkIncompleteFragment extends Fragment implements WorkCountNumView,WorkAssignUserView,WorkHandleView{

    /**
     * Filled by WorkIncompleteFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * null before that.
     */
    @BindView(R.id.segment_tab)
    SegmentTabLayout segment_tab;
    @BindView(R.id.fl_containers)
    FrameLayout fl_containers;

    /**
     * Positions pair one to one with mTitle, so tab i shows mFragments.get(i).
     */
    ArrayList<Fragment>mFragments = new ArrayList<>();
    /**
     * Four titles, in the same order as the fragments added to mFragments.
     */
    String[] mTitle = new String[]{"全部","待指派","待处理","待确认"};

    /*
    * 嵌套子Fragment
    * */
    private WorkAllListFragment workAllListFragment;
    private WorkNeedPointFragment workNeedPointFragment;
    private WorkNeedDealFragment workNeedDealFragment;
    private WorkNeedConfirmFragment workNeedConfirmFragment;

    /*
    * Popwindow
    * */
    private PopupWindow popupWindow;
    private ImageView iv_close_assign_list;
    private RecyclerView rv_assign_user_list;
    private Button btn_appoint;
    /**
     * Replaced by the server list on each successful user fetch and handed to the adapter as the
     * same reference, so adapter positions index straight into this list.
     */
    private List<WorkAssignUserEntity.DataBean>mAssignList = new ArrayList<>();
    private WorkAssignListAdapter assignUserListAdapter;
    /**
     * Set only by an assign-list item click. The appoint button checks the isSelect flags on the
     * list, not this value.
     */
    private int assignUserId;
    /**
     * Stored by appoint() before the user list is fetched, and read later when the appoint button
     * sends the assignment.
     */
    private int mOrderId;

    private AlertDialog assignDialog;
    private AlertDialog confirmWorkDialog;
    private AlertDialog rejectWorkDialog;

    /*
    * 获取四种工单状态数量
    * */
    private WorkCountNumPresenter workCountNumPresenter;
    /*
    * 获取待指派人列表
    * */
    private WorkGetAssignUserPresenter workGetAssignUserPresenter;
    /*
    * 工单事件处理，包括指派，处理，结束，驳回
    * */
    private WorkHandlePresenter workHandlePresenter;

    @Override
    public void onGetUserSuccess(WorkAssignUserEntity entity) {
        // Closes the loading dialog opened by appoint().
        LoadingDialogManager.getInstance().dismiss();
        // When data is null, a toast shows and the dialog stays closed. A non-null empty list
        // still opens the dialog, where the adapter's empty view is shown.
        if (entity.getData() != null){
            mAssignList = entity.getData();
            assignUserListAdapter.setNewData(mAssignList);
            assignDialog.show();
        }else {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onGetUserFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "获取指派人列表失败："+ msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkAppointSuccess(WorkEndOrder endOrder) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), endOrder.getMsg(), Toast.LENGTH_SHORT).show();
        // All four lists reload because the order's status changes, which can move it from one tab
        // to another.
        workAllListFragment.refresh(true);
        workNeedPointFragment.refresh(true);
        workNeedDealFragment.refresh(true);
        workNeedConfirmFragment.refresh(true);
    }

    @Override
    public void onWorkAppointFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "指派失败："+ msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkDealSuccess(WorkOrderProcessResult processResult) {
        // Deal results only close the loading dialog. The deal path opens
        // WorkOrderProcessActivity, and the lists refresh through onActivityResult.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onWorkDealFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onWorkConfirmSuccess(WorkEndOrder endOrder) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), endOrder.getMsg(), Toast.LENGTH_SHORT).show();
        workAllListFragment.refresh(true);
        workNeedPointFragment.refresh(true);
        workNeedDealFragment.refresh(true);
        workNeedConfirmFragment.refresh(true);
    }

    @Override
    public void onWorkConfirmFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "确认失败："+ msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkRejectSuccess(WorkOrderRejectEntity rejectEntity) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), rejectEntity.getMsg(), Toast.LENGTH_SHORT).show();
        LoadingDialogManager.getInstance().dismiss();
        workAllListFragment.refresh(true);
        workNeedPointFragment.refresh(true);
        workNeedDealFragment.refresh(true);
        workNeedConfirmFragment.refresh(true);
    }

    @Override
    public void onWorkRejectFailed(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "驳回失败："+ msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取四种工单状态数量
        workCountNumPresenter = new WorkCountNumPresenter(getActivity());
        workCountNumPresenter.onCreate();
        workCountNumPresenter.attachView(this);
        //获取待指派人列表
        workGetAssignUserPresenter = new WorkGetAssignUserPresenter(getActivity());
        workGetAssignUserPresenter.onCreate();
        workGetAssignUserPresenter.attachView(this);
        //工单事件处理，包括指派，处理，结束，驳回
        workHandlePresenter = new WorkHandlePresenter(getActivity());
        workHandlePresenter.onCreate();
        workHandlePresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_work_incomplete, container, false);
        // Must run before segment_tab is used below.
        ButterKnife.bind(this,contentView);
        //PopupWindow
        initPopView();
        //子Fragment
        workAllListFragment = new WorkAllListFragment();
        workNeedPointFragment = new WorkNeedPointFragment();
        workNeedDealFragment = new WorkNeedDealFragment();
        workNeedConfirmFragment = new WorkNeedConfirmFragment();
        // One listener instance is shared by all four children, so every tab's item actions come
        // back to this fragment.
        workAllListFragment.setWorkHandleListenr(workEventHandleListener);
        workNeedPointFragment.setWorkHandleListenr(workEventHandleListener);
        workNeedDealFragment.setWorkHandleListenr(workEventHandleListener);
        workNeedConfirmFragment.setWorkHandleListenr(workEventHandleListener);

        //刷新指标监听
        workAllListFragment.setWorkCountRefreshListener(workCountRefreshListener);
        workNeedPointFragment.setWorkCountRefreshListener(workCountRefreshListener);
        workNeedDealFragment.setWorkCountRefreshListener(workCountRefreshListener);
        workNeedConfirmFragment.setWorkCountRefreshListener(workCountRefreshListener);

        // onCreateView can run again when the view is rebuilt. Clearing first keeps exactly four
        // entries instead of appending four more each time.
        mFragments.clear();
        mFragments.add(workAllListFragment);
        mFragments.add(workNeedPointFragment);
        mFragments.add(workNeedDealFragment);
        mFragments.add(workNeedConfirmFragment);

        // Gives the titles and fragments to the tab layout, which swaps the fragments inside
        // fl_containers as tabs are chosen.
        segment_tab.setTabData(mTitle,getActivity(),R.id.fl_containers,mFragments);

        // First count request. Later requests come from the children through
        // workCountRefreshListener.
        workCountNumPresenter.getWorkCountNum();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workCountNumPresenter.onStop();
        workGetAssignUserPresenter.onStop();
        workHandlePresenter.onStop();
    }

    private void initPopView() {
        // Inflated with no parent because the view is placed in assignDialog, not in this
        // fragment's layout.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_assign_user_layout, null);

        assignDialog = new AlertDialog.Builder(getActivity()).create();
        assignDialog.setView(popView);

        iv_close_assign_list = (ImageView) popView.findViewById(R.id.iv_close_assign_list);
        rv_assign_user_list = (RecyclerView) popView.findViewById(R.id.rv_assign_user_list);
        btn_appoint = (Button) popView.findViewById(R.id.btn_appoint);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        assignUserListAdapter = new WorkAssignListAdapter(mAssignList);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view,null);
        assignUserListAdapter.setEmptyView(emptyView);
        rv_assign_user_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_assign_user_list.setAdapter(assignUserListAdapter);
        // Keeps a single selection. For example, with three users, tapping position 1 sets the
        // flags to false, true, false and stores that user's id.
        assignUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 获取指派人id保存
                assignUserId = mAssignList.get(position).getUserID();
                for (int i = 0; i < mAssignList.size(); i++) {
                    mAssignList.get(i).setSelect(false);
                }
                mAssignList.get(position).setSelect(true);
                // Passes the same list again so the adapter redraws the changed selection flags.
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
            public void onClick(View view) {
                // The button only sends a request if at least one flag is set. Flags are reset
                // only when a new fetch replaces the list.
                boolean isSelectOne = false;
                for (int i = 0; i < mAssignList.size(); i++) {
                    if (mAssignList.get(i).isSelect()){
                        isSelectOne = true;
                    }
                }
                if (isSelectOne){
                    // The dialog closes before the loading indicator appears, and the result
                    // arrives in onWorkAppointSuccess or onWorkAppointFailed.
                    assignDialog.dismiss();
                    LoadingDialogManager.getInstance().show(getActivity(),"正在指派...");
                    workHandlePresenter.assignOrder(mOrderId,assignUserId);
                }else {
                    Toast.makeText(getActivity(), "请选择指派人!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Request codes used with startActivityForResult and told apart in onActivityResult.
     */
    public static final int TO_WORK_DETAIL_ACTIVITY = 1;
    public static final int TO_WORK_PROCESS_ACTIVITY = 2;

    /**
     * Both request codes handle RESULT_OK the same way, by reloading all four lists. Any other
     * result code leaves the lists unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TO_WORK_DETAIL_ACTIVITY){
            if (resultCode == Activity.RESULT_OK){
                workAllListFragment.refresh(true);
                workNeedPointFragment.refresh(true);
                workNeedDealFragment.refresh(true);
                workNeedConfirmFragment.refresh(true);
            }
        }else if (requestCode == TO_WORK_PROCESS_ACTIVITY){
            if (resultCode == Activity.RESULT_OK){
                workAllListFragment.refresh(true);
                workNeedPointFragment.refresh(true);
                workNeedDealFragment.refresh(true);
                workNeedConfirmFragment.refresh(true);
            }
        }
    }

    @Override
    public void onGetWorkCountNumSuccess(WorkCountNumEntity numEntity) {
        // The counts go to the children only when data, today and all are all non-null. Otherwise
        // a toast shows the server message.
        if (numEntity.getData() != null && numEntity.getData().getToday() != null && numEntity.getData().getAll() != null){
            workAllListFragment.setCountData(numEntity);
            workNeedPointFragment.setCountData(numEntity);
            workNeedDealFragment.setCountData(numEntity);
            workNeedConfirmFragment.setCountData(numEntity);
        }else {
            Toast.makeText(getActivity(), "工单统计数据获取有误："+ numEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetWorkCountNumFailed(String msg) {
        Toast.makeText(getActivity(), "工单统计数据获取有误："+ msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /*
    * 刷新number
    * */
    private IWorkCountRefreshListener workCountRefreshListener = new IWorkCountRefreshListener() {
        @Override
        public void refresh() {
            workCountNumPresenter.getWorkCountNum();
        }
    };

    public interface IWorkCountRefreshListener{
        void refresh();
    }

    /*
    * Item操作监听，点击事件，包括指派，处理，结束，驳回
    * */
    private IWorkEventHandleListener workEventHandleListener = new IWorkEventHandleListener() {
        @Override
        public void appoint(int orderId,int flowStatus) {
            mOrderId = orderId;
            LoadingDialogManager.getInstance().show(getActivity());
            // The user list request sends the token saved under the key "token", and the answer
            // goes to onGetUserSuccess or onGetUserFailed.
            workGetAssignUserPresenter.getWorkAssignUser(SPUtils.getString("token"),orderId);
        }

        @Override
        public void deal(int orderId) {
            Intent intent = new Intent(getActivity(), WorkOrderProcessActivity.class);
            intent.putExtra("orderId",orderId);
            // The result comes back to onActivityResult under TO_WORK_PROCESS_ACTIVITY.
            startActivityForResult(intent,TO_WORK_PROCESS_ACTIVITY);
        }

        @Override
        public void confirm(final int orderId) {
            // A new dialog is built on each call. The field keeps the latest one so the negative
            // button can dismiss it.
            confirmWorkDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Tip")
                    .setMessage("是否结束该工单？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoadingDialogManager.getInstance().show(getActivity(),"正在确认工单...");
                            // The outcome arrives in onWorkConfirmSuccess or onWorkConfirmFailed.
                            workHandlePresenter.endOrder(orderId);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmWorkDialog.dismiss();
                        }
                    })
                    .create();
            confirmWorkDialog.show();
        }

        @Override
        public void reject(final int orderId) {
            rejectWorkDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Tip")
                    .setMessage("是否驳回该工单？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoadingDialogManager.getInstance().show(getActivity(),"正在驳回工单...");
                            // The outcome arrives in onWorkRejectSuccess or onWorkRejectFailed.
                            workHandlePresenter.rejectOrder(orderId);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rejectWorkDialog.dismiss();
                        }
                    })
                    .create();
            rejectWorkDialog.show();
        }

        @Override
        public void toWorkDetailActivity(String orderState,String sourceType,boolean isHistory,String id,boolean canDealWork) {
            // Only "alarm" and "inspection" open a screen. Both send the same extras and request
            // code, and any other source type does nothing.
            switch (sourceType){
                case "alarm":
                    Intent intent1 = new Intent(getActivity(), AlarmOrderDetailActivity.class);
                    intent1.putExtra("isHistory",isHistory);
                    intent1.putExtra("orderState",orderState);
                    intent1.putExtra("id",id);
                    intent1.putExtra("canDealWork",canDealWork);
                    startActivityForResult(intent1,TO_WORK_DETAIL_ACTIVITY);
                    break;
                case "inspection":
                    Intent intent2 = new Intent(getActivity(), InspectionOrderDetailActivity.class);
                    intent2.putExtra("isHistory",isHistory);
                    intent2.putExtra("orderState",orderState);
                    intent2.putExtra("id",id);
                    intent2.putExtra("canDealWork",canDealWork);
                    startActivityForResult(intent2,TO_WORK_DETAIL_ACTIVITY);
                    break;
            }
        }
    };

    /**
     * Implemented by workEventHandleListener and passed to each child through
     * setWorkHandleListenr.
     */
    public interface IWorkEventHandleListener{
        void appoint(int orderID,int flowStatus);
        void deal(int orderId);
        void confirm(int orderId);
        void reject(int orderId);
        void toWorkDetailActivity(String orderState, String type, boolean isHistory, String id,boolean canDealWork);
    }
}
