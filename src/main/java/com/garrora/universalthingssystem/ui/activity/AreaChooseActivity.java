/*
 * Lets the user pick one area from a tree fetched through a presenter, and returns the chosen item
 * to the calling activity as its result. onCreate shows a loading dialog, starts the presenter,
 * attaches this view and requests the tree. The presenter answers through onTreeSuccess or
 * onTreeFailed, and both close the dialog. A successful reply is turned into TreeNode objects by
 * plantTree and plantBranch and shown in an AndroidTreeView, whose node clicks store the clicked
 * item in nowData. The confirm menu returns nowData under the "area" extra, optionally checked
 * against the area type passed in the "areaLimit" extra.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.AreaList;
import com.garrora.universalthingssystem.http.presenter.AreaTreePresenter;
import com.garrora.universalthingssystem.http.view.AreaTreeView;
import com.garrora.universalthingssystem.ui.widgets.AreaTreeHolder;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.T;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

public class AreaChooseActivity extends BaseActivity implements AreaTreeView {
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_company_selected)
    TextView txtCompanySelected;
    @BindView(R.id.ll_contentView)
    LinearLayout llContentView;
    private AndroidTreeView treeView;
    /**
     * Item of the most recently clicked tree node. It stays null until a node is clicked, and the
     * confirm handler refuses to finish while it is null.
     */
    AreaItem nowData;
    private ProgressDialog loadingDialog;

    private AreaTreePresenter mPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_tree);
        ButterKnife.bind(this);
        textTitle.setText("选择所属区域");
        txtRightMenu.setText("确定");
        txtCompanySelected.setText("未选择所属区域");

        // The dialog is shown before the request is made and is closed by whichever callback
        // answers.
        initLoadDialog();
        // The presenter is created, started and given this view before getTreeView is called, so
        // the request is made only once the view is attached.
        mPresenter = new AreaTreePresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);
        mPresenter.getTreeView();
        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowData == null) {
                    T.showShort(AreaChooseActivity.this, "请选择一个区域节点后继续");
                    return;
                }
                // only accept the area type requested by the caller, if any
                if(getIntent().getStringExtra("areaLimit")!=null){
                    if(!nowData.areaType.equals(getIntent().getStringExtra("areaLimit"))){
                        T.showShort(AreaChooseActivity.this, "请选择符合条件类型的区域，不同的区域类型，字体的颜色不同");
                        return;
                    }
                }
                // The AreaItem travels as an intent extra, so it must be Serializable or
                // Parcelable for putExtra to accept it.
                Intent intent = new Intent();
                intent.putExtra("area", nowData);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Called from both tree callbacks and from onDestroy; the null and isShowing checks make
     * repeated calls harmless.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void initLoadDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }

    /**
     * Null or empty data yields a bare root, so an empty tree is shown instead of failing.
     */
    private TreeNode plantTree(AreaList tst) {
        TreeNode root = TreeNode.root();
        if(tst.data == null || tst.data.size() == 0){
            return root;
        }
        return plantBranch(root, tst.data);
    }

    // recursively attaches the items and their children below rootNode
    private TreeNode plantBranch(TreeNode rootNode, List<AreaItem> items) {
        for (int i = 0; i < items.size(); i++) {
            AreaItem leaf = items.get(i);
            TreeNode node = new TreeNode(new AreaTreeHolder.TextTreeItem(leaf)).setViewHolder(new AreaTreeHolder(this));
            if (leaf.children != null  && leaf.children.size() != 0) {
                rootNode.addChild(plantBranch(node, leaf.children));
            } else {
                rootNode.addChild(node);
            }
        }
        return rootNode;
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }

    @Override
    public void onTreeSuccess(AreaList list) {
        dismissDialog();
        // Result codes are compared as strings: "200" builds the tree, "401" requests a new token
        // through ReLoginUtils, and any other code shows the server message.
        if (list.result.equals("200")) {
            TreeNode root = TreeNode.root();
            TreeNode node = plantTree(list);
            treeView = new AndroidTreeView(this, node);
            treeView.setDefaultAnimation(true);
            treeView.setUse2dScroll(true);
            treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
            treeView.setDefaultViewHolder(AreaTreeHolder.class);
            treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    // The node value is always a TextTreeItem, because plantBranch builds every
                    // node from one.
                    nowData = ((AreaTreeHolder.TextTreeItem) value).mData;
                    txtCompanySelected.setText("当前已选择：" + nowData.areaName);
                }
            });
            // The tree view is appended to llContentView, so each successful reply adds another
            // tree below any earlier one.
            llContentView.addView(treeView.getView());

        } else if (list.result.equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showShort(this, "获取区域树失败：" + list.msg);
        }
    }

    @Override
    public void onTreeFailed(String errorMessage) {
        dismissDialog();
        T.showShort(this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter when the activity is destroyed, then closes the dialog in case it is
        // still showing.
        mPresenter.onStop();
        dismissDialog();
    }
}
