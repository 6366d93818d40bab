/*
 * Shows a paged, pull-to-refresh list of streets, either unfiltered or filtered by the text in the
 * search box. LightStreetPresenter fetches each page of 20 rows and reports back through
 * onGetLightStreetSuccess or onGetLightStreetError. Those callbacks append rows to mData, the list
 * the adapter was built on, and record the page count. The search label, isSearch and mCurrentPage
 * together decide which query the next load-more or refresh request sends. A tapped row either
 * opens LightSortActivity, when the "tag" extra is "MainActivity", or is returned to the calling
 * activity as a result.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.LightStreetEntity;
import com.garrora.universalthingssystem.http.presenter.LightStreetPresenter;
import com.garrora.universalthingssystem.http.view.LightStreetListView;
import com.garrora.universalthingssystem.ui.adapter.LightStreetListAdapter;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择街道
 */
public class LightsStreetActivity extends BaseActivity implements LightStreetListView {
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LightStreetListAdapter adapter;
    /**
     * Shared with the adapter; it is cleared before any page-1 load and appended to on each
     * successful page.
     */
    private List<LightStreetEntity.DataBean.ViewDataBean> mData=new ArrayList<>();
    /**
     * 1-based page of the last request; load-more increments it and a failed load-more decrements
     * it.
     */
    private int mCurrentPage = 1;
    /**
     * Chooses between the search query and the unfiltered list for load-more and refresh.
     */
    private boolean isSearch;

    private LightStreetPresenter lightStreetPresenter;
    private InputMethodManager im;
    /**
     * Taken from the last non-empty response; it is 0 until then, so a load-more before any data
     * ends the list at once.
     */
    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lights_street);
        ScreenUtil.setStateBarColor(this, Color.parseColor("#373D41"));
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    private void initView() {

        tvTitle.setText("请选择街道");
        im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label tracks the box: any text gives "搜索" (search), an empty box gives "取消"
                // (cancel). MenuClick reads this label to choose its action.
                if (editable.length() > 0) {
                    tvCancelSearch.setText("搜索");
                }else{
                    tvCancelSearch.setText("取消");
                }
            }
        });

        adapter = new LightStreetListAdapter(mData);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to rvList runs the page step later on the UI thread, not inside the
                // adapter callback.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage++;
                        // Example: with pageCount 3 and page 3 loaded, the counter becomes 4,
                        // which is more than 3, so no request is sent and the adapter shows the
                        // end of the list.
                        if (mCurrentPage > pageCount) {
                            adapter.loadMoreEnd();
                        } else {
                            if (isSearch) {
                                getSearchList(mCurrentPage);
                            } else {
                                getRecordList(mCurrentPage);
                            }
                        }
                    }
                });
            }
        }, rvList);

        View view = LayoutInflater.from(LightsStreetActivity.this).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(view);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller sets the "tag" extra; any value other than "MainActivity", or no
                // extra at all, takes the return-result branch.
                if (TextUtils.equals(getIntent().getStringExtra("tag"),"MainActivity")){
                    //主页选择街道
                    Intent intent = new Intent(LightsStreetActivity.this,LightSortActivity.class);
                    //将这条数据发过去
                    intent.putExtra("data",(Serializable) mData.get(position));
                    startActivity(intent);
                }else{
                    //跳转前一页，返回结果
                    Intent intent = new Intent();
                    // Callers must read the key spelled exactly "ligthStreetCode".
                    intent.putExtra("ligthStreetCode",mData.get(position).getAreaID());
                    intent.putExtra("lightStreetName",mData.get(position).getAreaName());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        //设置下拉刷新
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false keeps the search text unless search mode is on with an empty box.
                refresh(false);
            }
        });

    }

    @OnClick({R.id.tv_cancel_search, R.id.iv_back})
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel_search:
                // Paging is reset and the list emptied before either branch, so results always
                // start from page 1.
                mCurrentPage = 1;
                mData.clear();
                adapter.setNewData(mData);

                im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); // 强制隐藏键盘

                // When the label reads search with an empty box, only a toast appears, and the
                // list stays empty with no request sent.
                if ("搜索".equals(tvCancelSearch.getText().toString())) {
                    if ("".equals(etSearch.getText().toString())) {
                        Toast.makeText(LightsStreetActivity.this, "请输入要搜索的街道名称", Toast.LENGTH_SHORT).show();
                    } else {
                        getSearchList(mCurrentPage);
                        isSearch = true;
                    }
                } else {
                    // The label read cancel: leave search mode and reload the unfiltered list.
                    tvCancelSearch.setText("搜索");
                    etSearch.clearFocus();
                    isSearch = false;
                    getRecordList(mCurrentPage);
                }
                break;
        }
    }
    public void refresh(boolean isClear) {
        // The search is left when asked to clear, or when search mode is on but the box is now
        // empty. setText("") fires the watcher, which sets the label to cancel, and the next line
        // then overrides it to search.
        if (isClear || (isSearch && TextUtils.isEmpty(etSearch.getText()))) {
            isSearch = false;
            etSearch.setText("");
            etSearch.clearFocus();
            tvCancelSearch.setText("搜索");
        }
        mData.clear();
        adapter.setNewData(mData);
        srlList.setRefreshing(true);
        mCurrentPage = 1;
        // Both branches request page 1.
        if (isSearch) {
            getSearchList(1);
        } else {
            getRecordList(mCurrentPage);
        }
    }
    private void getRecordList(int page) {
        LoadingDialogManager.getInstance().show(LightsStreetActivity.this);
        // A null keyword asks for the unfiltered list; both queries use a page size of 20.
        lightStreetPresenter.getLightStreet(null,page,20);
    }

    private void getSearchList(int page) {
        if ("".equals(etSearch.getText().toString())) {
            Toast.makeText(LightsStreetActivity.this, "请输入要搜索的街道名称", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialogManager.getInstance().show(LightsStreetActivity.this);
            lightStreetPresenter.getLightStreet(etSearch.getText().toString(),page,20);
        }
    }
    /**
     * Does nothing if the layout is not bound or no refresh is showing.
     */
    public void cancelRefresh() {
        if (srlList != null) {
            if (srlList.isRefreshing()) {
                srlList.setRefreshing(false);
            }
        }
    }




    /**
     * The activity is attached as the view before the first request for page 1. The loading dialog
     * shown here is dismissed by whichever callback arrives.
     */
    private void initPresenter() {
        lightStreetPresenter=new LightStreetPresenter(this);
        lightStreetPresenter.onCreate();
        lightStreetPresenter.attachView(this);
        lightStreetPresenter.getLightStreet(null,1,20);
        LoadingDialogManager.getInstance().show(LightsStreetActivity.this);
    }
    @Override
    public void onGetLightStreetSuccess(LightStreetEntity entity) {
        LoadingDialogManager.getInstance().dismiss();
        cancelRefresh();
        // Only a non-empty page updates pageCount and appends rows. Missing or empty data leaves
        // both unchanged and shows "暂无数据" (no data).
        if(entity.getData()!=null&&entity.getData().getViewData()!=null&&entity.getData().getViewData().size()>0){
            pageCount = entity.getData().getPageCount();
            mData.addAll(entity.getData().getViewData());
            adapter.setNewData(mData);
        }else{
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onGetLightStreetError(String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
        cancelRefresh();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        // A failed load-more rolls the counter back so the next attempt asks for the same page
        // again; a failed page 1 leaves the counter at 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            adapter.loadMoreFail();
        }
    }


}
