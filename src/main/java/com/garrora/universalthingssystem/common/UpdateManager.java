/*
 * Checks the server for a newer build. checkUpdate starts an UpdateAppPresenter request, and this
 * class, as its UpdateAppView, receives the reply. On success it compares the server's versionCode
 * with the installed one and may open a download dialog that hands the file URL to a browser. Both
 * outcomes stop the presenter first.
 */
package com.garrora.universalthingssystem.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.RetrofitHelper;
import com.garrora.universalthingssystem.http.entity.UpdataItem;
import com.garrora.universalthingssystem.http.presenter.UpdateAppPresenter;
import com.garrora.universalthingssystem.http.view.UpdateAppView;
import com.garrora.universalthingssystem.utils.T;

/**
 * 检查更新：向服务器查询最新版本，版本号大于当前 versionCode 时弹框提示下载。
 * isAuto 为 true（启动时自动检查）时，已是最新或检查失败都不提示；手动检查时给出提示。
 */
public class UpdateManager implements UpdateAppView {

    private static final String TAG = "UpdateManager";

    private Context mContext;
    private boolean isAuto;
    private UpdateAppPresenter mPresenter;

    public UpdateManager(Context context, boolean isAuto) {
        this.mContext = context;
        this.isAuto = isAuto;
    }

    public void checkUpdate() {
        // 每次检查用新的 presenter，结果返回后即停止
        mPresenter = new UpdateAppPresenter(mContext);
        // The presenter must be created and have this view attached before the request is sent, so
        // the reply has somewhere to go.
        mPresenter.onCreate();
        mPresenter.attachView(this);
        mPresenter.getAppUpdateMessage(RetrofitHelper.getInstance(mContext).getServer(),
                mContext.getString(R.string.app_name));
    }

    @Override
    public void onGetUpdateMessageSuccess(UpdataItem entity) {
        // The presenter is stopped before the result is acted on, so it is not reused; the next
        // check makes a new one.
        mPresenter.onStop();
        // The server version must be strictly greater. With 12 installed, server 13 opens the
        // dialog; server 12 shows the up-to-date toast only for a manual check and nothing for an
        // automatic one.
        if (entity.getVersionCode() > getVersionCode()) {
            showUpdateDialog(entity);
        } else if (!isAuto) {
            T.showShort(mContext, "已是最新版本");
        }
    }

    @Override
    public void onGetUpdateMessageFailed(String errorMsg) {
        mPresenter.onStop();
        Log.e(TAG, "onGetUpdateMessageFailed: " + errorMsg);
        if (!isAuto) {
            T.showShort(mContext, "检查更新失败：" + errorMsg);
        }
    }

    private void showUpdateDialog(final UpdataItem entity) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage("最新版本：V" + entity.getVersionName() + "，是否下载更新？")
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 交给浏览器下载安装包（downloadUrl 为服务器上的相对路径）
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BASE_URL + entity.getDownloadUrl()));
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 当前安装的 versionCode，取不到时为 0
     */
    private int getVersionCode() {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With 0 as the fallback, any positive server versionCode counts as newer.
            return 0;
        }
    }
}
