/*
 * Shows a dialog listing period names, where each row can be swiped open to reveal a delete button
 * and also has an edit button. The name list mData and the id list mID are parallel: the row at
 * index i shows mData[i] and is removed on the server by mID[i]. A delete click asks the presenter
 * to remove that id, and removePeriodSuccess then drops the row from both lists. An edit click
 * opens a MyAlertDialog, and a confirmed result replaces the name and records it in edtMap.
 * Closing with the cancel icon dismisses the dialog and posts a sticky EventBus event chosen by
 * the last action recorded in type.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.PeriodListBean;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;
import com.garrora.universalthingssystem.http.presenter.LightPeriodAutoPresenter;
import com.garrora.universalthingssystem.http.view.LightPeriodAutoView;
import com.garrora.universalthingssystem.ui.widgets.SwipeLayout;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResetPeriodDialog extends Dialog implements LightPeriodAutoView {

    /**
     * Row names, kept index-aligned with mID; the adapter is built on this same list object, so
     * edits and removals here are what the rows show after notifyDataSetChanged.
     */
    private List<String> mData = new ArrayList<>();
    private Context mContext;
    @BindView(R.id.rl_preiod)
    RecyclerView mRlPreiod;
    private EditPeriodAdapter mAdapter;
    /**
     * Server ids for the rows, at the same indices as mData.
     */
    List<Integer> mID = new ArrayList<>();
    private LightPeriodAutoPresenter mPresenter;
    private String mCurrrentItem;
    /**
     * Holder of the row whose delete request is pending; removePeriodSuccess reads its position to
     * know which entry to drop.
     */
    private BaseViewHolder mCurrentHolder;
    /**
     * Swipe rows that are fully open, kept so that opening or deleting a row can close the others
     * first.
     */
    private HashSet<SwipeLayout> openItems = new HashSet<>();
    /**
     * Last action from a row click: "close" initially, then "edit" or "delete"; the most recent
     * click wins, and with "close" the cancel icon posts nothing.
     */
    private String type = "close";
    /**
     * Holds "name" and "position" of the most recently confirmed edit; each confirm overwrites
     * both keys.
     */
    private Map<String,Object> edtMap = new HashMap<>();

    /**
     * The lists are stored by reference, so the removals and renames made here change the caller's
     * own list objects.
     */
    public ResetPeriodDialog(Context context, List<String> data, List<Integer> id) {
        super(context, R.style.dialog);
        this.mContext = context;
        mData = data;
        mID = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rest_period);
        ButterKnife.bind(this);
        mPresenter = new LightPeriodAutoPresenter(mContext);
        mPresenter.onCreate();
        mPresenter.attachView(this);
        setCancelable(true);
        initData();
    }

    private void initData() {
        mRlPreiod.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new EditPeriodAdapter(mData);
        mRlPreiod.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        dismiss();
        if (TextUtils.equals(type,"delete")){
            EventBus.getDefault().postSticky(new MessageEvent("refresh"));
        }
        else  if (TextUtils.equals(type,"edit")){
            EventBus.getDefault().postSticky(edtMap);
        }
    }

    @Override
    public void onAutoFailed(String msg) {
        T.showShort(mContext, msg);
    }

    /**
     * This callback and the others left empty have no effect on this dialog.
     */
    @Override
    public void onAutoSuccess(PeriodListBean periodListBean) {

    }

    @Override
    public void addPeriodSuccess(BaseBean baseBean) {

    }

    @Override
    public void editPeriodSuccess(BaseBean baseBean) {

    }

    @Override
    public void removePeriodSuccess(BaseBean baseBean) {
        T.showShort(mContext, "删除成功");
        // The name is removed at the same row position as its id, so duplicate names stay aligned.
        mData.remove(mCurrentHolder.getLayoutPosition());
        // getLayoutPosition returns an int, so List.remove(int) removes by index; an Integer
        // argument would instead remove by value. Both removals use the holder's position before
        // notifyDataSetChanged, so they read the same index.
        mID.remove(mCurrentHolder.getLayoutPosition());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeControlSuccess(TimeControlListBean timeControlListBean) {

    }

    @Override
    public void sendControlSuccess(BaseBean baseBean) {

    }


    /**
     * Binds each name to an item_edit_period row; since rows are recycled, listeners are set again
     * on every bind and read the holder's current position when clicked.
     */
    class EditPeriodAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EditPeriodAdapter(@Nullable List<String> data) {
            super(R.layout.item_edit_period, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            SwipeLayout swipeView = helper.getView(R.id.swipe);
            swipeView.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                    //when the SwipeLayout totally closes.
                    openItems.remove(layout);
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    //when the SwipeLayout totally opens.
                    openItems.add(layout);
                }

                // Closing every open row and clearing the set when one starts to open keeps at
                // most one row open at a time.
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    //when the SwipeLayout starts open.
                    //we should close other rows
                    for (SwipeLayout s : openItems) {
                        s.close();
                    }
                    openItems.clear();
                }

            });
            helper.setText(R.id.tv_preiod_name, item);
            helper.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "edit";
                    new MyAlertDialog(mContext, 9)
                            .setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(boolean isOk, Object content) {
                                    if (isOk){
                                        // The dialog's result is cast to String; a non-String
                                        // content would throw ClassCastException here.
                                        mData.set(helper.getPosition(), (String) content);
                                        notifyDataSetChanged();
                                        edtMap.put("name", content);
                                        edtMap.put("position", helper.getLayoutPosition());
                                    }
                                }
                            })
                            .show();
                }
            });
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records the row and sends the request; the lists change later, in
                    // removePeriodSuccess.
                    type = "delete";
                    mCurrrentItem = item;
                    mCurrentHolder = helper;
                    for (SwipeLayout s : openItems) {
                        s.close();
                    }
                    // The id is looked up at the row's current layout position, matching the index
                    // that removePeriodSuccess will remove.
                    mPresenter.removePeriod(mID.get(helper.getLayoutPosition()));
                }
            });
        }
    }
}
