/*
 * Shows the devices of one inspection task as a paged list. The task number and current location
 * come from the intent, and InspectionTaskDetailPresenter fetches pages of 20 using the stored
 * token. Each page is appended to mData, which the adapter displays; mCurrentPage and mPageCount
 * decide whether a load-more fetches another page or ends. Pull-to-refresh clears the list and
 * restarts at page 1 after a short delay. Both presenter callbacks close the loading dialog and
 * the refresh indicator.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.InspectionDataEntity;
import com.garrora.universalthingssystem.http.entity.InspectionSearchEntity;
import com.garrora.universalthingssystem.http.presenter.InspectionTaskDetailPresenter;
import com.garrora.universalthingssystem.http.view.InspectionTaskDetailView;
import com.garrora.universalthingssystem.ui.adapter.InspectionTaskDetailAdapter;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;

/**
 * 巡检任务详情
 */

public class InspectionTaskDetailActivity extends BaseActivity implements InspectionTaskDetailView {

    @BindView(R.id.rv_inspection_task_detail)
    RecyclerView rv_inspection_task_detail;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    private InspectionTaskDetailAdapter adapter;
    /**
     * Shared with the adapter; pages accumulate here until a refresh clears it.
     */
    private ArrayList<InspectionDataEntity.ViewDataBean> mData = new ArrayList<>();  //巡检数据列表
    private ProgressDialog loadingDialog;
    private InspectionTaskDetailPresenter presenter;
    private LatLng mCurrentLocation;  //用户当前位置

    /**
     * Total pages from the latest successful response. It stays 0 until then, so a load-more
     * before the first success ends the list.
     */
    private int mPageCount;

    /**
     * Page last requested; it starts at 1 to match the request made in initPresenter.
     */
    private int mCurrentPage = 1;

    private String mTaskNo;

    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_task_detail);
        ButterKnife.bind(this);
        // Must run before initPresenter, whose first request uses the location and task number.
        initParam();
        // Shown before the first request so it stays visible until a callback dismisses it.
        initLoadingDialog();
        initPresenter();
        initView();
    }

    public void initParam() {
        mCurrentLocation = (LatLng) getIntent().getParcelableExtra("currentLocation");
        mTaskNo = getIntent().getStringExtra("taskNo");
    }


    private void initPresenter() {
        presenter = new InspectionTaskDetailPresenter(this);
        presenter.attachView(this);
        presenter.onCreate();
        // Requests the first page with page size 20, the same size that getTaskDetailList uses.
        presenter.getTaskDetailByTaskNo(SPUtils.getString("token"), mCurrentLocation.latitude, mCurrentLocation.longitude, 1, 20, mTaskNo);
    }

    public void getTaskDetailList(int page) {
        presenter.getTaskDetailByTaskNo(SPUtils.getString("token"), mCurrentLocation.latitude, mCurrentLocation.longitude, page, 20, mTaskNo);
    }

    private void initView() {
        tv_title.setText("巡检任务详情");
        adapter = new InspectionTaskDetailAdapter(mData);
        // The adapter shows this view whenever mData is empty.
        emptyView  = LayoutInflater.from(this).inflate(R.layout.layout_empty_view,null);
        adapter.setEmptyView(emptyView);
        rv_inspection_task_detail.setAdapter(adapter);
        rv_inspection_task_detail.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the check. With mPageCount 3, the load-more after
                // page 3 makes mCurrentPage 4 and ends loading instead of requesting.
                rv_inspection_task_detail.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage++;
                        if (mCurrentPage > mPageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            getTaskDetailList(mCurrentPage);
                        }
                    }
                });
            }
        });
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms, then empties the list and requests page 1 again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared first because a successful response appends, which
                        // would otherwise duplicate the rows.
                        if (mData != null && mData.size() > 0) {
                            mData.clear();
                            adapter.notifyDataSetChanged();
                        }
                        mCurrentPage = 1;
                        getTaskDetailList(mCurrentPage);
                    }
                }, 800);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回按钮
                finish();
                break;
        }
    }

    public void initLoadingDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        // Shown at once; dismissed by whichever callback arrives first.
        loadingDialog.show();
    }

    public void dismissDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void cancelRefresh() {
        if(srl_list != null && srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    @Override
    public void getTaskDetailSuccess(InspectionSearchEntity entity) {
        dismissDialog();
        cancelRefresh();
        if(entity.getData() != null) {
            // Updated on every response, so a refresh picks up a changed page total.
            mPageCount = entity.getData().getPageCount();
            // The new page is appended to the shared list, and the adapter is handed that same
            // list again.
            mData.addAll(entity.getData().getViewData());
            adapter.setNewData(mData);
        } else {
            Toast.makeText(this, "数据加载失败：" + entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getTaskDetailError(String error) {
        dismissDialog();
        cancelRefresh();
        Toast.makeText(this, "数据加载失败：" + error, Toast.LENGTH_SHORT).show();
        // Only later pages are rolled back: a failure on page 3 sets mCurrentPage to 2, so the
        // next load-more asks for page 3 again. A failure on page 1 leaves it at 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            adapter.loadMoreFail();
        }
    }
}
