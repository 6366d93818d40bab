/*
 * Shows one device's alarm records as a paged list with pull-to-refresh and load-more; the device
 * id is read from the hosting activity's intent. Every fetch goes through DetailAlarmPresenter,
 * which reports back through onDetailAlarmSuccess or onDetailAlarmFailed. The listeners and those
 * two callbacks share the page, total and data fields, and each callback either advances or rolls
 * back the page. The presenter must be attached and created before initView runs, because initView
 * sends the first request. onDestroyView stops the presenter before it clears the view bindings.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.SingleAlarmListEntity;
import com.garrora.universalthingssystem.http.presenter.DetailAlarmPresenter;
import com.garrora.universalthingssystem.http.view.DetailAlarmView;
import com.garrora.universalthingssystem.ui.activity.WorkManageActivity;
import com.garrora.universalthingssystem.ui.adapter.SingleAlarmListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailAlarmFragment extends Fragment implements DetailAlarmView {
    private static final String TAG = "DetailAlarmFragment";
    /**
     * Mirrors the adapter's rows so that a click position can be mapped to its record. It is
     * cleared when page 1 arrives and extended on every success.
     */
    List<SingleAlarmListEntity.DataBean.ViewDataBean> data = new ArrayList<>();

    DetailAlarmPresenter mPresenter;

    Unbinder unbinder;
    @BindView(R.id.rv_device_history)
    RecyclerView rvDeviceHistory;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    SingleAlarmListAdapter rAdapter;

    int deviceId;
    String deviceType;

    /**
     * One-based number of the last page requested; total is the page count from the latest
     * response.
     */
    int page;
    int total;
    private View emptyView;
    LatLng latLng;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operate_record, container, false);
        // The adapter shows this view whenever the list has no rows.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_single_alarm, container, false);
        unbinder = ButterKnife.bind(this,view);
        mPresenter = new DetailAlarmPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.onCreate();

        initView();

        return view;
    }

    private void initView() {
        // Falls back to device id 0 when the intent has no "deviceID" extra.
        deviceId = getActivity().getIntent().getIntExtra("deviceID",0);
        deviceType = getActivity().getIntent().getStringExtra("deviceName");
        rvDeviceHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rAdapter = new SingleAlarmListAdapter(data);
        rvDeviceHistory.setAdapter(rAdapter);
        rAdapter.isFirstOnly(false);
        rAdapter.setEmptyView(emptyView);

        page = 1;
        rAdapter.setEnableLoadMore(true);
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page check after the load-more callback has returned, instead
                // of inside it.
                rvDeviceHistory.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with total 3, a load-more at page 2 requests page 3, and a
                        // load-more at page 3 ends loading without a request.
                        if (page < total){
                            page++;
                            mPresenter.getAlarmListByDeviceID(deviceId, page );
                        } else {
                            rAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
        // Initial request for page 1; its result fills the list through onDetailAlarmSuccess.
        mPresenter.getAlarmListByDeviceID(deviceId, page);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is reloaded after 800 ms, and the spinner keeps turning until a success
                // or failure callback stops it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mPresenter.getAlarmListByDeviceID(deviceId,page);
                    }
                },800);
            }
        });
        rvDeviceHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WorkManageActivity.class);
                // Because data mirrors the adapter, position indexes the same record; appending ""
                // sends the id as a String extra.
                intent.putExtra("orderRecID", data.get(position).getOrderRecID() + "");
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Public trigger that shows the refresh spinner and reloads from page 1, the same way a
     * pull-down does.
     */
    public void refreshList(){
        swipeRefresh.setRefreshing(true);
        page = 1;
        mPresenter.getAlarmListByDeviceID(deviceId, page);
    }

    @Override
    public void onDetailAlarmSuccess(SingleAlarmListEntity detailAlarmListEntity) {
        Log.e(TAG, "alarm list size is: " + detailAlarmListEntity.getData().getPageCount() );
        // total is refreshed from every response, so the next load-more compares against the
        // newest page count.
        total = detailAlarmListEntity.getData().getPageCount();
        swipeRefresh.setRefreshing(false);
        rAdapter.loadMoreComplete();
        // Page 1 replaces the adapter's rows and any other page appends to them; data is kept in
        // step either way.
        if (page == 1){
            data.clear();
            rAdapter.setNewData(detailAlarmListEntity.getData().getViewData());
        } else {
            rAdapter.addData(detailAlarmListEntity.getData().getViewData());
        }
        data.addAll(detailAlarmListEntity.getData().getViewData());
    }

    @Override
    public void onDetailAlarmFailed() {
        swipeRefresh.setRefreshing(false);
        // Undoes the increment from load-more so that a retry asks for the same page; page never
        // drops below 1.
        if (page > 1) {
            page--;
        }
        rAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        mPresenter.onStop();
        unbinder.unbind();
        super.onDestroyView();
    }
}
