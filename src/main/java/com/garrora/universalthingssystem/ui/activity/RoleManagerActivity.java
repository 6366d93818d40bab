/*
 * Shows a permissions screen: after binding views it fills in the title, the saved user name and a
 * list of the user's areas read from the login record stored through SPUtils. Both back controls
 * close it.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleManagerActivity extends BaseActivity{

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_userName)
    TextView txtUserName;
    @BindView(R.id.txt_right_area)
    TextView txtRightArea;

    //用户可操作区域
    List<LoginInfoEntity.DataBean.LoginInfoBean.AreasBean> areasBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_manager);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since init writes to the bound views.
        init();


    }

    private void init(){
        textTitle.setText("权限管理");
        txtUserName.setText(SPUtils.getString("useName"));

        areasBean = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // With no stored record the list stays empty, so the area text is set to an empty string.
        LoginInfoEntity entity = SPUtils.get("userItem",LoginInfoEntity.class,null);
        if (entity!=null){
            areasBean = entity.getData().getLoginInfo().getAreas();
        }
        // A record whose area list is null returns here and leaves the area text unchanged.
        if (areasBean == null){
            return;
        }

        // Each area name is followed by a newline, so areas A and B give "A\nB\n" with a trailing
        // line break.
        for (LoginInfoEntity.DataBean.LoginInfoBean.AreasBean item : areasBean){
            sb.append(item.getAreaName());
            sb.append("\n");
        }
        txtRightArea.setText(sb.toString());
    }


    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }

}
