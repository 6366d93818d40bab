/*
 * Renders one node of a company organization tree. createNodeView inflates a row showing the
 * node's company name and an arrow that expands or collapses the node through the tree view. Leaf
 * nodes keep the arrow's space but hide it, so the names stay aligned. toggle shows a down arrow
 * when active and a right arrow otherwise. It uses the image view saved by createNodeView, so it
 * relies on that call having run first.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.unnamed.b.atv.model.TreeNode;

/**
 * 组织机构
 */

public class CompanyTreeHolder extends TreeNode.BaseNodeViewHolder<CompanyTreeHolder.TextTreeItem> {

    private ImageView imgTree;
    private TextView textTree;

    public CompanyTreeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, CompanyTreeHolder.TextTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_tree, null, false);
        imgTree = (ImageView) view.findViewById(R.id.img_tree);
        textTree = (TextView) view.findViewById(R.id.text_tree);

        textTree.setText(value.mData.coName);

        imgTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });

        if (node.isLeaf()){
            imgTree.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    @Override
    public void toggle(boolean active) {
        if (active){
            imgTree.setImageResource(R.drawable.ic_down_round_arraw);
        }else {
            imgTree.setImageResource(R.drawable.ic_right_round_arraw);
        }
    }

    /**
     * Wraps one CompanyItem as the node value; only its coName is read here.
     */
    public static class TextTreeItem {
        public CompanyItem mData;

        public TextTreeItem(CompanyItem data) {
            this.mData = data;
        }
    }
}
