/*
 * Draws one row per step item with its serial number and text. A complete item is coloured green
 * with a done icon, and an incomplete one is light blue with a spinning loading icon.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.BlueToothStateItem;
import com.garrora.universalthingssystem.utils.ColorUtil;

import java.util.List;

public class BlueStateAdapter extends BaseQuickAdapter<BlueToothStateItem, BaseViewHolder> {

    public BlueStateAdapter(List<BlueToothStateItem> data) {
        super(R.layout.item_bluetooth_scan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueToothStateItem item) {
        helper.setText(R.id.txt_content, item.getContent())
                .setText(R.id.txt_serial, item.getSerial() + "");
        if (item.isComplete()) {
            helper.setImageResource(R.id.img_result, R.drawable.ic_complete)
                    .setBackgroundRes(R.id.txt_serial, R.drawable.ic_circle_green)
                    .setBackgroundColor(R.id.v_top_line, ColorUtil.green)
                    .setBackgroundColor(R.id.v_bottom_line, ColorUtil.green)
                    .setBackgroundColor(R.id.v_line, ColorUtil.green); // 设置线
            // Rows are recycled, so an animation left from an earlier incomplete item must be
            // stopped here or the done icon would keep spinning.
            ImageView imgComplete = helper.getView(R.id.img_result);
            imgComplete.clearAnimation();
        } else {
            helper.setBackgroundRes(R.id.txt_serial, R.drawable.ic_circle_blue)
                    .setBackgroundColor(R.id.v_top_line, ColorUtil.light_blue)
                    .setBackgroundColor(R.id.v_bottom_line, ColorUtil.light_blue)
                    .setBackgroundColor(R.id.v_line, ColorUtil.light_blue); // 设置线
            ImageView imgResult = helper.getView(R.id.img_result);
            imgResult.setImageResource(R.drawable.ic_load2);
            // Any running animation is cleared first so the newly loaded one replaces it.
            imgResult.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_logo_rotate);
            // A linear interpolator keeps the rotation at constant speed, without easing at the
            // start and end of each turn.
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animation.setInterpolator(linearInterpolator);
            // setAnimation attaches the animation to run when the view is next drawn, rather than
            // starting it at once.
            imgResult.setAnimation(animation);
        }
    }
}
