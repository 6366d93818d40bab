/*
 * Shows work orders of type "deal" as a paged list of 20 per page, loaded through
 * WorkOrderPresenter, which answers through the WorkOrderView callbacks setData and loadError.
 * Each load starts on page 1 with an emptied mData, which the adapter shares. Load-more then
 * raises mCurrentPage until it passes pageCount. The search box switches between a keyword query
 * and the full list, and isSearch tells load-more and refresh which query to repeat. Row taps and
 * confirm/reject buttons go to a host listener set through setWorkHandleListenr, and refresh()
 * calls workCountRefreshListener, so the host must set both before they are used.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.entity.WorkCountNumEntity;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.http.presenter.WorkOrderPresenter;
import com.garrora.universalthingssystem.http.view.WorkOrderView;
import com.garrora.universalthingssystem.ui.adapter.WorkListAdapter;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待确认工单
 */
public class WorkNeedConfirmFragment extends Fragment implements WorkOrderView {

    /**
     * One list instance shared with the adapter: setData appends each page to it, and every load
     * that starts again on page 1 clears it first.
     */
    private List<WorkOrderListBean> mData = new ArrayList<>();

    /**
     * A new dialog is created on each showWaitingDialog call, so dialogDismiss only reaches the
     * most recent one.
     */
    private ProgressDialog waitingDialog;

    private WorkListAdapter adapter;

