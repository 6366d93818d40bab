/*
 * Builds one tappable form row whose value is chosen rather than typed. The constructors read a
 * name and an initial value from XML attributes, inflate the row layout into this view, and keep
 * references to its name text, value text, icon and clickable container. Callers then fill the row
 * through setters and read it back through getters. The field name, English value, parameter type
 * and unit are only stored for those callers and never change the display; only the must flag
 * changes what is drawn, by putting a star before the name.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

/**
 * 常用安装项菜单
 */

public class InstallItemEnumView extends LinearLayout {
    private TextView tvName;
    private TextView tvValue;
    private ImageView ivValue;
    private LinearLayout ll_item;
    private String mFieldName;
    private String itemValueEn;
    private Drawable leftDrawable;
    private boolean isMust = false;
    private String paramType;
    private String unit;

    public InstallItemEnumView(Context context) {
        this(context, null);
    }

    public InstallItemEnumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallItemEnumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the InstallItemEnumView styleable array: index 0 is
        // the name and index 1 the value. Either is null when absent from the XML, which leaves
        // that text empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InstallItemEnumView);
        String item_name = ta.getString(0);
        String item_value = ta.getString(1);
        // The array is recycled as soon as both strings are copied out, so it must not be read
        // after this point.
        ta.recycle();

        leftDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_must_fill_start);        //获取*图标
        // setCompoundDrawables draws a drawable at its own bounds, so the star gets its minimum
        // size once here; without this, setMust would show nothing.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        // Inflating with this view as root attaches the layout's children to this row, so the
        // lookups below search inside this view.
        View view = View.inflate(context, R.layout.layout_common_install_item_enum, this);

        tvName = (TextView) view.findViewById(R.id.tv_item_name);
        tvValue = (TextView) view.findViewById(R.id.tv_item_value);
        ivValue = (ImageView) view.findViewById(R.id.iv_item_value);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

        tvName.setText(item_name);
        tvValue.setText(item_value);
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        // The listener is attached to the inner container, not to this view itself, so taps are
        // caught by that container.
        ll_item.setOnClickListener(onClickListener);

    }

    public void setHint(String hint) {
        tvValue.setHint(hint);
    }

    public void setItemName(String text) {
        tvName.setText(text);
    }

    public void setFieldName(String mFieldName) {
        this.mFieldName = mFieldName;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setItemValue(String text) {
        tvValue.setText(text);
    }

    /**
     * Kept apart from the shown value text; nothing in this class keeps the two in step, so
     * callers must set both.
     */
    public void setItemValueEn(String itemValueEn) {
        this.itemValueEn = itemValueEn;
    }

    public String getItemValueEn() {
        return itemValueEn;
    }

    public String getItemName() {
        return tvName.getText().toString();
    }

    public String getItemValue() {
        // Returns the shown text, which is empty rather than null when nothing was set; a hint set
        // through setHint is never returned.
        return tvValue.getText().toString();
    }

    public void setImgSrc(int id) {
        ivValue.setImageResource(id);
    }

    public void setImgVisible(boolean visible){
        ivValue.setVisibility(visible? View.VISIBLE:View.GONE);
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
        // The star is placed at the start of the name, or removed by passing null; for example,
        // setMust(false) after setMust(true) clears it.
        this.tvName.setCompoundDrawables(isMust ? leftDrawable : null, null, null, null);
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }


    public String getUnit() {
        // A unit that was never set reads as an empty string, so callers can append it without a
        // null check.
        if (unit == null){
            return "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
