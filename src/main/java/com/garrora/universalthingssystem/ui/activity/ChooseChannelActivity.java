/*
 * Shows the channels of one collection unit, lets the user tick them one by one or all at once,
 * and returns the whole list with its selection flags as the activity result. The list comes from
 * the starting intent's "COLLECTION_CHANNEL" extra when present; otherwise ChannelPresenter
 * fetches it and answers through onChannelList or onDataFailed. Pull-to-refresh asks the presenter
 * again for the same unit. The datas field is shared by the adapter, the click handlers and the
 * submit button, so any code that replaces it must also hand the new list to the adapter.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.presenter.ChannelPresenter;
import com.garrora.universalthingssystem.http.view.ChannelView;
import com.garrora.universalthingssystem.ui.adapter.ChannelAdapter;
import com.garrora.universalthingssystem.utils.ColorUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseChannelActivity extends BaseActivity implements ChannelView
{
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    ChannelPresenter mPresenter;
    @BindView(R.id.srl_flash)
    SwipeRefreshLayout srlFlash;
    /**
     * Each item's isSelected flag is read and written by the select-all box, row taps and submit.
     * onChannelList replaces this list with the one from the response.
     */
    List<ChannelUnitEntity.DataBean.ViewDataBean> datas;
    ChannelAdapter rAdapter;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    int page=1;
    int total=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_channel);
        ButterKnife.bind(this);
        textTitle.setText("选择通道");
        txtRightMenu.setText("提交选择");
        checkAll.setText("全选           当前采集单元："+getIntent().getStringExtra("COLLECTION_UNIT_NAME"));
        // The presenter is attached and started here and stopped in onDestroy.
        mPresenter=new ChannelPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        srlFlash.setColorSchemeColors(ColorUtil.orange);
        // This is an unchecked cast. When the extra is absent the list is fetched, and an empty
        // list stands in so the adapter can be built now.
        datas=(List<ChannelUnitEntity.DataBean.ViewDataBean>) getIntent().getSerializableExtra("COLLECTION_CHANNEL");
        if(datas==null)
        {
            // If the intent carries no unit id, the id defaults to 0.
            mPresenter.getChannelList(getIntent().getIntExtra("COLLECTION_UNIT_ID",0));
            datas=new ArrayList<>();
        }
        rAdapter=new ChannelAdapter(datas);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(rAdapter);
        srlFlash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                mPresenter.getChannelList(getIntent().getIntExtra("COLLECTION_UNIT_ID",0));
            }
        });
        checkAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Copies the box's new checked state onto every item, so unchecking it clears
                // every selection.
                for(int i=0;i<datas.size();i++)
                {
                    datas.get(i).isSelected=checkAll.isChecked();
                }
                rAdapter.notifyDataSetChanged();
            }
        });
        txtRightMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent();
                // The full list goes back, unselected items included, so the result carries each
                // item's flag rather than only the chosen ones.
                intent.putExtra("COLLECTION_CHANNEL", (Serializable) datas);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        rvContent.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Any row tap clears the select-all box, even when the tap leaves every row
                // selected. setChecked does not fire the box's click listener, so the other rows
                // keep their flags.
                datas.get(position).isSelected=!datas.get(position).isSelected;
                checkAll.setChecked(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the presenter once the activity itself is torn down.
        mPresenter.onStop();
    }

    /**
     * Both back controls finish without calling setResult, so the caller gets RESULT_CANCELED.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view)
    {
        finish();
    }

    @Override
    public void onChannelList(ChannelUnitEntity channelUnitEntity)
    {
        // Every fetched item starts out selected, so a refresh throws away the user's earlier
        // choices.
        total=channelUnitEntity.data.pageCount;
        datas=channelUnitEntity.data.viewData;
        for(int i=0;i<datas.size();i++)
        {
            datas.get(i).isSelected=true;
        }
        // setNewData points the adapter at the new list, so the adapter and datas stay the same
        // object.
        rAdapter.setNewData(datas);
        rAdapter.notifyDataSetChanged();
        srlFlash.setRefreshing(false);
    }

    @Override
    public void onDataFailed(String msg)
    {
        // On failure only the refresh spinner stops, and the current list stays as it is.
        srlFlash.setRefreshing(false);
    }
}
