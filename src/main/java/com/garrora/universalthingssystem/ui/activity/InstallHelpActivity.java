/*
 * A help screen that shows a fixed title and the img_help image, hides both header menus, and
 * closes itself when the left header icon is tapped.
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

public class InstallHelpActivity extends BaseActivity {
  @BindView(R.id.imgLeftIcon)
  ImageView imgLeftIcon;
  @BindView(R.id.txt_lastMenu)
  TextView txtLastMenu;
  @BindView(R.id.textTitle)
  TextView textTitle;
  @BindView(R.id.txt_rightMenu)
  TextView txtRightMenu;
  @BindView(R.id.img_help)
  ImageView imgHelp;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_install_help);
    // Binding has to come after setContentView, or the view lookups find nothing and throw.
    ButterKnife.bind(this);
    //设置标题
    textTitle.setText("报装帮助");
    // txtLastMenu is still bound to Exit, but a GONE view takes no taps, so only imgLeftIcon
    // closes the screen here.
    txtLastMenu.setVisibility(View.GONE);
    txtRightMenu.setVisibility(View.GONE);
  }
  @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
  public void Exit(View v){
    finish();
  }

}
