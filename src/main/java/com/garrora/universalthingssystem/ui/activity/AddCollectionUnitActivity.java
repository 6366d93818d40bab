/*
 * Edits a device's list of collection units and returns it to the caller under
 * COLLECTION_UNIT_CONTENT when the right menu is tapped. The list starts from the caller's extra,
 * gains or updates rows through FindCollectionUnitActivity (request 1022), loses rows by a swipe
 * toward the start edge, and gets each row's channel choice through ChooseChannelActivity (request
 * 1024). With ReInstall set and a unit-ID map passed, it instead loads units from the presenter,
 * requests each unit's channels and carries the old selections over by channel number. A loading
 * dialog stays up until every channel response has arrived or a failure is reported.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.presenter.HeartHistoryPresenter;
import com.garrora.universalthingssystem.http.view.HeartHistoryView;
import com.garrora.universalthingssystem.ui.adapter.CollectionUnitAdapter;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddCollectionUnitActivity extends BaseActivity implements HeartHistoryView {
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.tl_addUnit)
    RelativeLayout tlAddUnit;
    private HeartHistoryPresenter mPresenter;

    private CollectionUnitAdapter rAdapter;
    /**
     * datas is the list shown and returned; intentDatas is the list read from the intent. Both
     * refer to one object until onCollectionUnit replaces datas with the loaded list, so earlier
     * swipes and edits change intentDatas too.
     */
    private List<CollectionUnitEntity.DataBean.ViewDataBean> datas, intentDatas;
    private LoadingDialog loadingDialog;
    /**
     * Makes the swipe hint toast appear only on the first swipe started in this activity instance.
     */
    private boolean shouldTips = true;
    /**
     * Row opened by the last item click; the 1024 result writes its channel choice back to this
     * row.
     */
    private int currentIndex = 0;
    /**
     * Channel responses still awaited during the reinstall load.
     */
    private int pendingChannelCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_collection_unit);
        ButterKnife.bind(this);
        mPresenter = new HeartHistoryPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        textTitle.setText("添加采集单元");
        txtRightMenu.setText("确定添加");
        intentDatas = (List<CollectionUnitEntity.DataBean.ViewDataBean>) getIntent().getSerializableExtra("COLLECTION_UNIT_CONTENT");
        // Without the extra the screen starts empty; with it, datas is the same list object as
        // intentDatas rather than a copy.
        if (intentDatas == null) datas = new ArrayList<>();
        else datas = intentDatas;
        rAdapter = new CollectionUnitAdapter(datas);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(rAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        // Swipes are allowed only toward the start edge, which is the left side in left-to-right
        // layouts.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        rAdapter.enableSwipeItem();
        rAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                if (shouldTips) {
                    T.showShort(AddCollectionUnitActivity.this, "左滑删除当前采集单元");
                    shouldTips = false;
                }
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Removes the swiped row from datas by its position, then redraws every row.
                datas.remove(pos);
                rAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {

            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(rAdapter);
        rvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddCollectionUnitActivity.this, ChooseChannelActivity.class);
                intent.putExtra("COLLECTION_CHANNEL", (Serializable) datas.get(position).chooseChannels);
                intent.putExtra("COLLECTION_UNIT_ID", datas.get(position).unitID);
                intent.putExtra("COLLECTION_UNIT_NAME", datas.get(position).unitName);
                // Saved before launching so onActivityResult knows which row the returned channels
                // belong to.
                currentIndex = position;
                startActivityForResult(intent, 1024);
            }
        });
        tlAddUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddCollectionUnitActivity.this, FindCollectionUnitActivity.class);
                // Forwards the deviceName extra this screen itself received.
                intent.putExtra("deviceName",getIntent().getStringExtra("deviceName"));
                startActivityForResult(intent, 1022);
            }
        });
        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the current datas, which after a reinstall load is the loaded list
                // rather than the one passed in.
                intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) datas);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Built on every start but shown only on the reinstall path below.
        loadingDialog = new LoadingDialog(this, "正在加载设备原采集通道数据!");
        // Under this key the caller passes the device's unit-ID map, handed unchanged to
        // getCollectionUnitList. The reload runs only when ReInstall is also true.
        Map<Integer, String> deviceMaps = (Map<Integer, String>) getIntent().getSerializableExtra("COLLECTION_UNIT_ID");
        if (deviceMaps != null && getIntent().getBooleanExtra("ReInstall", false)) {
            loadingDialog.show();
            mPresenter.getCollectionUnitList(deviceMaps);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A found unit replaces the row with the same unitID, otherwise it is appended, so the
        // list keeps one row per ID. Example: rows with IDs 3 and 5 and a result with ID 5 replace
        // row 1; ID 7 becomes row 2.
        if (requestCode == 1022 && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so a RESULT_OK reply must carry this extra.
            CollectionUnitEntity.DataBean.ViewDataBean unit = (CollectionUnitEntity.DataBean.ViewDataBean) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
            int i = 0;
            for (i = 0; i < datas.size(); i++) {
                if (datas.get(i).unitID == unit.unitID) {
                    datas.set(i, unit);
                    rAdapter.notifyDataSetChanged();
                    // Returning here skips the append below.
                    return;
                }
            }
            datas.add(unit);
            rAdapter.notifyDataSetChanged();
        }
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            List<ChannelUnitEntity.DataBean.ViewDataBean> viewDataBeans = (List<ChannelUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_CHANNEL");
            // Stores the returned channels on the row from the last item click.
            datas.get(currentIndex).chooseChannels = viewDataBeans;

        }
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's onStop, the counterpart of the onCreate call made at start.
        mPresenter.onStop();
    }


    @Override
    public void dataFailed(String msg) {
        // Closing the dialog on any failure keeps a failed load from leaving it open.
        loadingDialog.dismiss();
        T.showShort(this, msg);
    }

    @Override
    public void getBatterDevicePathSuccess(BatteryDevicePathEntity batteryDevicePathEntity) {

    }

    @Override
    public void getBatterDevicePathFailed(String msg) {

    }

    @Override
    public void historyDataSuccess(HeartHistoryChannels heartHistory) {

    }

    @Override
    public void onCollectionUnit(CollectionUnitEntity collectionUnitEntity) {
        // Replaces the list with the loaded units, after which datas no longer shares intentDatas,
        // and expects one channel response per unit.
        datas = collectionUnitEntity.data.viewData;
        rAdapter.setNewData(datas);
        rAdapter.notifyDataSetChanged();
        pendingChannelCount = datas.size();
        // With no units no channel request is sent, so the dialog has to close here or it would
        // stay open.
        if (pendingChannelCount == 0) loadingDialog.dismiss();
        for (int i = 0; i < datas.size(); i++) {
            // Each request carries its row index; onChannelList receives an index and uses it to
            // pick the row it fills.
            mPresenter.getChannelList(i, datas.get(i).unitID);
        }
    }

    @Override
    public void onChannelList(int currentIndex, ChannelUnitEntity collectionUnitEntity) {

        // On reinstall each old channel's isSelected is copied onto the loaded channel with the
        // same channelNo, and loaded channels with no old match keep their loaded value. Example:
        // old A=true and B=false, with loaded A, B and C, give A=true, B=false and C as loaded.
        if (getIntent().getBooleanExtra("ReInstall", false)) {
            //datas从传值为 intentDatas
            for (ChannelUnitEntity.DataBean.ViewDataBean viewDataBean : intentDatas.get(currentIndex).chooseChannels) {
                for (int i = 0; i < collectionUnitEntity.data.viewData.size(); i++) {
                    ChannelUnitEntity.DataBean.ViewDataBean channelEntity = collectionUnitEntity.data.viewData.get(i);
                    if (viewDataBean.channelNo.equals(channelEntity.channelNo)) {
                        collectionUnitEntity.data.viewData.get(i).isSelected = viewDataBean.isSelected;
                        break;
                    }
                }
            }
        }else {
            // Outside reinstall every loaded channel starts selected.
            for (int i = 0; i < collectionUnitEntity.data.viewData.size(); i++) {
                collectionUnitEntity.data.viewData.get(i).isSelected = true;
            }
        }
        datas.get(currentIndex).chooseChannels = collectionUnitEntity.data.viewData;
        // The dialog closes once every requested index has responded.
        pendingChannelCount--;
        // Example: three units set the counter to 3, and the third response brings it to 0 and
        // closes the dialog, whatever order the responses arrive in.
        if (pendingChannelCount <= 0) {
            loadingDialog.dismiss();
        }
    }
}
