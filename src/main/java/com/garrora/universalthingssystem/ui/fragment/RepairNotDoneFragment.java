/*
 * Shows a paged list of pending inspection items and lets the user navigate to an item's device,
 * report it as normal, or open a report screen for it. List pages come from
 * InspectionWaitPresenter through the anonymous workListWaitView and are appended to mData, the
 * list the adapter displays. mCurrentPage and mPageCount drive load-more, and a failed page rolls
 * mCurrentPage back. A "normal" result goes through InspectionAddPresenter, whose answers come
 * back to this fragment's inspectionAddSuccess and inspectionAddError. The host must call
 * setCurrentLatlng before the item actions that read the location, and setOnListRefreshListener
 * before an add succeeds.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AddInspectionResultEntity;
import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.http.presenter.InspectionAddPresenter;
import com.garrora.universalthingssystem.http.presenter.InspectionWaitPresenter;
import com.garrora.universalthingssystem.http.view.InspectionAddView;
import com.garrora.universalthingssystem.http.view.InspectionWorkListWaitView;
import com.garrora.universalthingssystem.ui.activity.InspectionReportActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionWorkListActivity;
import com.garrora.universalthingssystem.ui.adapter.WorkListNotAdapter;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairNotDoneFragment extends Fragment implements InspectionAddView {
    private InspectionWaitPresenter presenter;
    private InspectionAddPresenter addInspectionPresenter;
    private RecyclerView rv_repair_not_done;
    private WorkListNotAdapter adapter;
    /**
     * mData is the adapter's backing list, handed over in initView and passed again to setNewData,
     * so clearing it empties what is shown.
     */
    private ArrayList<InspectionWorkListEntity.DataBean.ViewDataBean> mData = new ArrayList<>();
    private ProgressDialog loadingDialog;
    /**
     * Total page count from the most recent successful response; load-more stops once mCurrentPage
     * goes past it.
     */
    private int mPageCount;
    /**
     * One-based number of the last page requested; initView and refreshList reset it to 1.
     */
    private int mCurrentPage;
    private View emptyView;
    private SwipeRefreshLayout srl_list;
    private InspectionWorkListActivity.IWorkListRefreshListener listRefreshListener;
    /**
     * Starting point for navigation and the coordinates sent with a "normal" result; it is only
     * set from outside through setCurrentLatlng.
     */
    private LatLng mCurrentLatlng;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("###", "fragment oncreate");
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the dialog and both presenters exist before
        // initView starts the first load with getInspectionWaitList.
        initLoadingDialog();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new InspectionWaitPresenter(getActivity());
        // List results go to the workListWaitView field rather than to the fragment. That field is
        // initialized when the fragment is constructed, so it is already non-null here.
        presenter.attachView(workListWaitView);
        presenter.onCreate();
        addInspectionPresenter = new InspectionAddPresenter(getActivity());
        addInspectionPresenter.attachView(this);
        addInspectionPresenter.onCreate();
    }

    public void setCurrentLatlng(LatLng currentLatlng) {
        mCurrentLatlng = currentLatlng;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inView = inInflater.inflate(R.layout.fragment_inspection_not_done, container, false);
        initView(inView);
        return inView;
    }

    /**
     * Handles list-load results; both paths first clear the loading dialog and the swipe spinner.
     */
    private InspectionWorkListWaitView workListWaitView = new InspectionWorkListWaitView() {
        @Override
        public void getInspectionWaitSuccess(InspectionWorkListEntity entity) {
            dismissDialog();
            cancelRefresh();
            if (entity.getData() != null) {
                // Page count is taken from every response, and rows are appended, so page 2 lands
                // after page 1's rows in the same list.
                mPageCount = entity.getData().getPageCount();
                mData.addAll(entity.getData().getViewData());
                adapter.setNewData(mData);
            } else {
                // With no data block the rows already shown stay as they are and only a toast
                // appears.
                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void getInspectionWaitError(String errorMsg) {
            dismissDialog();
            cancelRefresh();
            // A failed later page steps the counter back, so the next load-more asks for the same
            // page. For example, if page 3 fails, the counter drops to 2 and the next scroll
            // requests 3 again. A failed page 1 leaves the counter at 1.
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    public void setOnListRefreshListener(InspectionWorkListActivity.IWorkListRefreshListener listRefreshListener) {
        this.listRefreshListener = listRefreshListener;
    }

    public void initLoadingDialog() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("加载中...");
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void cancelRefresh() {
        if (srl_list != null && srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    public void getInspectionWaitList(int page) {
        loadingDialog.show();
        // The stored token is read on every request; the page number is the only argument that
        // varies.
        presenter.getInspectionWaitList(SPUtils.getString("token"), page, 0, true);
    }

    private void initView(View inView) {
        srl_list = (SwipeRefreshLayout) inView.findViewById(R.id.srl_list);
        rv_repair_not_done = (RecyclerView) inView.findViewById(R.id.rv_repair_not_done);
        adapter = new WorkListNotAdapter(mData);
        // The adapter shows this view whenever mData is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
        rv_repair_not_done.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_repair_not_done.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_repair_not_done.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd();
                    }
                });
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_repair_not_done.post(new Runnable() {
                    @Override
                    public void run() {
                        // Increment first, then compare: with mPageCount 3 and page 3 already
                        // loaded, the counter becomes 4, which is greater than 3, so loadMoreEnd
                        // is called. The counter stays at 4 until a refresh resets it.
                        mCurrentPage++;
                        if (mCurrentPage > mPageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            getInspectionWaitList(mCurrentPage);
                        }
                    }
                });
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The device's PointX is passed as latitude and PointY as longitude, and the
                    // route starts at mCurrentLatlng.
                    case R.id.ll_baidu_direction:
                        new BaiduMapHelper(getActivity()).startNavi(
                                mCurrentLatlng,
                                new LatLng(mData.get(position).getDevice().getPointX(),
                                        mData.get(position).getDevice().getPointY()));
                        break;
                    case R.id.ll_normal:
                        // The dialog is closed by inspectionAddSuccess or inspectionAddError.
                        loadingDialog.show();
                        // The device ID is turned into a String by concatenation; an empty text
                        // and null are sent for the last two arguments.
                        addInspectionPresenter.inspectionAdd(mData.get(position).getDeviceID() + "",
                                "normal",
                                mCurrentLatlng.latitude,
                                mCurrentLatlng.longitude,
                                "",
                                null);
                        break;
                    case R.id.ll_report:
                        Intent it = new Intent(getActivity(), InspectionReportActivity.class);
                        it.putExtra("inspectionDeviceInfo", (Serializable) mData.get(position));
                        it.putExtra("currentLocation", mCurrentLatlng);
                        // Request code 1 goes through the activity, so the result is delivered to
                        // the activity's onActivityResult and not to this fragment.
                        getActivity().startActivityForResult(it, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 800 ms after the swipe; the spinner keeps showing in the
                // meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                }, 800);
            }
        });
        // mData is a field and outlives a re-created view, so it is emptied before the first page
        // is loaded again.
        mData.clear();
        mCurrentPage = 1;
        getInspectionWaitList(mCurrentPage);
    }

    public void refreshList() {
        if (mData != null && mData.size() > 0) {
            mData.clear();
            // The notify call shows the emptied list right away, before the new page arrives.
            adapter.notifyDataSetChanged();
        }
        // Setting the spinner here means a refresh started from code, not from a swipe, shows it
        // too.
        srl_list.setRefreshing(true);
        mCurrentPage = 1;
        getInspectionWaitList(mCurrentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStop();
        addInspectionPresenter.onStop();
    }

    @Override
    public void inspectionAddSuccess(AddInspectionResultEntity entity) {
        dismissDialog();
        Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_SHORT).show();
        // On success the fragment does not reload itself; it asks the host through the listener
        // set with setOnListRefreshListener.
        listRefreshListener.refreshList();
    }

    @Override
    public void inspectionAddError(String errorMsg) {
        dismissDialog();
        // The presenter's error text is not shown; a fixed message is displayed instead.
        Toast.makeText(getActivity(), "巡检失败！", Toast.LENGTH_SHORT).show();
    }
}
