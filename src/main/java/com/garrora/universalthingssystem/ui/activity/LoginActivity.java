/*
 * Runs the login screen: it fills in the last username and any remembered password from
 * preferences, and sends the typed credentials through LoginPresenter when the login view is
 * tapped. The presenter is built in onCreate, given a new DataManager on every onResume and
 * stopped in onDestroy. It reports back through onLoginSuccess or onLoginError, and both close the
 * progress dialog opened at submit time. A result of "200" stores the user, company and permission
 * details in preferences, then opens MainActivity and finishes this screen.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.presenter.LoginPresenter;
import com.garrora.universalthingssystem.http.view.LoginView;
import com.garrora.universalthingssystem.utils.MD5Utils;
import com.garrora.universalthingssystem.utils.PasswordUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

/**
 * 登录界面。
 * 该界面进行进入app的身份认证。
 */
public class LoginActivity extends BaseActivity implements LoginView {

    private static final String TAG = "LoginActivity";
    //用户名输入框
    @BindView(R.id.et_use_name)
    EditText et_use_name;
    @BindView(R.id.rl_cover_white)
    RelativeLayout rlCoverWhite;
    //密码输入框
    @BindView(R.id.et_password)
    EditText et_password;
    //标题文本
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    //记住密码复选框
    @BindView(R.id.cbx_pwd)
    CheckBox cbxPwd;

    @BindView(R.id.img_company_icon)
    ImageView imgCompanyIcon;
    //登录Button
    @BindView(R.id.tv_login_in)
    TextView tv_login_in;

    @BindView(R.id.iv_ip_setting)
    ImageView iv_ip_setting;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    private LoginPresenter loginPresenter;

    /**
     * Shown just before a login request is sent; dismissed by either result callback or by
     * onDestroy.
     */
    private ProgressDialog dialog;

    /*
    * 初始化布局
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up each annotated
        // view in it, and initView then uses bound views such as cbxPwd and imgCompanyIcon.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        //初始化presenter
        initPresenter();
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        //将logo作为圆角imageview的src
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo_white));
        // The 30dp radius is converted to pixels for the current screen, e.g. 60px at a density of
        // 2.
        roundedBitmapDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics()));
        iv_logo.setImageDrawable(roundedBitmapDrawable);

        String phone = getIntent().getStringExtra("phone");
        String time = getIntent().getStringExtra("time");
        String key_get = getIntent().getStringExtra("key");
        // The check runs only when all three launch extras are present. A matching key clears both
        // input fields; a wrong key only shows the failure toast.
        if (phone != null && time != null && key_get != null) {
            String key_out = getKey(phone, time);
            if (key_get.equals(key_out)) {
                Toast.makeText(this, "授权成功！", Toast.LENGTH_SHORT).show();
                et_use_name.setText("");
                et_password.setText("");
            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hashes "phone=<phone>&time=<time>&" followed by a fixed token with MD5; e.g. phone "123" and
     * time "456" give "phone=123&time=456&" plus the token. The caller compares the result with
     * equals, so the extra must use the same case and format as MD5Utils.
     */
    private String getKey(String phone, String time) {
        //apptoken
        String key_in = "phone=" + phone + "&time=" + time + "&" + "APP_TOKEN_PLACEHOLDER";
        return MD5Utils.encryptMD5ToString(key_in);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        loginPresenter.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is attached on each resume, so a login made after returning here, for
        // example from HostSettingActivity, uses a manager created at that point.
        loginPresenter.setManager(new DataManager(this));
    }

    /*
    * 初始化登录presenter
    * */
    private void initPresenter() {
        // The presenter gets onCreate before the view is attached; its data manager arrives only
        // later in onResume.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.onCreate();
        loginPresenter.attachView(this);
    }

