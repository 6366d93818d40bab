/*
 * Lists inspection work items page by page from InspectionUnwaitPresenter. From each item the user
 * can navigate to its device, submit a "normal" inspection through InspectionAddPresenter, or open
 * the report screen. onCreate creates the loading dialog and both presenters, and onCreateView
 * builds the list, sets the listeners and requests page 1. List results arrive in the anonymous
 * inspectionWorkListUnwaitView, which appends rows and stores the page count, while this fragment
 * itself receives the inspection-add results. mCurrentPage and mPageCount are shared by load-more,
 * refresh and the error handler.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.garrora.universalthingssystem.http.presenter.InspectionUnwaitPresenter;
import com.garrora.universalthingssystem.http.view.InspectionAddView;
import com.garrora.universalthingssystem.http.view.InspectionWorkListUnwaitView;
import com.garrora.universalthingssystem.ui.activity.InspectionReportActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionWorkListActivity;
import com.garrora.universalthingssystem.ui.adapter.WorkListDoneAdapter;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairDoneFragment extends Fragment implements InspectionAddView{
    private SwipeRefreshLayout srl_list;
    private RecyclerView rv_repair_not_done;
    private ArrayList<InspectionWorkListEntity.DataBean.ViewDataBean> mData = new ArrayList<>();
    private WorkListDoneAdapter adapter;
    private View emptyView;
    private ProgressDialog loadingDialog;
    /**
     * inspectionAddSuccess calls this without a null check, so the host must set it before any
     * inspection is submitted.
     */
    private InspectionWorkListActivity.IWorkListRefreshListener listRefreshListener;
    /**
     * Page count from the last successful list response; it stays 0 until the first one arrives.
     */
    private int mPageCount;
    private int mCurrentPage = 1;
    private InspectionUnwaitPresenter presenter;
    /**
     * Set by the host through setCurrentLatlng and used as the navigation start, the coordinates
     * of a normal inspection and an extra for the report screen. The normal-inspection branch
     * reads its fields directly, so it must be set before that item is tapped.
     */
    private LatLng mCurrentLatlng;
    private InspectionAddPresenter addInspectionPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("###", "fragment oncreate");

        super.onCreate(savedInstanceState);
        // The dialog and presenters are created here, before onCreateView, because initView's
        // first request shows the dialog and calls the presenter.
        initLoadingDialog();
        initPresenter();
    }

    public void setOnListRefreshListener(InspectionWorkListActivity.IWorkListRefreshListener listener) {
        this.listRefreshListener = listener;
    }

    private void initPresenter() {
        presenter = new InspectionUnwaitPresenter(getActivity());
        // List results go to the anonymous inspectionWorkListUnwaitView, while this fragment
        // receives only the inspection-add callbacks.
        presenter.attachView(inspectionWorkListUnwaitView);
        presenter.onCreate();
        addInspectionPresenter = new InspectionAddPresenter(getActivity());
        addInspectionPresenter.attachView(this);
        addInspectionPresenter.onCreate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_not_done, container, false);
        initView(view);
        return view;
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

    /**
     * The null check lets the response handlers call this even when the view has not been created.
     */
    public void cancelRefresh() {
        if (srl_list != null && srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    public void setCurrentLatlng(LatLng latLng) {
        mCurrentLatlng = latLng;
    }

    //获取列表数据
    public void getInspectionUnwaitList(int page) {
        loadingDialog.show();
        // Sends the stored token and the page; the page, 0 and true are passed as they stand, and
        // the result arrives in inspectionWorkListUnwaitView.
        presenter.getInspectionUnwaitList(SPUtils.getString("token"), page, 0, true);
    }

    public void refreshList() {
        // Clearing first is needed because the success handler always appends rows and never
        // replaces them.
        if (mData != null && mData.size() > 0) {
            mData.clear();
            adapter.notifyDataSetChanged();
        }
        srl_list.setRefreshing(true);
        mCurrentPage = 1;
        getInspectionUnwaitList(mCurrentPage);
    }

    private void initView(View view) {
        srl_list = (SwipeRefreshLayout) view.findViewById(R.id.srl_list);
        rv_repair_not_done = (RecyclerView) view.findViewById(R.id.rv_repair_not_done);
        adapter = new WorkListDoneAdapter(mData);
        // The adapter shows this view whenever mData is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
        rv_repair_not_done.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_repair_not_done.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_baidu_direction:
                        // Navigates from mCurrentLatlng to the device, using PointX as latitude
                        // and PointY as longitude.
                        new BaiduMapHelper(getActivity()).startNavi(mCurrentLatlng, new LatLng(mData.get(position).getDevice().getPointX(),
                                mData.get(position).getDevice().getPointY()));
                        break;
                    case R.id.ll_normal:
                        loadingDialog.show();
                        // The device ID is turned into a string by concatenation, and the request
                        // sends the current coordinates with an empty text and null as the last
                        // argument.
                        addInspectionPresenter.inspectionAdd(mData.get(position).getDeviceID() + ""
                                , "normal", mCurrentLatlng.latitude, mCurrentLatlng.longitude, "", null);
                        break;
                    case R.id.ll_report:
                        Intent intent = new Intent(getActivity(), InspectionReportActivity.class);
                        intent.putExtra("currentLocation", mCurrentLatlng);
                        intent.putExtra("inspectionDeviceInfo", (Serializable) mData.get(position));
                        // Started through the activity, so the result with request code 1 reaches
                        // the activity and not this fragment.
                        getActivity().startActivityForResult(intent, 1);
                        break;
                }
            }
        });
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

        // Increments the page before checking it. For example, with mPageCount = 3 and page 3
        // loaded, the page becomes 4, which is more than 3, so the list is ended and mCurrentPage
        // stays 4 until a refresh resets it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_repair_not_done.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage++;
                        if (mCurrentPage > mPageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            getInspectionUnwaitList(mCurrentPage);
                        }
                    }
                });
            }
        });
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms before reloading. refreshList then sets the spinner again and
                // clears the rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                }, 800);
            }
        });
        // Initial load; a recreated view starts again from page 1 with an empty list.
        mData.clear();
        mCurrentPage = 1;
        getInspectionUnwaitList(mCurrentPage);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both presenters, matching their creation in onCreate.
        presenter.onStop();
        addInspectionPresenter.onStop();
    }

    private InspectionWorkListUnwaitView inspectionWorkListUnwaitView = new InspectionWorkListUnwaitView() {
        @Override
        public void getInspectionUnwaitSuccess(InspectionWorkListEntity bean) {
            dismissDialog();
            cancelRefresh();
            // When the response carries no data, the list and page count stay as they were.
            if (bean.getData() != null) {
                mPageCount = bean.getData().getPageCount();
                mData.addAll(bean.getData().getViewData());
                // Hands the same mData list, now with the appended rows, back to the adapter so it
                // redraws.
                adapter.setNewData(mData);
            }
        }

        @Override
        public void getInspectionUnwaitError(String msg) {
            dismissDialog();
            cancelRefresh();
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            // Only a failed load-more steps the page back and marks the footer as failed, so the
            // next load-more retries the same page. A failed page 1 keeps the current list.
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
        }
    };

    @Override
    public void inspectionAddSuccess(AddInspectionResultEntity bean) {
        dismissDialog();
        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        // After a successful submit the host activity refreshes the lists, instead of this
        // fragment changing mData itself.
        listRefreshListener.refreshList();
    }

    @Override
    public void inspectionAddError(String msg) {
        dismissDialog();
        // The error message from the presenter is not shown; a fixed failure toast appears
        // instead.
        Toast.makeText(getActivity(), "巡检失败！", Toast.LENGTH_SHORT).show();

    }
}
