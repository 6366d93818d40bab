/*
 * Shows one labelled row with optional dividers above and below, all configured from XML
 * attributes when the view is built. After construction only the label text can be changed,
 * through setText; divider visibility stays as the attributes left it.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

public class ItemLinearLayoutView extends LinearLayout {
    private TextView textView;

    public ItemLinearLayoutView(Context context) {
        this(context, null);
    }

    public ItemLinearLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLinearLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the ItemLinearLayoutView styleable array, so the
        // indices depend on the order of that array's entries: 2 is the label, 1 the top divider
        // flag and 0 the bottom divider flag.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemLinearLayoutView);
        String content = ta.getString(2);
        boolean isShowTopDivider = ta.getBoolean(1, false);
        // Defaults differ: with no attributes set, the bottom divider shows and the top one is
        // hidden.
        boolean isShowBottomDivider = ta.getBoolean(0, true);
        ta.recycle();

        View v = View.inflate(context, R.layout.linearlyout_item, this);

        textView = (TextView) v.findViewById(R.id.tv_item_name);
        textView.setText(content);

        // GONE, not INVISIBLE, is used so a hidden divider takes up no space.
        v.findViewById(R.id.divide_top).setVisibility(isShowTopDivider ? VISIBLE : GONE);
        v.findViewById(R.id.divide_bottom).setVisibility(isShowBottomDivider ? VISIBLE : GONE);

    }

    public void setText(String text) {
        textView.setText(text);
    }
}
