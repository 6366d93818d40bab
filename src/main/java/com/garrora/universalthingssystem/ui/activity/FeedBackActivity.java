/*
 * Shows a feedback form: a text box, a live "n/300" character counter and a submit button.
 * onCreate inflates the layout and binds the views through ButterKnife, which loads
 * FeedBackActivity_ViewBinding. It then calls init, which sets the title, the counter, the cursor
 * position and the listeners. init reads the bound fields, so it must run after bind. Exit is
 * wired by the binding to both header controls and closes the screen.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.utils.T;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.edt_feedback_content)
    EditText edtFeedbackContent;

    @BindView(R.id.txt_edtContent_count)
    TextView txtEdtContentCount;
    @BindView(R.id.button_submit_feedback)
    Button buttonSubmitFeedback;

    private BaseAnimatorSet mBasIn;//动画有关


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Fills every @BindView field and attaches the @OnClick handler; any use of those fields
        // before this line would hit null.
        ButterKnife.bind(this);
        init();
    }



    private void init() {
        textTitle.setText("问题反馈");
        //初始化显示
        txtEdtContentCount.setText(edtFeedbackContent.getText().toString().length()+"/300");

        //编辑框内容改变监听
        edtFeedbackContent.setSelection(edtFeedbackContent.getText().toString().length());
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after every edit, including deletions and pastes. For
                // example, pasting 5 characters into a box holding 3 shows "8/300".
                txtEdtContentCount.setText(edtFeedbackContent.getText().toString().length()+"/300");
            }
        });

        buttonSubmitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a short toast through T, then finish removes this activity from the back
                // stack.
                T.showShort(FeedBackActivity.this,"感谢您的提交");
                finish();
            }
        });
    }


    private boolean isContentValid(String content) {
        return !TextUtils.isEmpty(content);
    }

    private boolean isContactValid(String contact) {
        return !TextUtils.isEmpty(contact);
    }

    private void invokeCacheDialog(String type) {
        final NormalDialog mNormalDialog = new NormalDialog(FeedBackActivity.this);
        mNormalDialog.setCanceledOnTouchOutside(false);
        mNormalDialog.content("是否保存当前内容").
                style(NormalDialog.STYLE_TWO).
                titleTextSize(23).
                contentGravity(Gravity.CENTER).
                contentTextColor(Color.parseColor("#000000")).
                dividerColor(Color.parseColor("#222222")).
                btnTextSize(15.5f, 15.5f).
                btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7")).
                btnPressColor(Color.parseColor("#aaaaaa")).
                widthScale(0.85f).
                showAnim(mBasIn).
                titleTextColor(Color.GRAY).
                show();
        mNormalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mNormalDialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mNormalDialog.dismiss();
                        finish();
                    }
                });
    }


    /**
     * The generated binding attaches this handler to the back icon and to the previous-menu text.
     * Both branches close the screen the same way.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.txt_lastMenu:
                finish();
                break;
        }
    }
}
