/*
 * Shows a paged list of messages of the type named by the "msgType" intent extra, titles the
 * screen to match, and asks for that type to be marked read when the screen opens. onCreate reads
 * msgType, builds both presenters, inflates the empty view, builds the adapter, then requests page
 * 1. The presenter answers through the on...Success callbacks or onGetMessageFailed; each one
 * closes the loading dialog, and the success callbacks pass the response to setData. The fields
 * page, totalPage and viewDataBeans hold the shared paging state. Scrolling to the end asks for
 * page + 1 while page is below totalPage, and a failed request moves page back so the same page is
 * asked for again.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.MessageListItem;
import com.garrora.universalthingssystem.http.entity.SetMsgReadEntity;
import com.garrora.universalthingssystem.http.presenter.MessageMainPresenter;
import com.garrora.universalthingssystem.http.presenter.SetMessageReadPresenter;
import com.garrora.universalthingssystem.http.view.MessageMainView;
import com.garrora.universalthingssystem.http.view.SetMessageReadView;
import com.garrora.universalthingssystem.ui.adapter.MessageListAdapter;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageMainView, SetMessageReadView
{
	 private static final String TAG = "MessageListActivity";

	@BindView(R.id.imgLeftIcon)
	ImageView imgLeftIcon;
	@BindView(R.id.txt_lastMenu)
	TextView txtLastMenu;
	@BindView(R.id.txt_rightMenu)
	TextView txtRightMenu;
	@BindView(R.id.textTitle)
	TextView textTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private MessageListAdapter rAdapter;

	private MessageMainPresenter mPresenter;
	private SetMessageReadPresenter setMsgReadPresenter;

	/**
	 * 1-based number of the last page requested; load-more moves it forward and a failed load-more
	 * moves it back.
	 */
	private int page = 1;
	private static final int PAGE_SIZE = 10;

	private View emtyView;

	/**
	 * Page count from the latest response. It is 0 until the first answer arrives, so a load-more
	 * before then finds 1 < 0 false and ends the list.
	 */
	private int totalPage;
	/**
	 * Rows shown so far, in page order. The list is cleared only when page 1 is requested, so each
	 * later page is appended.
	 */
	private List<MessageListItem.DataBean.ViewDataBean> viewDataBeans = new ArrayList<>();
	private List<Integer> messageIDs = new ArrayList<>();

	private String msgType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        ButterKnife.bind(this);

        // Must come before initPresenter and initView, which both read msgType.
        msgType = getIntent().getStringExtra("msgType");

        // Order matters: initView inflates emtyView before initAdapter hands it to the adapter,
        // and the presenters must exist before getNewMessageData sends the first request.
        initPresenter();
        initView();
        initAdapter();
        getNewMessageData();

    }

	private void initPresenter() {
		mPresenter = new MessageMainPresenter(this);
		mPresenter.onCreate();
		mPresenter.attachView(this);

		setMsgReadPresenter = new SetMessageReadPresenter(this);
		setMsgReadPresenter.onCreate();
		setMsgReadPresenter.attachView(this);

		// Requests that messages of this type be marked read as soon as the list opens; its
		// callbacks only close the loading dialog.
		setMsgReadPresenter.setMsgReadByMsgType(msgType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both presenters were started in initPresenter, so both are stopped here.
		mPresenter.onStop();
		setMsgReadPresenter.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case authBaseRequestCode:
				// A single denied permission shows the warning and ends handling for the basic
				// request code.
				for (int x : grantResults){
					if (x != PackageManager.PERMISSION_GRANTED){//PERMISSION_GRANTED为常量，值为0
						Toast.makeText(this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
						return;
					}
				}

				break;
			case authComRequestCode:
				for (int x : grantResults){
				}
				break;
		}
	}

	private static final int authBaseRequestCode = 1;
	private static final int authComRequestCode = 2;


	private void initAdapter() {
		rAdapter = new MessageListAdapter(viewDataBeans, msgType);
		rAdapter.setEmptyView(emtyView);
		// An alarm message's row opens the alarm record it is about.
		rAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if ("alarm".equals(msgType)) {
					Intent intent = new Intent(MessageListActivity.this, MessageAlarmDetailActivity.class);
					intent.putExtra("recID", viewDataBeans.get(position).getRecID());
					intent.putExtra("msgType", msgType);
					startActivity(intent);
				}
			}
		});
		rAdapter.isFirstOnly(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(rAdapter);
		rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// The page check is posted to the view's queue instead of running inside the
				// adapter's callback. Example: with totalPage 3, page goes from 1 to 2 and from 2
				// to 3, sending a request each time; the next call finds 3 < 3 false and ends
				// loading.
				recyclerView.post(new Runnable() {
					@Override
					public void run() {
						if (page < totalPage)
						{
							page += 1;
							getMessageData(page);
						}
						else
						{
							//数据全部加载完毕
							rAdapter.loadMoreEnd();
						}
					}
				});
			}
		});


	}

    private void initView() {

        txtRightMenu.setVisibility(View.GONE);

		LayoutInflater inflater = LayoutInflater.from(this);

		emtyView = inflater.inflate(R.layout.empty_view_message,null,false);

		// Sets the title text for the three known types; any other value keeps the layout's title.
		switch (msgType) {
			case "alarm":

				textTitle.setText("告警");

				break;
			case "system":

				textTitle.setText("系统");
				break;
			case "device":
				textTitle.setText("报装");
				break;
		}
    }

    private void getMessageData(int page) {
        // Page 1 means a fresh load, so earlier rows are dropped before the answer appends the new
        // ones.
        if (page == 1)
		{
			viewDataBeans.clear();
		}

		mPresenter.getMessageMain(msgType,page,20);
	}

	@OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgLeftIcon:

				finish();

				break;

			case R.id.txt_lastMenu:

				finish();

				break;
		}
	}

	public void getNewMessageData() {
		// Whichever result callback answers this request closes the dialog.
		LoadingDialogManager.getInstance().show(this);

		page = 1;

		getMessageData(page);
	}

	public void setData (MessageListItem item) {
		// A response with no data still completes the load-more spinner, so scrolling can ask
		// again.
		if(item.getData() == null)
		{
			Toast.makeText(this,"暂无数据",Toast.LENGTH_SHORT).show();
			rAdapter.loadMoreComplete();
			return;
		}

		rAdapter.loadMoreComplete();

		viewDataBeans.addAll(item.getData().getViewData());
		rAdapter.notifyDataSetChanged();

		// totalPage is refreshed with every page, so the load-more limit follows the latest count
		// the server returns.
		totalPage = item.getData().getPageCount();

	}


	@Override
	public void onGetAlarmMessageSuccess(MessageListItem item) {

		LoadingDialogManager.getInstance().dismiss();

		setData(item);
	}

	@Override
	public void onGetDeviceMessageSuccess(MessageListItem item) {

		LoadingDialogManager.getInstance().dismiss();

		setData(item);

	}

	@Override
	public void onGetSystemMessageSuccess(MessageListItem item) {

		LoadingDialogManager.getInstance().dismiss();

		setData(item);

	}

	@Override
	public void onGetMessageFailed(String error) {

		LoadingDialogManager.getInstance().dismiss();

		Toast.makeText(this,"获取数据失败："+error,Toast.LENGTH_SHORT).show();

		// Only a failed load-more (page above 1) is undone: page goes back, e.g. from 3 to 2, so
		// the next load-more asks for 3 again. A failed first load leaves page at 1.
		if (page > 1)
		{
			page -= 1;
			rAdapter.loadMoreFail();
		}
	}

	@Override
	public void setMsgReadSuccess(SetMsgReadEntity responseData) {

		LoadingDialogManager.getInstance().dismiss();

		if (responseData.getData() != null)
		{
			if ("已设为已读".equals(responseData.getMsg()))
			{
			}
			else
			{
			}
		}
	}

	@Override
	public void setMsgReadError(String message) {

		LoadingDialogManager.getInstance().dismiss();
	}
	
}
