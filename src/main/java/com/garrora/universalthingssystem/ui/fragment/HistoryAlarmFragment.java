/*
 * Shows a paged, searchable list of past alarms and opens the detail screen for a tapped alarm.
 * AlarmPresenter fetches pages using the location saved under "bd_location", the search text and
 * mCurrentPage. It answers through setData(), loadError() and stopRefresh(). Refresh, search and
 * load-more each set mCurrentPage before asking. setData() depends on that value: page 1 replaces
 * mData, and any later page appends to it.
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
import com.garrora.universalthingssystem.ui.adapter.HistoryAlarmListAdapter;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HistoryAlarmFragment extends Fragment implements AlarmView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_alarm)
    RecyclerView rvAlarm;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @BindView(R.id.iv_clear_search_text)
    ImageView ivClearSearchText;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    private List<AlarmListBean> mData = new ArrayList<>();
    private HistoryAlarmListAdapter mAdapter;
    private AlarmPresenter alarmPresenter;
    private Unbinder mUnbinder;
    /**
     * The 1-based page of the latest request. Load-more moves it forward and loadError() moves it
     * back.
     */
    private int mCurrentPage = 1;
    /**
     * The page count from the last reply. It starts at 1, so load-more ends at once until a reply
     * arrives.
     */
    private int total = 1;
    /**
     * Read once in onActivityCreated. Every later request reuses these coordinates.
     */
    private BDLocation bdLocation;
    private InputMethodManager im;


    public HistoryAlarmFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_alarm, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Fetched here so the search button can hide the keyboard.
        im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    /**
     * The presenter is created, started and given this view before the first request. If no
     * location was saved, a new BDLocation is used in its place.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        alarmPresenter = new AlarmPresenter(getActivity());
        alarmPresenter.onCreate();
        alarmPresenter.attachView(this);
        initAdapter();
        bdLocation = SPUtils.get("bd_location", BDLocation.class, new BDLocation());
        alarmPresenter.getHistoryAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), etSearch.getText().toString(), mCurrentPage);
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setData() replace the list instead of appending the
                // refreshed rows.
                mCurrentPage = 1;
                alarmPresenter.getHistoryAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), etSearch.getText().toString(), mCurrentPage);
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
                // The label follows the box: text shows 搜索, and an empty box shows 取消. The click
                // handler branches on this label.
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
                // Paging is reset and the list emptied before each request, so the next reply
                // replaces the results.
                mCurrentPage = 1;
                im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // The label decides the action, not the box contents. An empty box under 搜索 only
                // shows a toast and sends no request.
                if ("搜索".equals(tvCancelSearch.getText().toString())) {
                    if ("".equals(etSearch.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入要搜索的资产编号", Toast.LENGTH_SHORT).show();
                    } else {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        alarmPresenter.getHistoryAlarmList(bdLocation.getLatitude(),
                                bdLocation.getLongitude(), etSearch.getText().toString(), mCurrentPage);
                    }
                } else {
                    // The 取消 branch resets the label, drops focus and reloads page 1 with a null
                    // keyword.
                    tvCancelSearch.setText("搜索");
                    etSearch.clearFocus();
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    alarmPresenter.getHistoryAlarmList(bdLocation.getLatitude(), bdLocation.getLongitude(), null, mCurrentPage);
                }
            }
        });

    }

    private void initAdapter() {
        mAdapter = new HistoryAlarmListAdapter(mData);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers paging to the UI thread queue instead of running inside the
                // adapter callback. Example: with total 3 at page 3, the adapter is told there are
                // no more pages. At page 2, the page becomes 3 and page 3 is requested.
                rvAlarm.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentPage >= total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mCurrentPage++;
                            alarmPresenter.getHistoryAlarmList(bdLocation.getLatitude(),
                                    bdLocation.getLongitude(), etSearch.getText().toString(), mCurrentPage);
                        }
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MessageAlarmDetailActivity.class);
                // position is used as an index into mData, the list the adapter was built with.
                intent.putExtra("recID", mData.get(position).getRecID());
                startActivity(intent);
            }
        });
        rvAlarm.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAlarm.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        alarmPresenter.onStop();
        super.onDestroyView();
    }

    /**
     * Example: a page-1 reply with pageCount 4 clears mData, adds its rows and sets total to 4.
     * Three more load-more requests can then follow.
     */
    @Override
    public void setData(ListEntity<AlarmListBean>.ListBean<AlarmListBean> listBean) {
        total = listBean.getPageCount();
        if (mCurrentPage == 1) {
            mData.clear();
        }
        mData.addAll(listBean.getViewData());
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadError() {
        // A failed later page is rolled back so the next load-more asks for it again. Example:
        // page 3 fails, the page drops to 2, and the next load-more requests 3. A failed page 1
        // stays at 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        mAdapter.loadMoreFail();
    }

    @Override
    public void stopRefresh() {
        srlList.setRefreshing(false);
    }
}
