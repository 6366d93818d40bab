/*
 * Shows the history of work orders as a paged, searchable list beneath a pager of three pie-chart
 * fragments. The fragment creates a WorkOrderPresenter and registers itself as its WorkOrderView.
 * Requests go out through getOrderHistory with a token read by SPUtils, an optional keyword, a
 * page number and a page size of 20, and results come back through setData or loadError. mData is
 * the single list shared with WorkListAdapter, and each successful page is appended to it, so
 * every restart (cancel, search, refresh) first clears it and resets mCurrentPage to 1. isSearch
 * decides whether load-more and refresh send the search box text as the keyword.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.http.presenter.WorkOrderPresenter;
import com.garrora.universalthingssystem.http.view.WorkOrderView;
import com.garrora.universalthingssystem.ui.activity.AlarmOrderDetailActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionOrderDetailActivity;
import com.garrora.universalthingssystem.ui.adapter.WorkListAdapter;
import com.garrora.universalthingssystem.ui.adapter.WorkPiePagerAdapter;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkHistoryRecordFragment extends Fragment implements WorkOrderView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.vp_chart_list)
    ViewPager vp_chart_list;
    @BindView(R.id.ib_show_left)
    ImageButton ib_show_left;
    @BindView(R.id.ib_show_right)
    ImageButton ib_show_right;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel_search)
    TextView tv_cancel_search;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    /**
     * Backing list handed to WorkListAdapter and also read by the item click handler, so positions
     * in the adapter index straight into it.
     */
    private List<WorkOrderListBean> mData = new ArrayList<>();
    private WorkListAdapter adapter;
    private List<Fragment> mChartFragments = new ArrayList<>();
    private WorkPieDealFragment workPieDealFragment;
    private WorkPieDeviceFragment workPieDeviceFragment;
    private WorkPieTypeFragment workPieTypeFragment;
    private WorkPiePagerAdapter pageAdapter;
    /**
     * Mirrors the pager's selected page and is written by both the arrow buttons and
     * onPageSelected, so swipes and button presses stay in step.
     */
    private int mCurrentPieChartIndex;
    private WorkOrderPresenter workOrderPresenter;
    /**
     * Last page requested; load-more increments it before sending a request and loadError rolls it
     * back on failure.
     */
    private int mCurrentPage = 1;
    /**
     * Total page count from the latest response; it is zero until the first setData arrives.
     */
    private int pageCount;
    //是否为搜索调用
    private boolean isSearch;
    private InputMethodManager im;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate, before onCreateView sends the first request, and is
        // stopped only in onDestroy, so it outlives view recreation.
        workOrderPresenter = new WorkOrderPresenter(getActivity());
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_work_history_record, container, false);
        ButterKnife.bind(this, rootView);
        // Used only to hide the keyboard when the search or cancel label is tapped.
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        // mData is a field of the fragment, so it keeps old items if the view is rebuilt; clearing
        // it here stops the first page from being appended after them.
        mData.clear();
        mCurrentPage = 1;
        // Loads page 1 without a keyword; unlike getRecordList, this request shows no loading
        // dialog.
        workOrderPresenter.getOrderHistory(SPUtils.getString("token"), null, 1, 20);
        return rootView;
    }

    @OnClick({R.id.ib_show_left, R.id.ib_show_right, R.id.tv_cancel_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_show_left:
                // Example: at index 0 a left tap gives -1, which is clamped back to 0.
                mCurrentPieChartIndex--;
                if (mCurrentPieChartIndex <= 0) {
                    mCurrentPieChartIndex = 0;
                }
                vp_chart_list.setCurrentItem(mCurrentPieChartIndex);
                break;
            case R.id.ib_show_right:
                mCurrentPieChartIndex++;
                // Example: with three chart fragments at index 2, a right tap gives 3, which is
                // clamped to 2, the last page.
                if (mCurrentPieChartIndex >= mChartFragments.size() - 1) {
                    mCurrentPieChartIndex = mChartFragments.size() - 1;
                }
                vp_chart_list.setCurrentItem(mCurrentPieChartIndex);
                break;
            case R.id.tv_cancel_search:
                // Both requests restart from page 1 with an empty list, because setData appends to
                // mData.
                mCurrentPage = 1;
                im.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                // The label text is set by the TextWatcher in initView: "搜索" when the box has
                // text, "取消" when it is empty, so this branch picks search versus returning to the
                // full list.
                if ("搜索".equals(tv_cancel_search.getText().toString())) {
                    if ("".equals(et_search.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入要搜索的工单名称", Toast.LENGTH_SHORT).show();
                    } else {
                        mData.clear();
                        adapter.setNewData(mData);
                        //搜索
                        getSearchList(mCurrentPage);
                        // Set after the request so that later load-more pages and refresh keep
                        // sending the keyword.
                        isSearch = true;
                    }
                } else {
                    // Leaves search mode and reloads the unfiltered history from page 1.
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

    //获取工单列表
    private void getRecordList(int p) {
        LoadingDialogManager.getInstance().show(getActivity());
        workOrderPresenter.getOrderHistory(SPUtils.getString("token"), null, p, 20);
    }

    //搜索列表
    private void getSearchList(int p) {
        // Callers reach this only with text in the box, through the button check or refresh's own
        // check, so the toast is a guard for empty input.
        if ("".equals(et_search.getText().toString())) {
            Toast.makeText(getActivity(), "请输入工单名称", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialogManager.getInstance().show(getActivity());
            workOrderPresenter.getOrderHistory(SPUtils.getString("token"), et_search.getText().toString(), p, 20);
        }
    }

    private void initView() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches the label between the search and cancel texts as the box fills or
                // empties.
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
                // Dispatch is by order type; types other than "alarm" and "inspection" do nothing
                // on tap, and the first element of getData is passed as the detail screen's id.
                switch (mData.get(position).getOrderType()) {
                    case "alarm":
                        Intent intent = new Intent(getActivity(), AlarmOrderDetailActivity.class);
                        intent.putExtra("isHistory", true);
                        intent.putExtra("orderState", mData.get(position).getState());
                        intent.putExtra("id", mData.get(position).getData().get(0));
                        startActivity(intent);
                        break;
                    case "inspection":
                        Intent iIntent = new Intent(getActivity(), InspectionOrderDetailActivity.class);
                        //是否为历史工单
                        iIntent.putExtra("isHistory", true);
                        iIntent.putExtra("orderState", mData.get(position).getState());
                        iIntent.putExtra("id", mData.get(position).getData().get(0));
                        startActivity(iIntent);
                        break;
                }
            }
        });

        workPieDealFragment = new WorkPieDealFragment();
        workPieDeviceFragment = new WorkPieDeviceFragment();
        workPieTypeFragment = new WorkPieTypeFragment();
        mChartFragments.clear();
        mChartFragments.add(workPieDealFragment);
        mChartFragments.add(workPieDeviceFragment);
        mChartFragments.add(workPieTypeFragment);
        // The chart fragments are managed by the activity's fragment manager, not this fragment's
        // child manager.
        pageAdapter = new WorkPiePagerAdapter(getActivity().getSupportFragmentManager(), mChartFragments);
        vp_chart_list.setAdapter(pageAdapter);
        vp_chart_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPieChartIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Load-more runs when the list scrolls to its end; it relies on pageCount from the
        // previous setData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the RecyclerView so the page change and request run later on the UI
                // thread rather than inside the adapter's callback.
                rv_list.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage++;
                        // Example: with pageCount 3 and page 3 loaded, the counter becomes 4,
                        // which is greater than 3, so the adapter is told there is no more data.
                        if (mCurrentPage > pageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            // keep the search term when paging through search results
                            String keyword = isSearch ? et_search.getText().toString() : null;
                            workOrderPresenter.getOrderHistory(SPUtils.getString("token"), keyword, mCurrentPage, 20);
                        }
                    }
                });
            }
        });

        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Drops the loaded items and reloads from page 1, staying in search mode if it was active and
     * the search box still holds text.
     */
    public void refresh() {
        mData.clear();
        adapter.setNewData(mData);
        srl_list.setRefreshing(true);
        mCurrentPage = 1;
        // If the search text was erased since the search, refresh falls back to the full list and
        // leaves search mode.
        if(isSearch && !"".equals(et_search.getText().toString())){
            getSearchList(1);
        }else{
            isSearch = false;
            getRecordList(mCurrentPage);
        }
    }

    public void cancelRefresh() {
        // Returns early when the swipe layout field has not been bound.
        if (srl_list == null) return;
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    @Override
    public void setDealData(WorkOrderDealDetail.DataBean dataBean) {

    }

    @Override
    public void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> listBean) {
        // Each response is appended, so a page-1 request must be preceded by clearing mData;
        // pageCount is refreshed from every response.
        cancelRefresh();
        LoadingDialogManager.getInstance().dismiss();
        pageCount = listBean.getPageCount();
        mData.addAll(listBean.getViewData());
        adapter.setNewData(mData);
    }

    @Override
    public void loadError(String info) {
        cancelRefresh();
        LoadingDialogManager.getInstance().dismiss();
        // A failed load-more undoes the increment; for example, if page 3 fails the counter
        // returns to 2, so the next load-more asks for page 3 again.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            adapter.loadMoreFail();
        }
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopRefresh() {

    }
}
