/*
 * Shows a paged, searchable list of work orders of the "unappoint" type, with header counts and an
 * assign action gated by a stored flag. A WorkOrderPresenter is created and attached in onCreate
 * and stopped in onDestroy, while onCreateView binds the views, sets up the list and asks for page
 * 1. Requests go out through getRecordList or getSearchList, and replies come back through
 * setData, which appends a page, or through loadError. mData, mCurrentPage, pageCount and isSearch
 * are shared by the button, pull-to-refresh and load-more paths. The host must supply both
 * listeners before items are tapped or a refresh runs.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * 待指派界面
 */
public class WorkNeedPointFragment extends Fragment implements WorkOrderView {
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_today_new_num)
    TextView tv_today_new_num;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_cancel_search)
    TextView tv_cancel_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.srl_fresh)
    SwipeRefreshLayout srl_fresh;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;

    /**
     * Holds only the dialog most recently created by showWaitingDialog.
     */
    private ProgressDialog waitingDialog;
    private WorkListAdapter adapter;
    /**
     * Receives assign and detail requests from list items, so it must be set before an item is
     * tapped.
     */
    private WorkIncompleteFragment.IWorkEventHandleListener workHandleListenr;           //处置接口

    private WorkOrderPresenter workOrderPresenter;
    /**
     * Shared with the adapter and appended to by setData, so every first-page request is preceded
     * by a clear.
     */
    private List<WorkOrderListBean> mData = new ArrayList<>();//页面数据列表
    /**
     * Total pages from the last reply; load-more ends once mCurrentPage exceeds it.
     */
    private int pageCount;      //总页数
    /**
     * Page number of the latest request, starting at 1; load-more raises it first, and the failure
     * paths lower it.
     */
    private int mCurrentPage;  //当前页
    /**
     * Chooses between repeating the search and fetching the plain list, for load-more and for
     * refresh(false).
     */
    private boolean isSearch;  //是否是搜索过来的数据
    private InputMethodManager im;     //软键盘管理类
    /**
     * Asked to reload the header counts on each refresh, so it must be set first.
     */
    private WorkIncompleteFragment.IWorkCountRefreshListener workCountRefreshListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, whereas onCreateView can run again, so the presenter
        // outlives any one view until onDestroy.
        workOrderPresenter = new WorkOrderPresenter(getActivity());
        workOrderPresenter.onCreate();
        // Makes setData and loadError the targets of the presenter's replies.
        workOrderPresenter.attachView(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workOrderPresenter.onStop();
    }

    /**
     * Takes today's count and the total from the "unappoint" entries of the count response. The
     * views must be bound first.
     */
    public void setCountData(WorkCountNumEntity entity) {
        tv_today_new_num.setText("今日新增：" + entity.getData().getToday().getUnappoint());
        tv_total_num.setText("" + entity.getData().getAll().getUnappoint());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_all_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取数据
        mCurrentPage = 1;
        // mData lives as long as the fragment, so leftovers from an earlier view are dropped
        // before page 1 is appended.
        mData.clear();
        getRecordList(mCurrentPage);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The header label and blue accent mark this as the awaiting-assignment list.
        tv_order_state.setText("待指派");
        tv_order_state.setTextColor(Color.parseColor("#5B81EC"));
        tv_total_num.setTextColor(Color.parseColor("#5B81EC"));
        //有输入时按钮为搜索，无输入时为取消
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "7" shows the search label, and erasing it back to empty shows
                // cancel, which MenuClick reads as its mode.
                if (s.length() > 0) {
                    tv_cancel_search.setText("搜索");
                } else {
                    tv_cancel_search.setText("取消");
                }
            }
        });
        adapter = new WorkListAdapter(mData);
        // Inflated with no parent; the adapter shows it whenever mData is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(view);
        //绑定RecyclerView到LayoutManager
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Adapter
        rv_list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page step on the UI thread after the adapter's callback
                // returns.
                rv_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pageCount 2 and page 2 loaded, mCurrentPage becomes 3,
                        // which is above 2, so the footer ends without a request. A refresh or a
                        // new search sets it back to 1.
                        mCurrentPage++;
                        if (mCurrentPage > pageCount) {
                            adapter.loadMoreEnd();//will hide the load more button/view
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

        //添加Item点击事件
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose state is "confirm" do nothing. Others pass their state, their order
                // type, a false flag, the first element of their data list (which must not be
                // empty) and their deal flag.
                if (!"confirm".equals(mData.get(position).getState())) {
                    workHandleListenr.toWorkDetailActivity(mData.get(position).getState(), mData.get(position).getOrderType(), false, mData.get(position).getData().get(0), mData.get(position).isCanDealWork());
                }
            }
        });
        //条目内控件的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_handle:    //指派工单
                        // Assigning depends on the "isMonitor" flag stored in SPUtils, not on the
                        // item. Allowed taps pass the record ID and 0 to the host.
                        if (SPUtils.getBoolean("isMonitor")) {
                            workHandleListenr.appoint(mData.get(position).getRecID(), 0);
                        } else {
                            Toast.makeText(getActivity(), "暂无权限" , Toast.LENGTH_SHORT).show();
                        }


                        break;
                }
            }
        });

        srl_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is treated as manual, so it ends any search before reloading.
                refresh(true);
            }
        });
    }

    private void getRecordList(int pageNumber) {
        showWaitingDialog();
        // Page size is 20, and the token is read from SPUtils each time. The null keyword requests
        // the unfiltered "unappoint" list.
        workOrderPresenter.getOrderList(SPUtils.getString("token"), null, pageNumber, 20, "unappoint");
    }

    private void getSearchList(int pageNumber) {
        // With an empty field, no request is sent and the refresh spinner is stopped. Only a
        // load-more step (page above 1) is undone and marked failed.
        if ("".equals(et_search.getText().toString())) {
            Toast.makeText(getActivity(), "请输入工单ID", Toast.LENGTH_SHORT).show();
            cancelRefresh();
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
        } else {
            showWaitingDialog();
            workOrderPresenter.getOrderList(SPUtils.getString("token"), et_search.getText().toString(), pageNumber, 20, "unappoint");
        }
    }

    public void showWaitingDialog() {
        // A fresh dialog is made on each call, and the field keeps only the newest.
        waitingDialog = new ProgressDialog(getActivity());
        waitingDialog.setMessage("正在加载待指派列表...");
        waitingDialog.show();
    }

    public void dialogDismiss() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_cancel_search)
    public void MenuClick(View view) {
        if (view.getId() == R.id.tv_cancel_search) {
            mCurrentPage = 1;
            // Each request below starts on an emptied list, because setData appends to it.
            im.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //强制隐藏键盘
            // The label set by the TextWatcher is the mode. The search label runs a search on the
            // typed ID, and the cancel label drops the search and reloads the full list from page
            // 1.
            if ("搜索".equals(tv_cancel_search.getText().toString())) {
                // Happens when the label reads search but the field is empty, for example after
                // refresh(true); nothing is requested.
                if ("".equals(et_search.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入要搜索的工单ID", Toast.LENGTH_SHORT).show();
                } else {
                    mData.clear();
                    adapter.setNewData(mData);
                    getSearchList(mCurrentPage);
                    // Later load-more pages and refresh(false) now repeat this search.
                    isSearch = true;
                }
            } else {
                // The label is reset by hand, because clearFocus does not edit the text and the
                // watcher reacts only to text changes.
                tv_cancel_search.setText("搜索");
                et_search.clearFocus();
                isSearch = false;
                mData.clear();
                adapter.setNewData(mData);
                getRecordList(mCurrentPage);
            }
        }
    }

    /**
     * True, from the pull gesture, clears the search and returns to the full list. False keeps
     * isSearch, so an active search is rerun from page 1 with the current text.
     */
    public void refresh(boolean isFromHand) {
        if (isFromHand) {
            isSearch = false;
            et_search.setText("");
            et_search.clearFocus();
            tv_cancel_search.setText("搜索");
        }
        mData.clear();
        adapter.setNewData(mData);
        // Turned off again by setData, by loadError, or by an empty search in getSearchList.
        srl_fresh.setRefreshing(true);
        mCurrentPage = 1;
        if (isSearch) {
            getSearchList(1);
        } else {
            getRecordList(mCurrentPage);
        }
        // Header counts reload together with the list through the host listener.
        workCountRefreshListener.refresh();
    }

    public void cancelRefresh() {
        // The null check covers calls made while no views are bound.
        if (srl_fresh != null && srl_fresh.isRefreshing()) {
            srl_fresh.setRefreshing(false);
        }
    }

    @Override
    public void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> bean) {
        cancelRefresh();
        dialogDismiss();
        pageCount = bean.getPageCount();        //页数
        mData.addAll(bean.getViewData());
        adapter.setNewData(mData);
    }

    @Override
    public void loadError(String msg) {
        // The server's message is not shown; a fixed toast is shown instead.
        cancelRefresh();
        dialogDismiss();
        Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        // Example: a failure on page 3 moves back to 2, so the next load-more asks for page 3
        // again. On page 1 nothing is undone and the footer is left as it is.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            adapter.loadMoreFail();
        }
    }


    public void setWorkHandleListenr(WorkIncompleteFragment.IWorkEventHandleListener workHandleListenr) {
        this.workHandleListenr = workHandleListenr;
    }

    @Override
    public void stopRefresh() {

    }

    public void setWorkCountRefreshListener(WorkIncompleteFragment.IWorkCountRefreshListener workCountRefreshListener) {
        this.workCountRefreshListener = workCountRefreshListener;
    }

    @Override
    public void setDealData(WorkOrderDealDetail.DataBean bean) {

    }
}
