/*
 * Shows a device's operation history in a paged list with pull-to-refresh and load-more.
 * onCreateView binds the views and starts an OperateHistoryPresenter with this fragment as its
 * view. initView then sets up refresh, and initData reads the device id from the host activity's
 * intent and requests page 1. Every request goes through the presenter and comes back in
 * onOperateHistory or onDataFailed. Those callbacks share the page and total fields with the
 * refresh and load-more handlers: a page-1 reply replaces the list, and later pages append to it.
 * The presenter has to be attached before initData runs, because initData sends the first request.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.OperateHistory;
import com.garrora.universalthingssystem.http.presenter.OperateHistoryPresenter;
import com.garrora.universalthingssystem.http.view.OperateHistoryView;
import com.garrora.universalthingssystem.ui.adapter.DeviceHistoryAdapter;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.List;

public class DetailRecordFragment extends Fragment implements OperateHistoryView {

    @BindView(R.id.rv_device_history)
    RecyclerView rvDeviceHistory;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    View view;
    Unbinder unbinder;
    List<OperateHistory.DataBean.ViewDataBean> history;
    OperateHistoryPresenter mPresenter;
    /**
     * page is the last page requested, starting at 1. total is the page count from the last page-1
     * reply and stays 0 until such a reply arrives.
     */
    int deviceId, page, total;
    DeviceHistoryAdapter rAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_operate_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new OperateHistoryPresenter(getContext());
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        return view;
    }


    private void initView() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms before resetting to page 1 and fetching. The spinner keeps turning
                // until a reply calls cancelRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mPresenter.getHistory(deviceId, page);
                    }
                }, 800);

            }
        });

    }

    private void initData() {
        // When the intent has no "deviceID" extra this falls back to 0, and that id is still sent
        // to the presenter.
        deviceId = getActivity().getIntent().getIntExtra("deviceID", 0);
        history = new ArrayList<>();
        rvDeviceHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rAdapter = new DeviceHistoryAdapter(history);
        rvDeviceHistory.setAdapter(rAdapter);
        rAdapter.isFirstOnly(false);
        page = 1;
        mPresenter.getHistory(deviceId, page);
        rAdapter.setEnableLoadMore(true);
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the list's queue, so the page check and the request run after the
                // adapter's callback returns rather than inside it.
                rvDeviceHistory.post(new Runnable() {
                    @Override
                    public void run() {
                        // With total 3, load-more requests page 2 and then page 3, and the next
                        // trigger ends loading. If total is still 0 because no page-1 reply has
                        // come, load-more ends at once.
                        if (page < total) {
                            page++;
                            mPresenter.getHistory(deviceId, page);
                        } else {
                            rAdapter.loadMoreEnd();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void cancelRefresh() {
        // The null check covers replies that arrive after onDestroyView, when unbind has already
        // nulled swipeRefresh.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onOperateHistory(OperateHistory operateHistory) {
        cancelRefresh();
        // result is a string code. "200" fills the list. Any other code leaves the list unchanged,
        // steps a later page back so a retry asks for it again and marks load-more failed; "401"
        // then asks ReLoginUtils for a new token, anything else shows msg.
        if (operateHistory.result.equals("200")) {
            // Only a page-1 reply updates total and replaces the list, so a refresh drops the
            // pages loaded earlier.
            if (page == 1) {
                total = operateHistory.data.pageCount;
                history = operateHistory.data.viewData;
                rAdapter.setNewData(history);
            } else {
                rAdapter.addData(operateHistory.data.viewData);
            }
            // Re-enables load-more so the next scroll to the bottom can trigger it again.
            rAdapter.loadMoreComplete();

        } else if (operateHistory.result.equals("401")) {
            loadMoreFailed();
            ReLoginUtils.getNewToken(getActivity());
        } else {
            loadMoreFailed();
            T.showShort(getActivity(), "数据获取失败" + operateHistory.msg);
        }
    }

    @Override
    public void onDataFailed(String errInfo) {
        cancelRefresh();
        loadMoreFailed();
        T.showShort(getActivity(), errInfo);
    }

    /**
     * Steps a later page back, so a retry asks for it again, and marks load-more failed.
     */
    private void loadMoreFailed() {
        // Page 1 is never stepped below, so a failed first load retries page 1. Example: the
        // request for page 3 fails, page goes back to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        rAdapter.loadMoreFail();
    }
}
