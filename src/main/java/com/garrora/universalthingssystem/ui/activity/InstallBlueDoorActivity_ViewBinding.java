/*
 * Connects the views of an installation form to the fields of an InstallBlueDoorActivity and sends
 * their clicks back to it. The constructor looks up each view by id in a root view, stores it in
 * the matching activity field and, for six of them, attaches a debouncing click listener that
 * calls the activity's onClick with the clicked view. It also keeps its own references to those
 * six views. unbind later clears every activity field and detaches those listeners. A binding is
 * built once after the layout is inflated and can be unbound only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class InstallBlueDoorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is how unbind detects a second
   * call.
   */
  private InstallBlueDoorActivity target;

  /**
   * This field and the five below hold the views that got click listeners. unbind uses them, not
   * the activity fields, to remove the listeners after it has already nulled the activity's
   * references.
   */
  private View imgLeftIconClick;
  private View txtLastMenuClick;
  private View btnUploadClick;
  private View btnGetBlueToothNoClick;
  private View ivScanBtnClick;
  private View llCameraClick;

  @UiThread
  public InstallBlueDoorActivity_ViewBinding(InstallBlueDoorActivity target) {
    // Uses the window's decor view as the root so that every id in the activity's content can be
    // found. setContentView must already have run, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallBlueDoorActivity_ViewBinding(final InstallBlueDoorActivity target, View source) {
    // Kept so that unbind can reach the activity later. The listeners below capture the final
    // parameter, not this field.
    this.target = target;

    View view;
    // Throws if the id is not in the hierarchy. The description string names the field and method,
    // so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    // Checks that the found view is an ImageView before storing it. The same instance is then kept
    // for listener cleanup.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconClick = view;
    // A debouncing listener ignores a further click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views go to this one handler, so the activity has to tell them apart
        // by the View it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no listener are found and cast in one step and are not kept here, because
    // unbind only has to null their fields.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
    target.txtCollectionUnitID = Utils.findRequiredViewAsType(source, R.id.txt_collectionUnitID, "field 'txtCollectionUnitID'", TextView.class);
    target.txtAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_area_detail, "field 'txtAreaDetail'", TextView.class);
    target.imgAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_area_detail, "field 'imgAreaDetail'", ImageView.class);
    target.layoutAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_area_detail, "field 'layoutAreaDetail'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", EditText.class);
    target.btnGetLatLng = Utils.findRequiredViewAsType(source, R.id.btn_getLatLng, "field 'btnGetLatLng'", Button.class);
    target.llGetLocation = Utils.findRequiredViewAsType(source, R.id.ll_getLocation, "field 'llGetLocation'", LinearLayout.class);
    target.txtManager = Utils.findRequiredViewAsType(source, R.id.txt_manager, "field 'txtManager'", TextView.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", LinearLayout.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.layoutEnvironmentr = Utils.findRequiredViewAsType(source, R.id.layout_environmentr, "field 'layoutEnvironmentr'", LinearLayout.class);
    target.imgAddPic1 = Utils.findRequiredViewAsType(source, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    target.imgAddPic2 = Utils.findRequiredViewAsType(source, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    target.imgAddPic3 = Utils.findRequiredViewAsType(source, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    target.imgAddPic4 = Utils.findRequiredViewAsType(source, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    target.imgAddPic5 = Utils.findRequiredViewAsType(source, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    // The upload button shares the same onClick entry point as the navigation views above.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.imgCollectionUnitID = Utils.findRequiredViewAsType(source, R.id.img_collectionUnitID, "field 'imgCollectionUnitID'", ImageView.class);
    target.layoutCollectionUnitID = Utils.findRequiredViewAsType(source, R.id.layout_collectionUnitID, "field 'layoutCollectionUnitID'", LinearLayout.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    target.txt_getBlueToothNo = Utils.findRequiredViewAsType(source, R.id.txt_getBlueToothNo, "field 'txt_getBlueToothNo'", EditText.class);
    target.et_alarmNo = Utils.findRequiredViewAsType(source, R.id.et_alarmNo, "field 'et_alarmNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getBlueToothNo, "field 'btnGetBlueToothNo' and method 'onClick'");
    target.btnGetBlueToothNo = Utils.castView(view, R.id.btn_getBlueToothNo, "field 'btnGetBlueToothNo'", Button.class);
    btnGetBlueToothNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_btn, "field 'iv_scan_btn' and method 'onClick'");
    target.iv_scan_btn = Utils.castView(view, R.id.iv_scan_btn, "field 'iv_scan_btn'", ImageView.class);
    ivScanBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    // The click target here is a LinearLayout container, not a button, so taps anywhere in that
    // row reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onClick'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of unbind still works
    // with the activity while a repeated call fails fast at the check below.
    InstallBlueDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views. Code that touches these fields
    // after unbind will hit null.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtAssetNo = null;
    target.txtCollectionUnitID = null;
    target.txtAreaDetail = null;
    target.imgAreaDetail = null;
    target.layoutAreaDetail = null;
    target.txtLocation = null;
    target.btnGetLatLng = null;
    target.llGetLocation = null;
    target.txtManager = null;
    target.layoutManager = null;
    target.txtEnvironment = null;
    target.layoutEnvironmentr = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.imgAddPic4 = null;
    target.imgAddPic5 = null;
    target.layoutPicture = null;
    target.textView4 = null;
    target.txtRemarks = null;
    target.btnUpload = null;
    target.txtInstallPos = null;
    target.imgCollectionUnitID = null;
    target.layoutCollectionUnitID = null;
    target.txtDeviceName = null;
    target.txt_getBlueToothNo = null;
    target.et_alarmNo = null;
    target.btnGetBlueToothNo = null;
    target.iv_scan_btn = null;
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Listeners are removed through the locally held views because the activity fields are already
    // null at this point. Each reference is then dropped as well.
    imgLeftIconClick.setOnClickListener(null);
    imgLeftIconClick = null;
    txtLastMenuClick.setOnClickListener(null);
    txtLastMenuClick = null;
    btnUploadClick.setOnClickListener(null);
    btnUploadClick = null;
    btnGetBlueToothNoClick.setOnClickListener(null);
    btnGetBlueToothNoClick = null;
    ivScanBtnClick.setOnClickListener(null);
    ivScanBtnClick = null;
    llCameraClick.setOnClickListener(null);
    llCameraClick = null;
  }
}
