/*
 * Shows a popup list of text items with one marked as chosen. onCreatePopupView inflates the popup
 * and binds its container fields; addItems then adds one row per string and highlights the row at
 * currentChoose. Tapping a different row notifies the listener with the old and new index, moves
 * the highlight and records the new choice. Every tap closes the popup.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.utils.ColorUtil;

public class PopMenuView extends BasePopup<PopMenuView> {
    public PopMenuView(Context context) {
        super(context);

    }
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.rl_pop_content)
    RelativeLayout rlPopContent;


    OnItemClickListener onItemClickListener;

    /**
     * Index of the highlighted item. It must be set before addItems, because the highlight colour
     * is applied only while the rows are added.
     */
    int  currentChoose;
    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(getContext(), R.layout.pop_custome, null);

        // This binding fills layoutContent and rlPopContent; addItems relies on layoutContent, so
        // it must run after this method.
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        setCanceledOnTouchOutside(true);
    }

    /**
     * Rows are appended in array order, and the click handler finds rows by child position, so the
     * container's children must line up with the item indices.
     */
    public void addItems(String[] items){
        for (int i = 0; i < items.length; i++) {
            final int  index = i;
            View inflate = View.inflate(getContext(), R.layout.pop_item_operation, null);
            TextView  textView = (TextView) inflate.findViewById(R.id.txt_text_content);
            textView.setText(items[i]);
            if (i == currentChoose){
                textView.setTextColor(ColorUtil.light_blue);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing changes, and the listener is not called, when there is no listener
                    // or the tapped row is already chosen; the popup is still dismissed.
                    if (onItemClickListener != null && index != currentChoose) {
                        onItemClickListener.onClick(currentChoose,index);
                        // The old row is turned grey before currentChoose moves, so the previous
                        // index is still available to look it up.
                        TextView textView = (TextView) layoutContent.getChildAt(currentChoose).findViewById(R.id.txt_text_content);
                        textView.setTextColor(ColorUtil.grey);

                        currentChoose = index;
                        TextView textView1 = (TextView) layoutContent.getChildAt(currentChoose).findViewById(R.id.txt_text_content);
                        textView1.setTextColor(ColorUtil.light_blue);
                    }
                    // Dismissal happens on every tap, whether or not the choice changed.
                    dismiss();
                }
            });
            layoutContent.addView(inflate);
        }


    }



    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener  = listener;

    }

    /**
     * Only stores the index; rows that have already been added keep their current colours.
     */
    public void setCurrentChoose(int currentChoose) {
        this.currentChoose = currentChoose;
    }

    public interface OnItemClickListener {
        public void onClick(int old,int index);
    }
}