    private WorkOrderPresenter workOrderPresenter;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_today_new_num)
    TextView tv_today_new_num;
    @BindView(R.id.tv_cancel_search)
    TextView tv_cancel_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.srl_fresh)
    SwipeRefreshLayout srl_fresh;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;


    /**
     * Assigned in onCreateView just after initView and used only to hide the keyboard when the
     * search/cancel button is tapped.
     */
    private InputMethodManager im;

    //当前页数
    private int mCurrentPage;
    //总页数
    private int pageCount;

    /**
     * True while the list is a keyword search; load-more and refresh read it to choose
     * getSearchList or getRecordList.
     */
    private boolean isSearch;


    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreateView.
     */
    private void initView() {
        tv_order_state.setText("待确认");
        tv_order_state.setTextColor(Color.parseColor("#01B84C"));
        tv_total_num.setTextColor(Color.parseColor("#01B84C"));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label also acts as the mode flag that MenuClick reads: any text shows
                // 搜索 (search), and an empty box shows 取消 (cancel).
                if (s.length() > 0) {
                    tv_cancel_search.setText("搜索");
                } else {
                    tv_cancel_search.setText("取消");
                }
            }
        });

        adapter = new WorkListAdapter(mData);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(view);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        rv_list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page request on a later pass of the view's message queue, not
                // inside the adapter's load-more callback.
                rv_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pageCount 3 and mCurrentPage 3, the increment gives 4 > 3,
                        // so loadMoreEnd stops further paging; the counter stays at 4 until a
                        // fresh load resets it to 1.
                        mCurrentPage++;
                        if (mCurrentPage > pageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            if (isSearch) {
                                getSearchList(mCurrentPage);
                            } else {
                                getRecordList(mCurrentPage);
                            }
                        }


                    }
                });

            }
        });
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A row in state "confirm" opens nothing; any other row passes its state, order
                // type, first data entry and isCanDealWork to the host listener.
                if (!"confirm".equals(mData.get(position).getState())) {
                    workHandleListenr.toWorkDetailActivity(mData.get(position).getState(), mData.get(position).getOrderType(), false, mData.get(position).getData().get(0), mData.get(position).isCanDealWork());
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_handle:
                        // Confirm and reject reach the host only when the stored "isMonitor" flag
                        // is true; otherwise a no-permission toast is shown.
                        if (SPUtils.getBoolean("isMonitor")) {
                            workHandleListenr.confirm(mData.get(position).getRecID());
                        } else {
                            Toast.makeText(getActivity(), "暂无权限", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case R.id.tv_handle_reject:
                        if (SPUtils.getBoolean("isMonitor")) {
                            workHandleListenr.reject(mData.get(position).getRecID());
                        } else {
                            Toast.makeText(getActivity(), "暂无权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });

        srl_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh keeps the current search text and mode.
                refresh(false);
            }
        });

    }

    private void getRecordList(int currentPage) {
        showWaitingDialog();
        // Uses the stored token and no keyword, 20 rows per page; the reply arrives in setData or
        // loadError.
        workOrderPresenter.getOrderList(SPUtils.getString("token"), null, currentPage, 20, "deal");
    }


    private void getSearchList(int currentPage) {
        // An empty box sends no request; past page 1 the counter is rolled back and load-more is
        // marked failed, so the next scroll asks for the same page again.
        if ("".equals(et_search.getText().toString())) {
            Toast.makeText(getActivity(), "请输入工单ID", Toast.LENGTH_SHORT).show();
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
        } else {
            showWaitingDialog();
            workOrderPresenter.getOrderList(SPUtils.getString("token"), et_search.getText().toString(), currentPage, 20, "deal");
        }
    }

    @OnClick({R.id.tv_cancel_search})
    public void MenuClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel_search:
                // Both requests restart from page 1 on an emptied list.
                mCurrentPage = 1;
                im.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                // The label set by the text watcher chooses the branch: 搜索 runs a keyword search
                // and 取消 goes back to the full list.
                if ("搜索".equals(tv_cancel_search.getText().toString())) {//搜索状态
                    if ("".equals(et_search.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入要搜索的工单ID", Toast.LENGTH_SHORT).show();
                    } else {
                        //搜索处理
                        mData.clear();
                        adapter.setNewData(mData);
                        getSearchList(mCurrentPage);
                        // The flag is set after the first search page is requested, and load-more
                        // reads it for the pages that follow.
                        isSearch = true;
                    }
                } else {//取消状态
                    // The cancel branch reloads the full list but leaves the box text as it is.
                    tv_cancel_search.setText("搜索");
                    et_search.clearFocus();
                    isSearch = false;
                    mData.clear();
                    adapter.setNewData(mData);
                    getRecordList(mCurrentPage);
                }
                break;
        }
    }

    /**
     * Called on every refresh() so the host can reload the counts; it must be set before refresh()
     * runs.
     */
    private WorkIncompleteFragment.IWorkCountRefreshListener workCountRefreshListener;

    public void setWorkCountRefreshListener(WorkIncompleteFragment.IWorkCountRefreshListener workCountRefreshListener) {
        this.workCountRefreshListener = workCountRefreshListener;
    }

    public void showWaitingDialog() {
        waitingDialog = new ProgressDialog(getActivity());
        waitingDialog.setMessage("请稍等...");
        waitingDialog.show();

    }

    public void dialogDismiss() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Shows today's and the overall "deal" counts; the total appears as a bare number.
     */
    public void setCountData(WorkCountNumEntity numData) {
        tv_today_new_num.setText("今日新增：" + numData.getData().getToday().getDeal());
        tv_total_num.setText(numData.getData().getAll().getDeal() + "");
    }

    @Override
    public void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> listBean) {
        dialogDismiss();
        cancelRefresh();
        // pageCount is replaced on each reply, so the load-more limit follows the latest server
        // value.
        pageCount = listBean.getPageCount();
        mData.addAll(listBean.getViewData());

        // The same list instance is passed again so the adapter redraws with the appended rows.
        adapter.setNewData(mData);
    }

    /**
     * With isClearSearch false, search stays on only if the box still has text; for example, a
     * search whose box has since been emptied falls back to the full list.
     */
    public void refresh(boolean isClearSearch) {
        if (isClearSearch) {
            isSearch = false;
            et_search.setText("");
            et_search.clearFocus(); //失去焦点
            tv_cancel_search.setText("搜索");
        }

        mData.clear();
        adapter.setNewData(mData);
        srl_fresh.setRefreshing(true);
        mCurrentPage = 1;
        isSearch = isSearch && !"".equals(et_search.getText().toString());
        if (isSearch) {
            getSearchList(1);
        } else {
            getRecordList(mCurrentPage);
        }
        // Without a listener set, this call fails after the reload has already been requested.
        workCountRefreshListener.refresh();
    }

    public void cancelRefresh() {
        if (srl_fresh != null && srl_fresh.isRefreshing()) {
            srl_fresh.setRefreshing(false);
        }
    }

    @Override
    public void setDealData(WorkOrderDealDetail.DataBean listBean) {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void loadError(String errorMsg) {
        cancelRefresh();
        dialogDismiss();
        // Rolls back the page that failed: if page 3 fails, the counter drops to 2 and the next
        // load-more asks for 3 again; it never goes below 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        adapter.loadMoreFail();
        // The toast is skipped once the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private WorkIncompleteFragment.IWorkEventHandleListener workHandleListenr;

    public void setWorkHandleListenr(WorkIncompleteFragment.IWorkEventHandleListener workHandleListenr) {
        this.workHandleListenr = workHandleListenr;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, so it exists before onCreateView sends the
        // first request.
        workOrderPresenter = new WorkOrderPresenter(getActivity());
        workOrderPresenter.onCreate();
        workOrderPresenter.attachView(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter when the fragment is destroyed.
        workOrderPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_work_all_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取初始数据
        mCurrentPage = 1;
        mData.clear();
        getRecordList(mCurrentPage);

        return view;
    }


}
