/*
 * Form row for a device number. It shows a field name and a value, a scan button whose click
 * listener the caller supplies, an image, and an optional required-field marker before the name.
 * The name and value can come from XML attributes at inflation. Afterwards, setters and getters
 * work on the cached views, and a field name string can be stored alongside for the caller's own
 * use.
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
 * 描述：安装设备详情
 */
public class InstallItemDeviceNoView extends LinearLayout {

    private TextView tvName;
    private TextView tvValue;
    private ImageView ivValue;
    /**
     * The required-field marker is drawn left of the name and is loaded once in init.
     */
    private Drawable leftDrawable;
    private boolean isMust;
    private LinearLayout ll_item;
    private ImageView ivScanBtn;

    /**
     * Stored only for callers; no view shows it.
     */
    private String mFieldName;

    public InstallItemDeviceNoView(Context context) {
        this(context, null);
    }

    public InstallItemDeviceNoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallItemDeviceNoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attribute indices within R.styleable.InstallItemDeviceNoView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InstallItemDeviceNoView);
        // Index 0 holds the name and index 1 the value.
        String itemName = ta.getString(0);
        String itemValue = ta.getString(1);


        ta.recycle();
        leftDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_must_fill_start);
        // setCompoundDrawables draws with the drawable's existing bounds, so without these bounds
        // the marker would have zero size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                leftDrawable.getMinimumHeight());

        // With this as root, the item views become children of the row.
        View view = inflate(context, R.layout.layout_common_install_item_devicenum, this);
        tvName = (TextView) view.findViewById(R.id.tv_item_name);
        ivScanBtn = (ImageView)view.findViewById(R.id.iv_scan_btn);
        tvValue = (TextView) view.findViewById(R.id.tv_item_value);
        ivValue = (ImageView) view.findViewById(R.id.iv_item_value);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        tvName.setText(itemName);
        tvValue.setText(itemValue);
    }

    /**
     * 设置扫描按钮监听
     * @param listener
     */
    public void setOnItemClickListener(OnClickListener listener){
        // Only the scan button receives the listener, not the whole row.
        ivScanBtn.setOnClickListener(listener);
    }


    public void setHint(String hint) {
        tvValue.setHint(hint);
    }

    /**
     * 设置左边文本
     *
     * @param itemName
     */
    public void setItemName(String itemName) {
        tvName.setText(itemName);
    }

    /**
     * 设置Field名称
     */
    public void setFieldName(String fieldName){
        this.mFieldName = fieldName;
    }

    /**
     * 获取Field名称
     */
    public String getFieldName(){
        return mFieldName;
    }


    /**
     * 设置右边文本内容
     *
     * @param text
     */
    public void setItemValue(String text) {
        tvValue.setText(text);
    }

    public String getItemName() {
        return tvName.getText().toString();
    }

    public String getItemValue() {
        return tvValue.getText().toString();
    }

    public void setImgSrc(int resId) {
        ivValue.setImageResource(resId);
    }

    public void setImgVisible(boolean visible) {
        ivValue.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
        // Passing null removes the marker. isMust starts false, so the marker stays hidden until
        // setMust(true) is called.
        tvName.setCompoundDrawables(isMust ? leftDrawable : null, null, null, null);
    }
}
