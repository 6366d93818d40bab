/*
 * Lets the user change their password. The three password fields are checked in the activity
 * first, and then the old and new values go to a ChangePsdPresenter. The presenter reports back
 * through the ChangePsdView callbacks: onChangeSuccess, onChangeError, and the show and dismiss
 * pair for the progress dialog. Two text watchers keep a live mismatch hint under the fields, and
 * the button click runs its own stricter check before any request is sent. On success the
 * "password" entry is removed through SPUtils and MainActivity is started.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.common.AppManager;
import com.garrora.universalthingssystem.http.entity.ChangePasswordEntity;
import com.garrora.universalthingssystem.http.presenter.ChangePsdPresenter;
import com.garrora.universalthingssystem.http.view.ChangePsdView;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

public class ChangePasswordActivity extends BaseActivity implements ChangePsdView {

    private static final String TAG = "ChangePasswordActivity";

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.et_oldpassword)
    EditText etOldPassword;

    @BindView(R.id.et_newpassword)
    EditText etNewPassword;

    @BindView(R.id.et_newpassword2)
    EditText etNewPassword2;
    @BindView(R.id.change_password)
    Button changePassword;
    @BindView(R.id.change_password_tips)
    TextView changePasswordTips;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    /**
     * Set by both watchers. It is true when the confirmation matches the new password and false on
     * a mismatch. The new-password watcher also sets it true while the confirmation is still
     * empty. changePassword re-checks the trimmed values itself.
     */
    private boolean allowChange = false;

    private ChangePsdPresenter mPresenter;

    /**
     * Only one dialog reference is kept. showProcessDialog dismisses the previous dialog before
     * replacing it.
     */
    private  ProgressDialog  processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // These helpers use the bound view fields, so they must run after ButterKnife.bind has
        // filled them. Otherwise they would reach null views.
        initView();
        initListener();
        //密码修改初始化
        mPresenter = new ChangePsdPresenter(ChangePasswordActivity.this);
        mPresenter.onCreate();
        mPresenter.attachView(this);

    }


    private void initView() {
        textTitle.setText("修改密码");
        changePasswordTips.setText("");
    }

    private void initListener() {
        this.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}

            @Override
            public void afterTextChanged(Editable s) {
                // The mismatch is flagged only once the confirmation has text, so typing the new
                // password first shows no hint. For example, new "ab" with an empty confirmation
                // gives allowChange true and a blank hint.
                if(etNewPassword2.length()>=1 && !etNewPassword2.getText().toString().equals(etNewPassword.getText().toString())){
                    allowChange = false;
                    changePasswordTips.setText("新密码与确认密码不一致!  请重新输入");
                }else{
                    allowChange = true;
                    changePasswordTips.setText("");
                }

            }
        });

        this.etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check has no length guard. Clearing the confirmation while the new password
                // is "ab" shows the hint. The text is compared untrimmed while changePassword
                // trims, so "ab " against "ab" shows the hint here but passes on submit.
                if(!etNewPassword2.getText().toString().equals(etNewPassword.getText().toString())){
                    changePasswordTips.setText("新密码与确认密码不一致!  请重新输入");
                    allowChange = false;
                }else{
                    allowChange = true;
                    changePasswordTips.setText("");
                }

            }
        });
    }


    @OnClick({R.id.imgLeftIcon,  R.id.txt_lastMenu, R.id.change_password})
    public void onClick(View view) {
        // The back icon and the back-menu text share one case, which just finishes the activity.
        switch (view.getId()) {
            case R.id.imgLeftIcon:
            case R.id.txt_lastMenu:
                //退栈
                finish();
                break;
            case R.id.change_password:
                // Leading and trailing spaces are dropped before validation, so a field holding
                // only spaces counts as empty.
                String oldPwd = etOldPassword.getText().toString().trim();
                String newPwd = etNewPassword.getText().toString().trim();
                String newPwd2 = etNewPassword2.getText().toString().trim();
                changePassword(oldPwd, newPwd, newPwd2);
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword(String oldPwd, String newPwd, String newPwd2) {
        // Checks run in order and stop at the first failure with a short toast: empty old
        // password, empty new password, empty confirmation, then mismatch. Only when all of them
        // pass is changePsd called with the old and new values.
        if (oldPwd.equals("")) {
            T.showShort(this, "请输入原密码");
            return;
        }
        if (newPwd.equals("")) {
            T.showShort(this, "请输入新密码");
            return;
        }
        if (newPwd2.equals("")) {
            T.showShort(this, "请输入确认密码");
            return;
        }
        if (!newPwd.equals(newPwd2)) {
            T.showShort(this, "两次密码输入不一致");
            return;
        }
        mPresenter.changePsd(oldPwd,newPwd);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter's onCreate call made in onCreate.
        mPresenter.onStop();
    }

    /**
     * The change counts as successful when the message equals the success text or the result is
     * "200". Any other response shows the server's message in a toast.
     */
    @Override
    public void onChangeSuccess(ChangePasswordEntity entity) {
        //修改成功
        if(entity.getMsg().equals("修改成功") || entity.getResult().equals("200")){
            T.show(this,"密码修成功,请重新登录",Toast.LENGTH_SHORT);
            // The saved password entry is removed so it is not reused after the change.
            SPUtils.remove("password") ;
            startActivity(new Intent(this, MainActivity.class));
            // finishActivity is called with no argument, so AppManager decides which activity
            // closes.
            AppManager.getAppManager().finishActivity();
        }else{
            //修改失败
            T.show(this, entity.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onChangeError(String msg) {
        // The raw error goes only to the log; the user sees a generic retry toast.
        Log.e(TAG, "onChangeError: "+msg );
        T.show(this,"密码修改失败 ，请重试",Toast.LENGTH_SHORT);

    }

    @Override
    public void showProcessDialog(String msg) {
        // Dismissing first means a second call does not leave an earlier dialog on screen with no
        // reference left to close it.
        dismissProcessDialog();
        processDialog =
                new ProgressDialog(this);
        //设置对话框文字内容
        processDialog.setMessage(msg);

        processDialog.show();


    }

    @Override
    public void dismissProcessDialog() {
        // Does nothing when no dialog has been created yet or the current one is already hidden.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }


}
