// Small working replacement for FlycoDialog's NormalListDialog: not the real library.
// A centred dialog built in code: a coloured title bar over a ListView of the given items. A tap
// on an item goes to the OnOperItemClickL; the dialog stays open until the caller dismisses it.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.ItemListAdapter;

public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final String[] mItems;
    private String mTitle = "提示";
    private int mTitleBgColor = Color.parseColor("#303030");
    /**
     * Stays null unless layoutAnimation is called, so by default the item list has no layout
     * animation; FlycoDialog's list dialogs instead set a slide-in layout animation of their own.
     */
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private ListView mListView;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        mItems = items;
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    /** Layout animation for the item list; null for none. */
    public NormalListDialog layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f);
        mTvTitle.setPadding(dp2px(18), dp2px(10), 0, dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(mContext);
        mListView.setAdapter(new ItemListAdapter(mItems, Gravity.CENTER_VERTICAL));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setBackgroundColor(mTitleBgColor);
        mListView.setLayoutAnimation(mLac);
    }
}
