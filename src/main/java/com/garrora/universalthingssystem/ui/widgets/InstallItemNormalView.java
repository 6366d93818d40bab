/*
 * Builds one editable form row with a name, a value field, an optional icon and an optional get
 * button behind a divider. The constructors read the name, value and hint from XML attributes,
 * inflate the row layout into this view and keep references to its parts. Callers then drive the
 * row through setters: the parameter type also switches the value field's input type, and the must
 * flag puts a star before the name. The field name and unit are only stored for callers to read
 * back.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

/**
 * 常用安装项布局
 */

public class InstallItemNormalView extends LinearLayout {
    private TextView tvName;
    private TextView tvValue;
    private ImageView ivValue;
    private LinearLayout ll_item;
    private Drawable leftDrawable;
    private LinearLayout ll_divider;
    private Button btn_get;
    private String mFieldName;
    private boolean isMust = false;
    private String paramType;
    private String unit;

    public InstallItemNormalView(Context context) {
        this(context, null);
    }

    public InstallItemNormalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallItemNormalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the InstallItemNormalView styleable array: index 0 is
        // the hint, 1 the name and 2 the value. Any missing one comes back null and leaves that
        // text empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InstallItemNormalView);
        String item_name = ta.getString(1);
        String item_value = ta.getString(2);
        String hint = ta.getString(0);
        ta.recycle();

        leftDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_must_fill_start);        //获取*图标
        // setCompoundDrawables uses the drawable's own bounds, so the star is sized here once;
        // without this, setMust would draw nothing.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        // With this view as root the layout's children join this row, so findViewById below
        // searches inside it.
        View view = View.inflate(context, R.layout.layout_common_install_item_normal, this);

        tvName = (TextView) view.findViewById(R.id.tv_item_name);
        tvValue = (TextView) view.findViewById(R.id.tv_item_value);
        ivValue = (ImageView) view.findViewById(R.id.iv_item_value);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        ll_divider = (LinearLayout) view.findViewById(R.id.ll_divider);
        btn_get = (Button) view.findViewById(R.id.btn_get);

        tvName.setText(item_name);
        tvValue.setText(item_value);

        tvValue.setHint(hint);
    }


    /**
     * The divider and the button are always shown or hidden together, so the divider never appears
     * without the button it separates.
     */
    public void setGetBtnVisibility(boolean visible){
        if (visible){
            ll_divider.setVisibility(VISIBLE);
            btn_get.setVisibility(VISIBLE);
        }else{
            ll_divider.setVisibility(GONE);
            btn_get.setVisibility(GONE);
        }
    }

    /**
     * The listener goes only on the get button, separate from the row listener set through
     * setOnItemClickListener.
     */
    public void setOnGetBtnClickListener(OnClickListener onClickListener){
        btn_get.setOnClickListener(onClickListener);
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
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

    public String getItemName() {
        return tvName.getText().toString();
    }

    public String getItemValue() {
        return tvValue.getText().toString();
    }

    public void setImgSrc(int id) {
        ivValue.setImageResource(id);
    }

    public void setImgVisible(boolean visible) {
        ivValue.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
        this.tvName.setCompoundDrawables(isMust ? leftDrawable : null, null, null, null);
    }

    public String getParamType() {
        return paramType;
    }

    /**
     * The stored type also picks the keyboard: "int" allows signed whole numbers, "double" allows
     * decimals, and any other value, including null, falls back to plain text. For example,
     * setParamType("double") lets "12.5" be typed but not letters.
     */
    public void setParamType(String paramType) {
        this.paramType = paramType;
        if ("int".equals(paramType)) {
            tvValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if ("double".equals(paramType)) {
            tvValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            tvValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public String getUnit() {
        // A unit that was never set reads as an empty string, so it can be appended to the value
        // without a null check.
        if (unit == null) {
            return "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
