// Small working replacement for FlycoDialog's ActionSheetDialog: not the real library.
// A sheet at the bottom of the screen built in code: a grey title over the item list, and a
// separate cancel button that dismisses. A tap on an item goes to the OnOperItemClickL; the sheet
// stays open until the caller dismisses it.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.ItemListAdapter;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private String mTitle = "提示";
    private String mCancelText = "取消";
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private View mTitleLine;
    private ListView mListView;
    private TextView mTvCancel;

    /** animateView is not used. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        mWidthScale = 1;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    /** Layout animation for the item list; null for none. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController lac) {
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
        root.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));

        LinearLayout block = new LinearLayout(mContext);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setBackground(roundRect(Color.WHITE, dp2px(5)));
        root.addView(block, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f);
        mTvTitle.setPadding(dp2px(10), dp2px(12), dp2px(10), dp2px(12));
        block.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleLine = new View(mContext);
        mTitleLine.setBackgroundColor(Color.parseColor("#D7D7D9"));
        block.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mListView = new ListView(mContext);
        mListView.setAdapter(new ItemListAdapter(mItems, Gravity.CENTER));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        block.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextColor(Color.parseColor("#44A2FF"));
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mTvCancel.setBackground(roundRect(Color.WHITE, dp2px(5)));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        cancelParams.topMargin = dp2px(8);
        root.addView(mTvCancel, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // A null or empty title hides both the title and its line here, whereas the library's
        // ActionSheetDialog hides them through isTitleShow(false).
        boolean hasTitle = mTitle != null && mTitle.length() > 0;
        mTvTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        mTitleLine.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvCancel.setText(mCancelText);
        mListView.setLayoutAnimation(mLac);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
