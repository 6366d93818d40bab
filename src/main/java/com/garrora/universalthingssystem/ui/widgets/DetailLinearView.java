/*
 * Shows a labelled detail row: a name, a value text, an optional image, optional top and bottom
 * dividers and an optional right arrow. These are set from XML attributes when the row is inflated
 * and can be changed afterwards through setters. init reads the attributes, inflates the row
 * layout into this LinearLayout and caches the name, value and image views that the setters use.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

public class DetailLinearView extends LinearLayout {

    private TextView tvName;
    private TextView tvValue;
    private ImageView ivValue;

    public DetailLinearView(Context context) {
        this(context, null);
    }

    public DetailLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attribute indices within R.styleable.DetailLinearView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DetailLinearView);
        // The indices map as follows: 4 name text, 5 value text, 1 top divider (hidden by
        // default), 0 bottom divider (shown by default), 6 image visibility (hidden by default), 3
        // image resource (0 by default), 2 arrow (hidden by default).
        String itemName = ta.getString(4);
        String itemValue = ta.getString(5);
        boolean showTopDivider = ta.getBoolean(1, false);
        boolean showBottomDivider = ta.getBoolean(0, true);
        boolean showImg = ta.getBoolean(6, false);
        int showImgSrc = ta.getResourceId(3, 0);
        boolean showArrow = ta.getBoolean(2, false);
        // The array is recycled once all values are read and before any view work, because it
        // cannot be used afterwards.
        ta.recycle();

        // With this as root, the layout's views become children of the row, so findViewById on the
        // result finds them.
        View view = inflate(context, R.layout.item_detail_linear, this);
        tvName = (TextView) view.findViewById(R.id.tv_item_name);
        tvValue = (TextView) view.findViewById(R.id.tv_item_value);
        ivValue = (ImageView) view.findViewById(R.id.iv_item_value);
        tvName.setText(itemName);
        tvValue.setText(itemValue);
        ivValue.setVisibility(showImg ? VISIBLE : GONE);
        ivValue.setImageResource(showImgSrc);
        view.findViewById(R.id.divide_top).setVisibility(showTopDivider ? VISIBLE : GONE);
        view.findViewById(R.id.divide_bottom).setVisibility(showBottomDivider ? VISIBLE : GONE);
        view.findViewById(R.id.img_arrow_right).setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void setItemName(String itemName){
        tvName.setText(itemName);
    }

    public void setText(String text){
        tvValue.setText(text);
    }

    public void setTextColor(int color){
        tvValue.setTextColor(color);
    }

    public void setImgSrc(int resId){
        ivValue.setImageResource(resId);
    }

    public void setImgVisible(boolean visible){
        ivValue.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the displayed value, whether it came from XML or from setText.
     */
    public String getItemValue(){
        return tvValue.getText().toString();
    }
}
