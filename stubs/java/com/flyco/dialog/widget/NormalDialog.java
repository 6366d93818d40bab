// Small working replacement for FlycoDialog's NormalDialog: not the real library.
// A message dialog built in code: optional title, content text and a row of buttons. Button i
// calls the i-th OnBtnClickL given to setOnBtnClickL, or just dismisses when there is none.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    /** Title on the left above a line. */
    public static final int STYLE_ONE = 0;
    /** Title centred, no line. */
    public static final int STYLE_TWO = 1;

    private int mStyle = STYLE_ONE;
    private String mTitle;
    private float mTitleTextSize = 22;
    private int mTitleTextColor = Color.parseColor("#61AEDC");
    private String mContent;
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = Color.parseColor("#383838");
    private int mDividerColor = Color.parseColor("#DCDCDC");
    private String[] mBtnTexts = {"取消", "确定"};
    private float[] mBtnTextSizes = {};
    private int[] mBtnTextColors = {};
    private int mBtnPressColor = Color.parseColor("#E3E3E3");
    private OnBtnClickL[] mListeners = {};

    private LinearLayout mRoot;
    private TextView mTvTitle;
    private View mTitleLine;
    private TextView mTvContent;
    private View mDivider;
    private LinearLayout mBtnRow;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    /** Button labels, left to right; their count is the number of buttons. */
    public NormalDialog btnText(String... btnTexts) {
        // The number of labels given here sets how many buttons the row gets, whereas the
        // library's NormalDialog takes the count from btnNum instead.
        mBtnTexts = btnTexts;
        return this;
    }

    public NormalDialog btnTextSize(float... btnTextSizes) {
        mBtnTextSizes = btnTextSizes;
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return this;
    }

    public NormalDialog btnPressColor(int btnPressColor) {
        mBtnPressColor = btnPressColor;
        return this;
    }

    /** Listeners for the buttons, in button order. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mListeners = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(10));
        mRoot.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleLine = new View(mContext);
        mRoot.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1)));

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvContent.setMinHeight(dp2px(68));
        mTvContent.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        mRoot.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDivider = new View(mContext);
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mBtnRow = new LinearLayout(mContext);
        mBtnRow.setOrientation(LinearLayout.HORIZONTAL);
        mRoot.addView(mBtnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        mRoot.setBackground(roundRect(Color.WHITE, dp2px(3)));

        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        mTitleLine.setVisibility(mStyle == STYLE_ONE && mTitle != null ? View.VISIBLE : View.GONE);
        mTitleLine.setBackgroundColor(mTitleTextColor);

        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextColor(mContentTextColor);

        mDivider.setBackgroundColor(mDividerColor);

        mBtnRow.removeAllViews();
        for (int i = 0; i < mBtnTexts.length; i++) {
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(mDividerColor);
                mBtnRow.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setText(mBtnTexts[i]);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, i < mBtnTextSizes.length ? mBtnTextSizes[i] : 15);
            btn.setTextColor(i < mBtnTextColors.length ? mBtnTextColors[i] : Color.parseColor("#8a000000"));
            btn.setBackground(pressable(Color.TRANSPARENT, mBtnPressColor));
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mBtnRow.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
