/*
 * Lists completed inspection tasks in pages of 20 and opens a task's detail when its row is
 * tapped. Requests go through InspectionTaskPresenter with the stored token. Replies reach the
 * anonymous InspectionTaskView, which appends each page to mData and hands the list to the
 * adapter. Replies only append, so both paths that ask for page 1 first empty mData and reset
 * mCurrentPage: view creation and pull-to-refresh.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.TaskListEntity;
import com.garrora.universalthingssystem.http.presenter.InspectionTaskPresenter;
import com.garrora.universalthingssystem.http.view.InspectionTaskView;
import com.garrora.universalthingssystem.ui.activity.InspectionTaskDetailActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionTaskListActivity;
import com.garrora.universalthingssystem.ui.adapter.InspectionTaskListAdapter;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InspectionTaskDoneFragment extends Fragment {
    @BindView(R.id.rv_inspection_task_list)
    RecyclerView rv_inspection_task_list;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    private InspectionTaskListAdapter adapter;
    private List<TaskListEntity.DataBean.ViewDataBean> mData = new ArrayList<>();
    private ProgressDialog loadingDialog;
    private InspectionTaskPresenter presenter;
    private View emptyView;

    private int mCurrentPage = 1;
    /**
     * The page count from the last successful reply. It is zero until then.
     */
    private int mPageCount;

    /**
     * Both callbacks close the loading dialog and stop the refresh spinner, however the request
     * ends.
     */
    private InspectionTaskView inspectionTaskView = new InspectionTaskView() {
        @Override
        public void getTaskSuccess(TaskListEntity entity) {
            dismissDialog();
            cancelRefresh();
            if (entity.getData() != null) {
                mPageCount = entity.getData().getPageCount();
                // The whole accumulated list goes to the adapter after each page.
                mData.addAll(entity.getData().getViewData());
                adapter.setNewData(mData);
            } else {
                Toast.makeText(getActivity(), "获取数据失败:" + entity.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void getTaskError(String msg) {
            dismissDialog();
            cancelRefresh();
            // Only a later page is rolled back and marked as failed. Example: page 3 fails and
            // drops to 2, so the next load-more asks for 3 again. A failed first page just shows
            // the message.
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * The presenter is set up before any view exists and is stopped in onDestroy, so it outlives
     * re-creation of the view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new InspectionTaskPresenter(getActivity());
        presenter.onCreate();
        presenter.attachView(inspectionTaskView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStop();
    }

    public void initLoadingDialog() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }


    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_task_not, container, false);
        initView(view);
        // The dialog is shown before the first request and closed by either callback.
        initLoadingDialog();
        // mData is a field that outlives the view, so it is emptied and paging is reset before
        // page 1 is fetched again.
        mData.clear();
        mCurrentPage = 1;
        getCompleteTaskList(1);
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        adapter = new InspectionTaskListAdapter(mData);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
        rv_inspection_task_list.setAdapter(adapter);
        rv_inspection_task_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        rv_inspection_task_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), InspectionTaskDetailActivity.class);
                // The host is cast to InspectionTaskListActivity to read its location. Inside any
                // other activity, a tap throws ClassCastException.
                intent.putExtra("currentLocation", ((InspectionTaskListActivity) getActivity()).getCurrentLocation());
                intent.putExtra("taskNo", mData.get(position).getTaskOrderNo());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_inspection_task_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the check. Example: with mPageCount 2 at
                        // page 2, it becomes 3, which exceeds 2, so loadMoreEnd() is called
                        // without a request.
                        mCurrentPage++;
                        if (mCurrentPage > mPageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            getCompleteTaskList(mCurrentPage);
                        }
                    }
                });
            }
        });

        //下拉刷新
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 800 ms after the pull, on a Handler tied to the main looper
                // where onRefresh runs.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //清空数据, 更新数据
                        if (mData != null && mData.size() > 0) {
                            mData.clear();
                            adapter.notifyDataSetChanged();
                        }
                        //重置页码
                        mCurrentPage = 1;
                        //从服务器获取数据
                        getCompleteTaskList(mCurrentPage);
                    }
                }, 800);
            }
        });
    }

    /**
     * 刷新停止
     */
    public void cancelRefresh() {
        // Does nothing unless the view is bound and a refresh is showing.
        if (srl_list != null && srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    public void getCompleteTaskList(int page) {
        // The page size of 20 and the status "complete" are fixed. The token comes from SPUtils,
        // and the final true is passed as is.
        presenter.getInspectionTask(SPUtils.getString("token"), page, 20, "complete", true);
    }




}
