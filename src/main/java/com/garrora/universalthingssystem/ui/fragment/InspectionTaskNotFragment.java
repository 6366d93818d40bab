/*
 * Shows a paged list of task entries requested with the "progress" filter, 20 per page, through a
 * presenter. Pull-to-refresh restarts from page 1, and reaching the list end asks for the next
 * page. The list mData, the page counter and the page count are shared between the view listeners
 * and the presenter callback object. The callback appends each successful page to mData, and on
 * failure it rolls back the page counter. The presenter is created and attached in onCreate before
 * onCreateView requests page 1, and it is stopped in onDestroy.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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

public class InspectionTaskNotFragment extends Fragment {
    @BindView(R.id.rv_inspection_task_list)
    RecyclerView rv_inspection_task_list;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    /**
     * The adapter is built on this same list, so adding to or clearing it changes what is shown.
     */
    private List<TaskListEntity.DataBean.ViewDataBean> mData = new ArrayList<>();
    private View emptyView;
    private InspectionTaskListAdapter adapter;
    /**
     * One-based number of the page most recently requested, not of the page most recently
     * received.
     */
    private int mCurrentPage = 1;
    /**
     * Total pages reported by the latest successful response; it stays 0 until the first page
     * arrives.
     */
    private int mPageCount;
    private ProgressDialog loadingDialog;

    private InspectionTaskPresenter presenter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new InspectionTaskPresenter(getActivity());
        presenter.onCreate();
        // inspectionTaskView is a field initializer, so it already exists when the constructor has
        // finished and is never null here.
        presenter.attachView(inspectionTaskView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStop();
    }


    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_task_not, container, false);
        initView(view);
        // The fragment and mData can outlive a destroyed view, so a recreated view starts from an
        // empty list and page 1 rather than appending duplicates.
        mData.clear();
        mCurrentPage = 1;
        getProgressTaskList(1);
        initLoadingDialog();
        return view;
    }

    /**
     * Each call creates and shows a new dialog, and dismissDialog reaches only the most recent
     * one.
     */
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

    private void initView(View view) {
        ButterKnife.bind(this, view);
        adapter = new InspectionTaskListAdapter(mData);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        // The adapter shows this layout whenever mData is empty.
        adapter.setEmptyView(emptyView);

        rv_inspection_task_list.setAdapter(adapter);
        rv_inspection_task_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_inspection_task_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), InspectionTaskDetailActivity.class);
                // The cast requires the fragment to be hosted by InspectionTaskListActivity,
                // otherwise it throws ClassCastException on the first tap.
                intent.putExtra("currentLocation", ((InspectionTaskListActivity) getActivity()).getCurrentLocation());
                // The position indexes mData directly, which works because the adapter shows that
                // same list.
                intent.putExtra("taskNo", mData.get(position).getTaskOrderNo());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page change is queued on the view's message queue instead of running inside
                // the adapter callback.
                rv_inspection_task_list.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage++;
                        // Example: with mPageCount 3 and page 3 loaded, the next request makes the
                        // counter 4, which is past the count, so the adapter is told there is no
                        // more data and nothing is fetched.
                        if (mCurrentPage > mPageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            getProgressTaskList(mCurrentPage);
                        }
                    }
                });
            }
        });
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 800 ms after the swipe, and only then is the list cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mData != null && mData.size() > 0) {
                            mData.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Stops any fling so the list does not keep scrolling while its data is
                        // cleared.
                        rv_inspection_task_list.stopScroll();
                        mCurrentPage = 1;
                        getProgressTaskList(mCurrentPage);
                    }
                }, 800);

            }
        });
    }

    private InspectionTaskView inspectionTaskView = new InspectionTaskView() {
        @Override
        public void getTaskSuccess(TaskListEntity bean) {
            dismissDialog();
            cancelRefresh();
            if (bean.getData() != null) {
                Log.d("###", "get task success");
                // The page count is refreshed from every page, and each page is appended to the
                // list the adapter already holds.
                mPageCount = bean.getData().getPageCount();
                mData.addAll(bean.getData().getViewData());
                adapter.setNewData(mData);
            } else {
                // A response without data is shown as a toast with the server message, and the
                // list is left unchanged.
                Toast.makeText(getActivity(), "获取数据失败:" + bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void getTaskError(String error) {
            dismissDialog();
            cancelRefresh();
            // A failed later page steps the counter back so the next load-more retries it. For
            // example, if page 3 fails, the counter goes back to 2 and the next request asks for 3
            // again. A failed first page leaves the counter at 1.
            if (mCurrentPage > 1) {
                mCurrentPage--;
                adapter.loadMoreFail();
            }
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

        }
    };

    public void cancelRefresh() {
        // Stops the refresh spinner only if the bound field is set and a refresh is running.
        if (srl_list != null && srl_list.isRefreshing()) srl_list.setRefreshing(false);
    }


    public void getProgressTaskList(int page) {
        // Sends the stored token, the page, a page size of 20, the "progress" filter and the flag
        // true to the presenter. The result arrives in inspectionTaskView.
        presenter.getInspectionTask(SPUtils.getString("token"), page, 20, "progress", true);
    }
}
