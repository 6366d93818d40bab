/*
 * Builds the row view for one node of an area-selection tree from the tree-view library. Each node
 * carries a TextTreeItem wrapping an AreaItem, whose name is shown and whose type picks the text
 * color. Tapping the arrow image asks the owning tree view to expand or collapse the node, and the
 * library's toggle callback swaps the arrow icon. Leaf nodes keep the arrow's space but hide it.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.unnamed.b.atv.model.TreeNode;

/**
 * 描述:   区域选择树形控记
 */

public class AreaTreeHolder extends TreeNode.BaseNodeViewHolder<AreaTreeHolder.TextTreeItem> {
    /**
     * Assigned in createNodeView, which must run for this holder before toggle uses it.
     */
    private ImageView imgTree;
    private TextView textTree;
    public AreaTreeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, TextTreeItem item) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tree,null,false);
        imgTree= (ImageView) view.findViewById(R.id.img_tree);
        textTree= (TextView) view.findViewById(R.id.text_tree);
        textTree.setText(item.mData.areaName);
        // areaType must be non-null because equals is called on it: "street" gives orange,
        // "district" sky blue, and any other type grey.
        if (item.mData.areaType.equals("street")){
            textTree.setTextColor(ColorUtil.orange);
        }else if(item.mData.areaType.equals("district")){
            textTree.setTextColor(ColorUtil.sky_blue);
        }else {
            textTree.setTextColor(ColorUtil.grey);
        }
        imgTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });

        if (node.isLeaf()){
            // INVISIBLE rather than GONE keeps the arrow's space, so a leaf's text starts at the
            // same offset as rows that show an arrow.
            imgTree.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {

        // active means expanded and shows the down arrow; collapsed shows the right arrow.
        imgTree.setImageResource(active?R.drawable.ic_down_round_arraw:R.drawable.ic_right_round_arraw);
    }
    public static class TextTreeItem {
        public AreaItem mData;

        public TextTreeItem(AreaItem data) {
            mData = data;
        }
    }
}
