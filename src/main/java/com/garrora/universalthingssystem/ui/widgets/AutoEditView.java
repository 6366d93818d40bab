/*
 * An AppCompatEditText with no added behaviour; the three constructors only forward to the parent,
 * so it can be built in code or inflated from XML, with or without a style attribute.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 手动输入设备型号、设备编号的输入框
 */
public class AutoEditView extends AppCompatEditText {

    public AutoEditView(Context context) {
        super(context);
    }

    public AutoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