    private void initView() {
        et_use_name = findViewById(R.id.et_use_name);
        et_password = findViewById(R.id.et_password);
        tv_app_name = findViewById(R.id.tv_app_name);

        //从SP中读出上次输入的用户名，密码
        et_use_name.setText(SPUtils.getString("useName"));
        et_password.setText(PasswordUtils.get());

        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/FZY4JW.TTF");
        tv_app_name.setTypeface(mtypeface);

        //当选择记住密码时，将当前的密码保存到sp，在选择取消时，将密码置空
        cbxPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the box stores the current trimmed password and unchecking it stores an
                // empty string. MenuClick stores the password again at login, so edits made after
                // checking are kept.
                PasswordUtils.put(isChecked ? et_password.getText().toString().trim() : "");
            }
        });

        //公司Logo
        String companyPic = SPUtils.getString("COMPANY_PIC");
        // onLoginSuccess writes COMPANY_PIC, so the icon loads only after a login has stored a
        // name; the URL is BASE_URL + "total/appIcon/" + that name.
        if (companyPic != null) {
            String iconUrl = Constant.BASE_URL + "total/appIcon/" + companyPic;
            Glide.with(this).load(iconUrl).into(imgCompanyIcon);
        }

        //点击密码框右侧图标时切换密码的显示与隐藏
        et_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 is the right-hand compound drawable (left, top, right, bottom order).
                // Without one, touches fall through to normal EditText handling.
                if (et_password.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Down and move events inside the icon strip are consumed, and only ACTION_UP
                // toggles. The strip is as wide as the drawable at the right edge: with a 600px
                // field and a 48px icon, x above 552 counts.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return event.getX() > et_password.getWidth() - et_password.getCompoundDrawables()[2].getBounds().width();
                }
                if (event.getX() > et_password.getWidth() - et_password.getCompoundDrawables()[2].getBounds().width()) {
                    // The comparison is exact, so only the plain visible-password type set below
                    // switches back to hidden text. Any other type, including the one from the
                    // layout, becomes visible.
                    if (et_password.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /*
   * 登录展示界面
   * */
    @Override
    public void onLoginSuccess(LoginInfoEntity loginInfoEntity) {
        // Needs both a non-null data object and result "200"; anything else shows a toast with the
        // server's message.
        if (loginInfoEntity.getData() != null && "200".equals(loginInfoEntity.getResult())) {
            String stringLoginInfo = new Gson().toJson(loginInfoEntity);

            //设备类型列表
            Constant.deviceTypeList = loginInfoEntity.getData().getLoginInfo().getDeviceTypes();
            String deviceType = new Gson().toJson(loginInfoEntity.getData().getLoginInfo().getDeviceTypes());

            SPUtils.putString("loginInfo", stringLoginInfo);
            SPUtils.putString("deviceTypeList", deviceType);
            //存入一些信息
            SPUtils.putString("COMPANY_PIC", loginInfoEntity.getData().getLoginInfo().getAppIcon());

            SPUtils.putString("token", loginInfoEntity.getData().getLoginInfo().getToken());
            SPUtils.putInt("userId", loginInfoEntity.getData().getLoginInfo().getUserID());
            SPUtils.putInt("userCoId", loginInfoEntity.getData().getLoginInfo().getCoID());
            SPUtils.putString("headPicName", loginInfoEntity.getData().getUser().getHeadPic());

            SPUtils.put("userItem", loginInfoEntity);

            SPUtils.putInt("roleId", loginInfoEntity.getData().getUser().getRoleID());
            SPUtils.put("username", loginInfoEntity.getData().getUser().getUserName());
            //存入用户权限信息。是否是监控
            SPUtils.putBoolean("isMonitor", loginInfoEntity.getData().getLoginInfo().getUserLabel().contains("monitor"));
            //是否有报警权限
            if (loginInfoEntity.getData().getUser().getCanAlarm() != null) {
                SPUtils.putBoolean("canAlarm", loginInfoEntity.getData().getUser().getCanAlarm());
            } else {
                SPUtils.putBoolean("canAlarm", false);
            }

            //存入coID  coName
            SPUtils.putInt("coID", loginInfoEntity.getData().getUser().getCoID());
            SPUtils.putString("coName", loginInfoEntity.getData().getUser().getCoName());

            //直接跳转到主界面
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so Back from MainActivity does not return here.
            finish();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(this, "登录失败：" + loginInfoEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /*
   * 登录失败后，会调用该方法，打印失败信息
   * */
    @Override
    public void onLoginError(String errMsg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Log.d("###", "login error " + errMsg);
        Toast.makeText(this, "登录失败：" + errMsg, Toast.LENGTH_SHORT).show();
    }

    /*
   * 判断输入是否为空
   * */
    public boolean inputNotNull() {
        boolean flag = true;
        // Tests the raw text, so input of only spaces passes here even though the trimmed copy
        // saved in preferences is empty.
        if ("".equals(et_use_name.getText().toString()) || "".equals(et_password.getText().toString())) {
            flag = false;
            Toast.makeText(this, "请输入用户名或密码！", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /*
   * 点击事件监听
   * */
    @OnClick({R.id.tv_login_in, R.id.iv_ip_setting})
    public void MenuClick(View view) {
        switch (view.getId()) {
            //修改IP设置界面
            case R.id.iv_ip_setting:
                Intent intent = new Intent(LoginActivity.this, HostSettingActivity.class);
                startActivity(intent);
                break;
            //简单的判断用户输入，正确则执行登录打开，
            case R.id.tv_login_in:
                // Preferences are written before validation, so the username, and the password
                // when remembered, are saved even if the input is then rejected. The request
                // itself sends the untrimmed text.
                PasswordUtils.put(!cbxPwd.isChecked() ? "" : et_password.getText().toString().trim());
                SPUtils.putString("useName", et_use_name.getText().toString().trim());
                if (inputNotNull()) {
                    dialog.show();
                    loginPresenter.loginIn(et_use_name.getText().toString(), et_password.getText().toString());
                }
                break;
        }
    }
}
