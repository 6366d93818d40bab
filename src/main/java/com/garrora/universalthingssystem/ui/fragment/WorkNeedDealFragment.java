/*
 * Shows a paged, searchable list of work orders that the server returns for the "appoint" type,
 * with header counts and per-item actions. The fragment creates and attaches a WorkOrderPresenter
 * in onCreate and stops it in onDestroy, while onCreateView binds the views, wires them up and
 * asks for page 1. Requests go out through getRecordList or getSearchList, and the presenter
 * answers through the WorkOrderView callbacks setData or loadError, which stop the spinner and
 * close the dialog. mData, mCurrentPage, pageCount and isSearch are shared by the button,
 * pull-to-refresh and load-more paths, so each first-page request clears mData before it is sent.
 * Handling, detail navigation and count refresh go to listeners that the host must supply through
 * the two setters.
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
import com.garrora.universalthingssystem.utils.StatisticPieChart;

import java.util.ArrayList;
import java.util.List;

public class WorkNeedDealFragment extends Fragment implements WorkOrderView {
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
     * Holds only the dialog most recently opened by showWaitingDialog, and that is the one
     * dialogDismiss closes.
     */
    private ProgressDialog waitingDialog;
    private WorkListAdapter adapter;
    /**
     * Receives deal and detail requests from list items, so it must be set before any item or its
     * handle button is tapped.
     */
    private WorkIncompleteFragment.IWorkEventHandleListener workHandleListenr;           //处置接口

    private WorkOrderPresenter workOrderPresenter;
    /**
     * Shared with the adapter; setData appends each page to it, so it has to be cleared before
     * page 1 is requested.
     */
    private List<WorkOrderListBean> mData = new ArrayList<>();//页面数据列表
    /**
     * Total page count from the last reply; load-more stops once mCurrentPage passes it.
     */
    private int pageCount;      //总页数
    /**
     * Page number of the latest request, starting at 1; load-more raises it before asking, and the
     * failure paths lower it back.
     */
    private int mCurrentPage;  //当前页
    /**
     * Decides whether load-more and refresh(false) repeat the search with the current et_search
     * text or fetch the plain list.
     */
    private boolean isSearch;  //是否是搜索过来的数据
    private InputMethodManager im;     //软键盘管理类
    /**
     * Asked to reload the header counts on every refresh, so it must be set before refresh runs.
     */
    private WorkIncompleteFragment.IWorkCountRefreshListener workCountRefreshListener;

    private ArrayList<StatisticPieChart.PieDataItem> pieDataItems = new ArrayList<>();          //饼状图各个区域的数据


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, whereas onCreateView can run again; the presenter
        // lives until onDestroy.
        workOrderPresenter = new WorkOrderPresenter(getActivity());
        workOrderPresenter.onCreate();
        // Attaching this fragment is what routes replies back to setData and loadError.
        workOrderPresenter.attachView(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workOrderPresenter.onStop();
    }


    @Override
    public void setDealData(WorkOrderDealDetail.DataBean bean) {

    }

    /**
     * Fills the header from the "appoint" entries of the count response: today's count goes after
     * its label and the overall count goes into tv_total_num. The views must already be bound.
     */
    public void setCountData(WorkCountNumEntity entity) {
        tv_today_new_num.setText("今日新增：" + entity.getData().getToday().getAppoint());
        tv_total_num.setText("" + entity.getData().getAll().getAppoint());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_all_list, container, false);
        ButterKnife.bind(this, view);

        //初始化控件
        initView();
        // Kept for MenuClick, which hides the keyboard before each search or cancel.
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取数据
        mCurrentPage = 1;
        // mData lives as long as the fragment, so entries left from an earlier view are dropped
        // before page 1 is appended.
        mData.clear();
        getRecordList(mCurrentPage);
        return view;
    }

    @OnClick(R.id.tv_cancel_search)
    public void MenuClick(View view) {
        if (view.getId() == R.id.tv_cancel_search) {
            mCurrentPage = 1;
            // Each request below starts on an emptied list, because setData appends, so the new
            // results replace the old ones instead of following them.
            im.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //强制隐藏键盘
            // The button's label is its mode. The TextWatcher shows the search label while
            // et_search has text and the cancel label when it is empty, so this branch searches
            // and the other one returns to the full list.
            if ("搜索".equals(tv_cancel_search.getText().toString())) {
                // Reached when the label reads search but the field is empty, for example after
                // refresh(true); no request is sent then.
                if ("".equals(et_search.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入要搜索的工单ID", Toast.LENGTH_SHORT).show();
                } else {
                    mData.clear();
                    adapter.setNewData(mData);
                    getSearchList(mCurrentPage);
                    // From here on, load-more pages and refresh(false) repeat this search.
                    isSearch = true;
                }
            } else {
                // The label is reset by hand, because clearFocus does not change the text and the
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
     * 初始化控件
     */
    private void initView() {
        // The fixed header label and orange accent mark this as the pending-handling list.
        tv_order_state.setText("待处理");
        tv_order_state.setTextColor(Color.parseColor("#FF7F00"));
        tv_total_num.setTextColor(Color.parseColor("#FF7F00"));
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
                // Example: typing "12" shows the search label, and deleting back to empty shows
                // cancel, so the same button either runs a search or drops it.
                if (s.length() > 0) {
                    tv_cancel_search.setText("搜索");
                } else {
                    tv_cancel_search.setText("取消");
                }
            }
        });
        adapter = new WorkListAdapter(mData);
        // Inflated with no parent; the adapter shows it while mData is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting moves the page step out of the adapter's load-more callback to a later
                // run on the UI thread.
                rv_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pageCount 3 and page 3 shown, this step makes mCurrentPage
                        // 4, which exceeds 3, so loading ends without a request. mCurrentPage
                        // stays at 4 until a refresh or a new search resets it to 1.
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
        //绑定RecyclerView到LayoutManager
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Adapter
        rv_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_handle:        //处置工单
                        // Permission comes from each item's own flag, and only allowed items are
                        // passed by record ID to the host's deal handler.
                        if (mData.get(position).isCanDealWork()) {
                            workHandleListenr.deal(mData.get(position).getRecID());
                        } else {
                            Toast.makeText(getActivity(), "您无权限处理该工单！" , Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        });

        //添加Item点击事件
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items in the "confirm" state do not open. Others open detail with their state,
                // their order type, a false flag, the first entry of their data list (which must
                // not be empty) and their deal permission.
                if (!"confirm".equals(mData.get(position).getState())) {
                    workHandleListenr.toWorkDetailActivity(mData.get(position).getState(), mData.get(position).getOrderType(), false, mData.get(position).getData().get(0), mData.get(position).isCanDealWork());
                }
            }
        });

        srl_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always counts as manual, so it drops any active search before reloading.
                refresh(true);
            }
        });
    }

    private void getRecordList(int pageNumber) {
        showWaitingDialog();
        // Page size is fixed at 20, and the token is read from SPUtils on every call. The null
        // keyword asks for the unfiltered "appoint" list.
        workOrderPresenter.getOrderList(SPUtils.getString("token"), null, pageNumber, 20, "appoint");
    }

    private void getSearchList(int pageNumber) {
        // An empty field sends no request. The page step taken by load-more is undone so the next
        // attempt asks for the same page, and the load-more footer is marked failed.
        if ("".equals(et_search.getText().toString())) {
            Toast.makeText(getActivity(), "请输入工单ID", Toast.LENGTH_SHORT).show();
            if (mCurrentPage > 1) {
                mCurrentPage--;
            }
            adapter.loadMoreFail();
        } else {
            showWaitingDialog();
            workOrderPresenter.getOrderList(SPUtils.getString("token"), et_search.getText().toString(), pageNumber, 20, "appoint");
        }
    }

    public void showWaitingDialog() {
        // A new dialog is made on each call, and only the latest is kept in the field.
        waitingDialog = new ProgressDialog(getActivity());
        waitingDialog.setMessage("请稍等...");
        waitingDialog.show();
    }

    public void dialogDismiss() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    public void cancelRefresh() {
        // The null check covers calls that arrive while no views are bound.
        if (srl_fresh != null && srl_fresh.isRefreshing()) {
            srl_fresh.setRefreshing(false);
        }
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> bean) {
        cancelRefresh();
        dialogDismiss();
        pageCount = bean.getPageCount();        //页数
        mData.addAll(bean.getViewData());
        adapter.setNewData(mData);
    }

    /**
     * isFromHand true (the pull gesture) clears the search field and label and switches to the
     * plain list. False keeps isSearch, so an active search is rerun from page 1 with the current
     * text.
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
        // The spinner is shown for programmatic refreshes as well, and setData or loadError turns
        // it off.
        srl_fresh.setRefreshing(true);
        mCurrentPage = 1;
        if (isSearch) {
            getSearchList(1);
        } else {
            getRecordList(mCurrentPage);
        }
        // Header counts are reloaded through the host listener on each refresh.
        workCountRefreshListener.refresh();
    }

    @Override
    public void loadError(String msg) {
        // msg is ignored here. The spinner and the dialog are stopped, and a failed page can be
        // requested again.
        cancelRefresh();
        dialogDismiss();
        // Example: a failure on page 4 sets mCurrentPage back to 3, so the next load-more asks for
        // page 4 again. A failure on page 1 leaves it at 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        adapter.loadMoreFail();
    }

    public void setWorkHandleListenr(WorkIncompleteFragment.IWorkEventHandleListener workHandleListenr) {
        this.workHandleListenr = workHandleListenr;
    }

    public void setWorkCountRefreshListener(WorkIncompleteFragment.IWorkCountRefreshListener workCountRefreshListener) {
        this.workCountRefreshListener = workCountRefreshListener;
    }
}
