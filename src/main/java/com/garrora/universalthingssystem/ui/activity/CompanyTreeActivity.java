/*
 * Shows a company hierarchy as an expandable tree and returns the company the user taps to the
 * calling activity. On creation the presenter is built, attached to this activity and asked for
 * the tree, and its answer arrives in onTreeSuccess or onTreeFailed. A 200 result is turned into
 * TreeNode objects by plantTree and plantBranch and placed in the content container, and each node
 * tap stores its item in nowData. The confirm menu then sends nowData back as the "company" extra
 * with RESULT_OK and closes the screen.
 */
package com.garrora.universalthingssystem.ui.activity;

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
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.CompanyTree;
import com.garrora.universalthingssystem.http.presenter.CompanyTreePresenter;
import com.garrora.universalthingssystem.http.view.CompanyTreeView;
import com.garrora.universalthingssystem.ui.widgets.CompanyTreeHolder;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.T;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class CompanyTreeActivity extends BaseActivity implements CompanyTreeView {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.ll_contentView)
    LinearLayout llContentView;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_company_selected)
    TextView txtCompanySelected;
    /**
     * Created only when a 200 response arrives, so it stays null until then.
     */
    private AndroidTreeView treeView;
    /**
     * Last tapped company item; null until the user taps a node, and the confirm handler will not
     * finish while it is null.
     */
    CompanyItem nowData;
    private CompanyTreePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_tree);
        ButterKnife.bind(this);

        textTitle.setText("选择管理单位");
        txtRightMenu.setText("确定");

        mPresenter = new CompanyTreePresenter(this);
        mPresenter.onCreate();
        // The activity attaches itself as the view before the request below is issued, so the
        // answer can reach onTreeSuccess or onTreeFailed.
        mPresenter.attachView(this);

        mPresenter.getTreeView();

        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == nowData) {
                    T.showShort(CompanyTreeActivity.this, "请选择一个管理单位后继续");
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the selection from the "company" extra of the result intent.
                intent.putExtra("company", nowData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter onCreate call made when the screen was created.
        mPresenter.onStop();
    }

    /**
     * Builds the tree from the single top-level item in data.data; a null top item yields an empty
     * root, so the screen shows no nodes.
     */
    private TreeNode plantTree(CompanyTree data) {
        TreeNode root = TreeNode.root();
        if(null == data.data) return root;

        // Wrapping the top item in a one-element list lets plantBranch treat it like any child
        // list.
        List<CompanyItem> list = new ArrayList<>();
        list.add(data.data);

        TreeNode tree = plantBranch(root, list);

        return tree;
    }

    /**
     * Adds one node per item to parent, recursing depth first, and returns parent itself. For a
     * top item A whose children are B and C, where C has child D, the result is root → A → {B, C →
     * D}. item.children must be non-null for every item.
     */
    private TreeNode plantBranch(TreeNode parent, List<CompanyItem> list) {
        for (CompanyItem item : list) {
            TreeNode node = new TreeNode(new CompanyTreeHolder.TextTreeItem(item))
                    .setViewHolder(new CompanyTreeHolder(this));
            // An item with children first gets its subtree built onto its own node; the recursive
            // call returns that node, which is then added to parent, while a leaf is added
            // directly.
            if(item.children.size() > 0 ) {
                parent.addChild(plantBranch(node, item.children));
            } else {
                parent.addChild(node);
            }
        }
        return parent;
    }

    /**
     * Both the back icon and the left text menu close the screen without setting a result.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }

    @Override
    public void onTreeSuccess(CompanyTree data) {
        // Result codes arrive as strings: 200 builds the tree, 401 requests a new token, and any
        // other code shows the server message.
        if(data.result.equals("200")) {
            TreeNode root = TreeNode.root();
            root = plantTree(data);

            treeView = new AndroidTreeView(this, root);
            treeView.setDefaultAnimation(true);
            treeView.setUse2dScroll(true);
            treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
            treeView.setDefaultViewHolder(CompanyTreeHolder.class);
            treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode treeNode, Object clickEvent) {
                    // The library passes the node value as the second argument, which is the
                    // TextTreeItem created in plantBranch, so its mData is the tapped company.
                    nowData = ((CompanyTreeHolder.TextTreeItem) clickEvent).mData;
                    txtCompanySelected.setText("当前已选择："+nowData.coName);
                }
            });

            llContentView.addView(treeView.getView());
        } else if (data.result.equals("401")) {
            // No tree is shown on this branch; the screen only asks ReLoginUtils for a new token.
            ReLoginUtils.getNewToken(this);
        } else {
            T.showShort(this, "获取树状管理单位失败"+data.msg);
        }
    }

    @Override
    public void onTreeFailed(String err) {
        T.showShort(this, err);
    }

}
