/*
 * Shows a paged, searchable list of alarms around a location read from SPUtils, and opens an
 * alarm's detail screen when a row is tapped. ButterKnife binds the views in onCreateView, and
 * onActivityCreated then creates AlarmPresenter, builds the adapter, wires the listeners and
 * requests page 1. AlarmPresenter answers through setData, loadError and stopRefresh. Refresh,
 * search, load-more and setData all share mCurrentPage and total: a response for page 1 replaces
 * the list, and a later page is appended to it.
 */
package com.garrora.universalthingssystem.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.presenter.AlarmPresenter;
import com.garrora.universalthingssystem.http.view.AlarmView;
import com.garrora.universalthingssystem.ui.activity.MessageAlarmDetailActivity;
import com.garrora.universalthingssystem.ui.adapter.RealAlarmListAdapter;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealTimeAlarmFragment extends Fragment implements AlarmView{

    @BindView(R.id.rv_alarm)
    RecyclerView rvAlarm;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search_text)
    ImageView ivClearSearchText;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, after which the bound
     * view fields are null.
     */
    private Unbinder mUnbinder;

    /**
     * The adapter is built over this same list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<AlarmListBean> mData = new ArrayList<>();
    private RealAlarmListAdapter mAdapter;
    /**
     * mCurrentPage is the 1-based page last requested. total is the page count from the last
     * response; it starts at 1, so a load-more before the first response ends the list at once.
     */
    private int mCurrentPage = 1;
    private int total = 1;

    private AlarmPresenter alarmPresenter;
    private BDLocation bdLocation;
    private InputMethodManager im;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_time_alarm, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Used only to hide the soft keyboard when the search/cancel button is tapped.
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location is read once, and every request in this fragment sends its latitude and
        // longitude.
        bdLocation = SPUtils.get("bd_location", BDLocation.class, new BDLocation());
        alarmPresenter = new AlarmPresenter(getActivity());
        alarmPresenter.onCreate();
        alarmPresenter.attachView(this);
        // The adapter must exist before the first request, because setData calls mAdapter when the
        // response arrives.
        initAdapter();
        alarmPresenter.getRealAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), etSearch.getText().toString(), mCurrentPage);
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setData clear the list instead of appending the new
                // rows to it.
                mCurrentPage = 1;
                alarmPresenter.getRealAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), etSearch.getText().toString(),mCurrentPage);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label changes with the text, and the click handler below picks its
                // action by comparing the label, not the field.
                if (s.length() > 0) {
                    tvCancelSearch.setText("搜索");
                } else {
                    tvCancelSearch.setText("取消");
                }
            }
        });
        tvCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // With the label "搜索" the typed keyword is searched. Any other label means cancel,
                // which reloads with no keyword.
                if ("搜索".equals(tvCancelSearch.getText().toString())) {
                    // An empty field only shows a toast, and no request is sent.
                    if ("".equals(etSearch.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入要搜索的资产编号", Toast.LENGTH_SHORT).show();
                    } else {
                        // Old rows are cleared before the request, so they do not stay on screen
                        // while the search result is pending.
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        alarmPresenter.getRealAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), etSearch.getText().toString(), mCurrentPage);
                    }
                } else {
                    tvCancelSearch.setText("搜索");
                    etSearch.clearFocus();
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    // Passes null as the keyword instead of the field's text.
                    alarmPresenter.getRealAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), null, mCurrentPage);
                }
            }
        });
    }

    /**
     * Shows the spinner and reloads page 1 with the current search text. It needs
     * onActivityCreated to have run first, since srlList and alarmPresenter are used directly.
     */
    public void refreshList() {
        srlList.setRefreshing(true);
        mCurrentPage = 1;
        alarmPresenter.getRealAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(),etSearch.getText().toString(), mCurrentPage);
    }

    private void initAdapter() {
        mAdapter = new RealAlarmListAdapter(mData);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting moves the page check to the RecyclerView's message queue instead of
                // running it inside the adapter's load-more callback.
                rvAlarm.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with total = 3 and mCurrentPage = 3 the list is ended. With
                        // mCurrentPage = 2 the page becomes 3 and page 3 is requested.
                        if (mCurrentPage >= total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mCurrentPage++;
                            alarmPresenter.getRealAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), etSearch.getText().toString(),mCurrentPage);
                        }
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MessageAlarmDetailActivity.class);
                // The row is looked up in mData by the clicked position, and only its recID goes
                // to the detail screen.
                intent.putExtra("recID", mData.get(position).getRecID());
                startActivity(intent);
            }
        });
        rvAlarm.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAlarm.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and the presenter is stopped together with the view.
        mUnbinder.unbind();
        alarmPresenter.onStop();
        super.onDestroyView();
    }

    @Override
    public void setData(ListEntity<AlarmListBean>.ListBean<AlarmListBean> bean) {
        // The page count is refreshed on every response. For example, a page-1 response replaces
        // mData, while a page-2 response adds its rows after the existing ones.
        total = bean.getPageCount();
        if (mCurrentPage == 1) {
            mData.clear();
        }
        mData.addAll(bean.getViewData());
        mAdapter.notifyDataSetChanged();
        // Marks the load-more as finished, so scrolling to the end can request the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadError() {
        // Steps the page back so a retry asks for the same page, and marks load-more as failed.
        // The pull-to-refresh spinner is stopped through stopRefresh.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        mAdapter.loadMoreFail();
    }

    @Override
    public void stopRefresh() {
        // Called by the presenter to stop the pull-to-refresh spinner.
        srlList.setRefreshing(false);
    }
}
