/*
 * Draws a row of 30 light icons, each lit or unlit according to a repeating pattern. Construction
 * fills it with 30 lit icons; setView discards them and builds 30 fresh ones from a pattern length
 * and the set of lit positions within that pattern.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrora.universalthingssystem.R;

import java.util.List;

public class LightControlView extends LinearLayout {
    public LightControlView(Context context) {
        super(context);
        initView(context);
    }

    public LightControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Each icon gets layout weight 1, so the 30 icons share the layout's space equally; all
        // start lit.
        for (int i = 0; i < 30; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleX(1.2f);
            imageView.setScaleY(1.2f);
            imageView.setImageResource(R.drawable.ic_light_on);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }

    public void setView(int currentModel, List<Integer> picIndex) {
        // Every old icon is removed first, so repeated calls never grow the row past 30 children.
        this.removeAllViews();

        for (int i = 0; i < 30; i++) {

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleX(1.2f);
            imageView.setScaleY(1.2f);

            // A pattern length of 0 means every icon is lit, and picIndex is not read at all.
            if (currentModel == 0) {
                imageView.setImageResource(R.drawable.ic_light_on);
            }else {
                // Icon i maps to pattern position (i % currentModel) + 1, which runs from 1 to
                // currentModel. For example, with currentModel 3 and picIndex [1, 3], icons 0, 1,
                // 2, 3 map to 1, 2, 3, 1 and show on, off, on, on.
                if (picIndex.contains((i % currentModel) + 1)) {
                    imageView.setImageResource(R.drawable.ic_light_on);
                } else {
                    imageView.setImageResource(R.drawable.ic_light_off);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }

    }

}
