/*
 * Lists all work orders with paging, text search and pull-to-refresh, and offers row buttons that
 * move an order through its states. Every load calls WorkOrderPresenter.getOrderList with 20 rows
 * per page. A search passes the text of et_search and a full load passes null. Results arrive in
 * setData and are appended to mData, the adapter's list, while loadError rolls the page counter
 * back. isSearch decides whether load-more and refresh continue the search or the full list. Row
 * clicks and button actions are passed to the IWorkEventHandleListener, and refresh also calls the
 * count listener, so the host must set both before they are triggered.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class WorkAllListFragment extends Fragment implements WorkOrderView {
    /**
     * The adapter's backing list; every reload clears it and every response appends to it.
     */
    private List<WorkOrderListBean> mData = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_cancel_search)
    TextView tv_cancel_search;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_today_new_num)
    TextView tv_today_new_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.srl_fresh)
    SwipeRefreshLayout srl_fresh;

    private WorkListAdapter adapter;
    private InputMethodManager im;
    /**
     * One-based number of the last page requested.
     */
    private int mCurrentPage;
    private WorkOrderPresenter workOrderPresenter;
    /**
     * Page total from the most recent successful response, checked by load-more.
     */
    private int pageCount;
    private ProgressDialog waitingDialog;
    /**
     * True while the rows shown are search results for the text in et_search.
     */
    private boolean isSearch;
    /**
     * Order ID taken from the activity's intent; if present, the fragment opens in search mode for
     * it.
     */
    private String needSearchRecID;
    private WorkIncompleteFragment.IWorkEventHandleListener mWorkHandleListener;
    private WorkIncompleteFragment.IWorkCountRefreshListener mWorkCountRefreshListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workOrderPresenter = new WorkOrderPresenter(getActivity());
        // The presenter is built in onCreate, so it exists before onCreateView starts the first
        // load.
        workOrderPresenter.onCreate();
        workOrderPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workOrderPresenter.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inView = inflater.inflate(R.layout.fragment_work_all_list, container, false);
        // Views must be bound before initView, which uses them straight away.
        ButterKnife.bind(this, inView);
        initView();
        // MenuClick hides the keyboard through im, so im is set up while the view is being
        // created.
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mCurrentPage = 1;
        // mData is a field and keeps old rows if the view is re-created, so it is cleared before
        // page 1 is loaded.
        mData.clear();
        needSearchRecID = getActivity().getIntent().getStringExtra("orderRecID");
        Log.d("####", "orderRecId is " + needSearchRecID);
        // The ID is placed in the search box before getSearchList, because that method reads its
        // query from the box. Setting the text also makes afterTextChanged switch the button to
        // "搜索".
        if (needSearchRecID != null && !"".equals(needSearchRecID)) {
            isSearch = true;
            et_search.setText(needSearchRecID);
            getSearchList(mCurrentPage);
        } else {
            getRecordList(mCurrentPage);
        }
        return inView;
    }

    @OnClick(R.id.tv_cancel_search)
    public void MenuClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                mCurrentPage = 1;
                im.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                // The button text is set by afterTextChanged: "搜索" while the box has text, "取消"
                // when it is empty. So the text decides between searching and leaving search.
                // mData is cleared before each request so the new page 1 replaces the old rows.
                if ("搜索".equals(tv_cancel_search.getText().toString())) {
                    // An empty box can still show "搜索" after refresh(true), which empties the box
                    // and then sets that label, so this guard is reachable.
                    if ("".equals(et_search.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入要搜索的工单名称", Toast.LENGTH_SHORT).show();

                    } else {
                        mData.clear();
                        adapter.setNewData(mData);
                        getSearchList(mCurrentPage);
                        isSearch = true;
                    }
                } else {
                    tv_cancel_search.setText("搜索");
                    et_search.clearFocus();
                    isSearch = false;
                    mData.clear();
                    adapter.setNewData(mData);
                    getRecordList(mCurrentPage);
                }
                break;
            default:
        }
    }

    /**
     * Passing removeText = true leaves search mode before reloading. setNewData shows the emptied
     * list right away. Otherwise the active query is reloaded from page 1, or the whole list once
     * the search box has been emptied.
     */
    public void refresh(boolean removeText) {
        if (removeText) {
            isSearch = false;
            et_search.setText("");
            et_search.clearFocus();
            // setText("") above triggers afterTextChanged, which sets "取消". This line runs
            // afterwards and leaves the label as "搜索".
            tv_cancel_search.setText("搜索");
        }

        mData.clear();
        adapter.setNewData(mData);
        srl_fresh.setRefreshing(true);
        mCurrentPage = 1;
        // Dropping search mode when the box is empty keeps getSearchList from showing its
        // empty-query toast and returning without loading anything.
        isSearch = isSearch && !"".equals(et_search.getText().toString());
        if (isSearch) {
            getSearchList(1);
        } else {
            getRecordList(mCurrentPage);
        }
        // The counts are reloaded on every refresh, so the count listener must be set before the
        // first refresh.
        mWorkCountRefreshListener.refresh();
    }

    public void setWorkCountRefreshListener(WorkIncompleteFragment.IWorkCountRefreshListener refreshListener) {
        this.mWorkCountRefreshListener = refreshListener;
    }

    public void cancelRefresh() {
        if (srl_fresh != null && srl_fresh.isRefreshing()) {
            srl_fresh.setRefreshing(false);
        }
    }

    public void setWorkHandleListenr(WorkIncompleteFragment.IWorkEventHandleListener handlerListener) {
        this.mWorkHandleListener = handlerListener;
    }

    public void setCountData(WorkCountNumEntity entity) {
        // The three int getters are added first, and the empty string is joined last. With 3, 5
        // and 2 the text is "10".
        tv_total_num.setText(entity.getData().getAll().getAppoint() + entity.getData().getAll().getDeal() + entity.getData().getAll().getUnappoint() + "");
        // The parentheses make the sum happen before joining to the label. Without them, 3, 5 and
        // 2 would be appended as the digits "352".
        tv_today_new_num.setText("今日新增：" + (entity.getData().getToday().getAppoint() + entity.getData().getToday().getDeal() + entity.getData().getToday().getUnappoint()));
    }

    private void initView() {
        tv_order_state.setText("全部");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text makes the button a search trigger; an empty box turns it into the
                // action that leaves search.
                if (s.length() > 0) {
                    tv_cancel_search.setText("搜索");
                } else {
                    tv_cancel_search.setText("取消");
                }
            }
        });
        adapter = new WorkListAdapter(mData);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows in state "confirm" do not open details. For other rows the first element of
                // the row's data list is passed, so that list must not be empty.
                if (!"confirm".equals(mData.get(position).getState())) {
                    mWorkHandleListener.toWorkDetailActivity(mData.get(position).getState(), mData.get(position).getOrderType(), false, mData.get(position).getData().get(0), mData.get(position).isCanDealWork());
                }
            }
        });
        Intent it = new Intent();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same paging rule as the full list: increment, then call loadMoreEnd once
                        // the counter exceeds pageCount.
                        mCurrentPage++;
                        if (mCurrentPage > pageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            // Load-more continues whichever mode is active, so later search pages
                            // use the current box text.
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
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_handle:
                        // A row without a state does nothing when its handle button is tapped.
                        if (mData.get(position).getState() == null) {
                            return;
                        }
                        // unappoint -> appoint, appoint -> deal, deal -> confirm
                        switch (mData.get(position).getState()) {
                            case "unappoint":
                                // Appoint and confirm require the stored isMonitor flag. Deal
                                // instead checks the row's own canDealWork value.
                                if (SPUtils.getBoolean("isMonitor")) {
                                    mWorkHandleListener.appoint(mData.get(position).getRecID(), 0);
                                } else {
                                    Toast.makeText(getActivity(), "暂无权限", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "appoint":
                                if (mData.get(position).isCanDealWork()) {
                                    mWorkHandleListener.deal(mData.get(position).getRecID());
                                } else {
                                    Toast.makeText(getActivity(), "暂无权限", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "deal":
                                if (SPUtils.getBoolean("isMonitor")) {
                                    mWorkHandleListener.confirm(mData.get(position).getRecID());
                                } else {
                                    Toast.makeText(getActivity(), "暂无权限", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.tv_handle_reject:
                        // Reject is handed over with no state or permission check in this
                        // fragment.
                        mWorkHandleListener.reject(mData.get(position).getRecID());
                        break;
                    default:
                        break;
                }
            }
        });
        srl_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe keeps the search text, so an active search is reloaded from page 1.
                refresh(false);
            }
        });
    }

    private void getRecordList(int page) {
        showWaitingDialog();
        // A null keyword requests the full list.
        workOrderPresenter.getOrderList(SPUtils.getString("token"), null, page, 20, null);
    }

    private void getSearchList(int page) {
        // This can happen when load-more runs in search mode after the box has been cleared. The
        // counter then goes back to the previous page and the adapter is told the load failed,
        // just as in loadError.
        if ("".equals(et_search.getText().toString())) {
            Toast.makeText(getActivity(), "请输入工单名称", Toast.LENGTH_SHORT).show();
            cancelRefresh();
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
            return;
        }
        showWaitingDialog();
        workOrderPresenter.getOrderList(SPUtils.getString("token"), et_search.getText().toString(), page, 20, null);
    }

    public void showWaitingDialog() {
        // A new dialog is built on each call and stored in waitingDialog, which dialogDismiss then
        // closes.
        waitingDialog = new ProgressDialog(getActivity());
        waitingDialog.setMessage("请稍等...");
        waitingDialog.show();
    }

    public void dialogDismiss() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> data) {
        cancelRefresh();
        dialogDismiss();
        // New rows are appended to mData, and the same list is handed back to the adapter so the
        // added rows appear.
        pageCount = data.getPageCount();
        mData.addAll(data.getViewData());
        adapter.setNewData(mData);
    }

    @Override
    public void setDealData(WorkOrderDealDetail.DataBean data) {
    }

    @Override
    public void loadError(String errorMsg) {
        cancelRefresh();
        Log.d("###", "wait dismiss0 error");
        dialogDismiss();
        Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        // A failed later page rolls the counter back, so the next load-more retries that page; a
        // failed page 1 leaves it at 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void stopRefresh() {
    }
}
