/*
 * Binds the install activity's layout views to its fields, and sends taps on six of them to the
 * activity's single onClick(View) handler, following ButterKnife's Unbinder contract. The
 * constructor finds each view by resource id under the given root, casts it to the declared widget
 * type and stores it in the target. findRequiredView throws if an id is absent, so the layout must
 * contain every id listed here. The six clickable views are also kept in private fields so unbind
 * can detach their listeners. unbind clears the target's fields and those listeners, and may run
 * only once.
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

public class InstallSafeEleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private InstallSafeEleActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still reach them
   * after it has nulled the target's references.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  private View btnUploadView;

  private View btnGetBlueToothNoView;

  private View ivScanBtnView;

  private View llCameraView;

  @UiThread
  public InstallSafeEleActivity_ViewBinding(InstallSafeEleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallSafeEleActivity_ViewBinding(final InstallSafeEleActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener use two steps, find then cast, so the raw view
    // can also be kept for unbind. The description string appears in the exception thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable task runs
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so one onClick in the activity receives all six
        // sources and can tell them apart by the view it gets.
        target.onClick(p0);
      }
    });
    // Same find, cast, keep and listen sequence as for imgLeftIcon; the back text shares the
    // single onClick handler.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views need one combined find-and-cast, no listener and no private copy. A view
    // of the wrong widget type makes the cast throw.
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
    // Third of the six click sources; a tap passes the upload button to onClick.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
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
    // The button has a listener, while the EditText bound just above it has none.
    view = Utils.findRequiredView(source, R.id.btn_getBlueToothNo, "field 'btnGetBlueToothNo' and method 'onClick'");
    target.btnGetBlueToothNo = Utils.castView(view, R.id.btn_getBlueToothNo, "field 'btnGetBlueToothNo'", Button.class);
    btnGetBlueToothNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan icon is an ImageView but is wired for clicks like the buttons.
    view = Utils.findRequiredView(source, R.id.iv_scan_btn, "field 'iv_scan_btn' and method 'onClick'");
    target.iv_scan_btn = Utils.castView(view, R.id.iv_scan_btn, "field 'iv_scan_btn'", ImageView.class);
    ivScanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    target.txtSaveEleNo = Utils.findRequiredViewAsType(source, R.id.txt_save_ele_no, "field 'txtSaveEleNo'", EditText.class);
    target.txtSaveCount = Utils.findRequiredViewAsType(source, R.id.txt_save_count, "field 'txtSaveCount'", EditText.class);
    // A LinearLayout is made clickable here, so a tap anywhere on the row reaches onClick with the
    // layout as the view.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onClick'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraView = view;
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
    InstallSafeEleActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently, because target is
    // already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the bindings as released even if a later step
    // throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the view tree can
    // be collected while the activity object lives on.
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
    target.txtSaveEleNo = null;
    target.txtSaveCount = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Each listener holds a reference to target, so removing the listeners cuts the link from the
    // views back to the activity.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnGetBlueToothNoView.setOnClickListener(null);
    btnGetBlueToothNoView = null;
    ivScanBtnView.setOnClickListener(null);
    ivScanBtnView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
