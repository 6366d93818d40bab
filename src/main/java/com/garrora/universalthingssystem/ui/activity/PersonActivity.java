/*
 * Personal-center screen. Its rows open the settings, password, role, help and feedback screens,
 * check for an update, clear the cache directory or log out. onCreate hides both header menus,
 * prepares UpdateManager and PersonPresenter, and shows the installed version name on the update
 * row. A single click handler maps each row id either to a target activity, started at the end, or
 * to an action done in place. Logout goes through the presenter, which answers through
 * onLoginOutSuccess or onLoginOutError. The activity also implements the view's progress-dialog
 * calls.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.common.AppManager;
import com.garrora.universalthingssystem.common.UpdateManager;
import com.garrora.universalthingssystem.http.entity.LoginOutInfoEntity;
import com.garrora.universalthingssystem.http.presenter.PersonPresenter;
import com.garrora.universalthingssystem.http.view.LoginOutView;
import com.garrora.universalthingssystem.ui.widgets.ItemLinearLayoutView;
import com.garrora.universalthingssystem.utils.T;

/**
 * 个人中心界面
 */
public class PersonActivity extends BaseActivity implements LoginOutView {
    private static final String TAG = "PersonActivity";
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.item_check_new_version)
    ItemLinearLayoutView item_check_new_version;

    /**
     * Only one dialog is kept; showProcessDialog replaces it.
     */
    private ProgressDialog processDialog;

    private PersonPresenter mPresenter;


    private UpdateManager updateManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        textTitle.setText("个人中心");

        txtRightMenu.setVisibility(View.GONE);
        txtLastMenu.setVisibility(View.GONE);

        //检查更新
        updateManager = new UpdateManager(this,false);

        mPresenter = new PersonPresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);

        // For version name 1.2 the row reads "检查版本（V1.2）"; if the lookup failed, the version part
        // is empty.
        item_check_new_version.setText("检查版本（V"+getVersionName()+"）");
    }
    public String getVersionName()
    {
        // Stays empty if the package lookup fails, because the exception is only printed.
        String version="";
        try {
            PackageManager pm = getApplicationContext().getPackageManager();

            //用来操作PackageManager的一个标记类:获取版本信息
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version=packageInfo.versionName;
            Log.d("TAG", "本软件的版本号。。" + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return version;
    }

    /**
     * Deletes everything under dir (the cache directory also holds Glide's disk cache), leaving dir.
     */
    private void deleteFiles(File dir) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete removes a directory only
                // when it is empty; the result of each delete is ignored.
                deleteFiles(file);
            }
            file.delete();
        }
    }


    @OnClick({R.id.item_common_set, R.id.item_change_password, R.id.item_check_new_version,
            R.id.item_ll_login_out, R.id.item_role_set, R.id.item_user_help,
            R.id.item_clean_data,R.id.imgLeftIcon,R.id.item_feedback_content})
    public void onViewClicked(View view) {
        // Stays null for actions handled in place, which then return before any activity is
        // started.
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.item_common_set:
                cls = UserSettingActivity.class;
                break;
            case R.id.item_change_password:
                cls = ChangePasswordActivity.class;
                break;
            case R.id.item_check_new_version:
                updateManager.checkUpdate();
                break;
            case R.id.item_role_set:
                cls = RoleManagerActivity.class;
                break;
            case R.id.item_user_help:
                cls = UserHelpActivity.class;
                break;
            case R.id.item_clean_data:
                deleteFiles(getCacheDir());
                T.show(this,"缓存清理成功",Toast.LENGTH_SHORT);
                break;
            case R.id.item_feedback_content://意见反馈
                cls = FeedBackActivity.class;
                break;
            case R.id.imgLeftIcon://返回
                finish();
                break;
            case R.id.item_ll_login_out://登出

                // Logout is asynchronous; the screen changes only in onLoginOutSuccess.
                mPresenter.loginOut();

                break;
        }

        if (cls == null)
            return;

        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void onLoginOutSuccess(LoginOutInfoEntity responseData) {
        // Opens MainActivity, then hands the closing step to AppManager.
        startActivity(new Intent(this,MainActivity.class));
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onLoginOutError(String error) {

        T.show(this,"登出失败，请检查网络状况后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void showProcessDialog(String message) {
        // Closes any dialog still showing, so only the newest one is visible.
        dismissProcessDialog();
        processDialog = new ProgressDialog(this);
        processDialog.setMessage(message);
        processDialog.show();
    }

    @Override
    public void dismissProcessDialog() {
        // processDialog is null before the first show, and a dialog that is not showing is not
        // dismissed.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter started in onCreate.
        mPresenter.onStop();
    }

}
