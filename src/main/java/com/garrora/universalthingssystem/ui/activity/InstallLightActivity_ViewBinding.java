/*
 * Connects an InstallLightActivity to its layout in the same way as the cover screen. The
 * constructor finds each required view by id under a root view and fills the activity's fields.
 * Clickable views get debounced listeners that call onClick or ChoosePic with the clicked view.
 * unbind, allowed only once, nulls those fields and detaches the listeners kept in the private
 * View fields.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Works only if InstallLightActivity exposes every field assigned here and the layout has every
 * referenced id.
 */
public class InstallLightActivity_ViewBinding implements Unbinder {
  private InstallLightActivity target;

  private View imgLeftIconView;

  private View txtLastMenuView;

  private View imgAddPic1View;

  private View imgAddPic2View;

  private View imgAddPic3View;

  private View llCameraView;

  @UiThread
  public InstallLightActivity_ViewBinding(InstallLightActivity target) {
    // The decor view is the search root, so this constructor only works after the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order and stop at the first missing or mistyped view, whose quoted
   * description names the field in the exception.
   */
  @UiThread
  public InstallLightActivity_ViewBinding(final InstallLightActivity target, View source) {
    this.target = target;

    View view;
    // The back icon and the last-menu text both route to onClick with the view passed in, unlike
    // the cover screen, so onClick must branch on which view was tapped.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // Debouncing ignores a repeat click until the main thread re-enables clicks, so one quick
    // double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without listeners are found and cast in one step and not kept in this binding.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", EditText.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'radio2'", RadioButton.class);
    target.txtPoleId = Utils.findRequiredViewAsType(source, R.id.txt_pole_id, "field 'txtPoleId'", EditText.class);
    target.txtAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_area_detail, "field 'txtAreaDetail'", TextView.class);
    target.imgAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_area_detail, "field 'imgAreaDetail'", ImageView.class);
    target.layoutAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_area_detail, "field 'layoutAreaDetail'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", EditText.class);
    target.btnGetCoversLatLng = Utils.findRequiredViewAsType(source, R.id.btn_getCoversLatLng, "field 'btnGetCoversLatLng'", Button.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    // Three picture slots plus the camera layout share ChoosePic; the clicked view p0 is what
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'ChoosePic'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    imgAddPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'ChoosePic'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    imgAddPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'ChoosePic'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    imgAddPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.layoutEnvironment = Utils.findRequiredViewAsType(source, R.id.layout_environment, "field 'layoutEnvironment'", LinearLayout.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    // The whole camera layout takes taps, so ChoosePic receives the layout, not the camera text
    // inside it.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'ChoosePic'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
  }

  /**
   * Overriding classes must call this method so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstallLightActivity target = this.target;
    // Throws on a second call because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, with or without a listener, so the activity drops
    // every bound view.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtDeviceId = null;
    target.radio1 = null;
    target.radio2 = null;
    target.txtPoleId = null;
    target.txtAreaDetail = null;
    target.imgAreaDetail = null;
    target.layoutAreaDetail = null;
    target.txtLocation = null;
    target.btnGetCoversLatLng = null;
    target.txtCompany = null;
    target.layoutCompany = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.layoutPicture = null;
    target.txtRemarks = null;
    target.txtTips = null;
    target.btnUpload = null;
    target.txtAssetNo = null;
    target.txtEnvironment = null;
    target.layoutEnvironment = null;
    target.txtInstallPos = null;
    target.txtDeviceName = null;
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Detaching the listeners breaks the link from each view back to the activity, which each
    // anonymous listener captures. The stored views are then dropped.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    imgAddPic1View.setOnClickListener(null);
    imgAddPic1View = null;
    imgAddPic2View.setOnClickListener(null);
    imgAddPic2View = null;
    imgAddPic3View.setOnClickListener(null);
    imgAddPic3View = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
