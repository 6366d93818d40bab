/*
 * A compound row for a time parameter that inflates its layout into itself and shows a name, a
 * displayed value and an optional image. The initial name and value come from XML attributes, and
 * callers then set the field name, parameter type, unit, required flag and stored value through
 * setters. The stored item value and the displayed text are kept separately: setItemValue does not
 * change what is shown, and setShowValue does not change getItemValue. Callers must therefore
 * update both when they should match. Clicks anywhere on the row go to the listener passed to
 * setOnItemClickListener.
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
 * 描述:   时间选择组件
 */

public class CmdParamsTimeView extends LinearLayout {
    private ImageView ivValue, ivScanBtn;

    private TextView tvName, showValue;
    private LinearLayout ll_item;
    private LinearLayout llItem;
    private Drawable leftDrawable;
    private String mFieldName;
    /**
     * Value returned by getItemValue; it stays null until setItemValue is called and is
     * independent of the text in showValue.
     */
    private String itemValue;
    private boolean must;
    private String paramType;
    private String unit;

    public CmdParamsTimeView(Context context) {
        this(context, null);
    }

    public CmdParamsTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmdParamsTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 绑定引用资源
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InstallItemDeviceNoView);
        // Index 0 of the InstallItemDeviceNoView attributes is the initial name and index 1 the
        // initial value; the local itemValue only seeds the displayed text and does not set the
        // field.
        String itemName = typedArray.getString(0);

        String itemValue = typedArray.getString(1);
        // Both strings are already held in locals, so the array can be recycled before inflation.
        typedArray.recycle();
        leftDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_must_fill_start);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set once
        // here from the drawable's minimum size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        //加载xml文件
        View view = View.inflate(context, R.layout.layout_common_cmd_params_date, this);
        llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        tvName = (TextView) view.findViewById(R.id.tv_item_name);
        ivScanBtn = (ImageView) view.findViewById(R.id.iv_scan_btn);
        showValue = (TextView) view.findViewById(R.id.tv_item_value);
        ivValue = (ImageView) view.findViewById(R.id.iv_item_value);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        //将属性绑定到对应的控件上
        tvName.setText(itemName);
        showValue.setText(itemValue);
    }

    public void setOnItemClickListener(OnClickListener clickListener) {
        llItem.setOnClickListener(clickListener);
    }

    public void setHint(String hintValue) {
        showValue.setHint(hintValue);
    }

    public void setItemName(String itemName) {
        tvName.setText(itemName);
    }

    public void setFieldName(String fieldName) {
        this.mFieldName = fieldName;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemName() {
        return tvName.getText().toString();
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setImgSrc(int res) {
        ivValue.setImageResource(res);
    }

    public void setImgVisible(boolean visible) {
        ivValue.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
        // A required field shows the marker drawable left of the name; false removes it.
        tvName.setCompoundDrawables(must ? leftDrawable : null, null, null, null);
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getShowValue() {
        return showValue.getText().toString();
    }

    public void setShowValue(String showValue) {
        this.showValue.setText(showValue);
    }

    public String getUnit() {
        // A null unit becomes an empty string, so callers can append it without a null check.
        if (unit == null) {
            return "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
