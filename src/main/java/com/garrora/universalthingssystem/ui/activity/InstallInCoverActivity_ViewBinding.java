/*
 * Connects an InstallInCoverActivity to its layout: the constructor finds each required view by
 * resource id under a root view, stores it in the matching activity field, and attaches debounced
 * click listeners that forward to killMyself or ChoosePic. unbind reverses this by nulling every
 * activity field and detaching those listeners. The binding must be built on the UI thread once
 * the root holds every listed id, and unbind may run only once. The private View fields are the
 * state the two methods share, letting unbind reach the clickable views after the activity fields
 * are cleared.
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

public class InstallInCoverActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses null to detect a second call.
   */
  private InstallInCoverActivity target;

  /**
   * Each private View field keeps a view that received a click listener, so unbind can detach that
   * listener without reading the activity's fields, which it clears first.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  private View imgAddPic1View;

  private View imgAddPic2View;

  private View imgAddPic3View;

  private View imgAddPic4View;

  private View ivScanLockNoView;

  private View llCameraView;

  @UiThread
  public InstallInCoverActivity_ViewBinding(InstallInCoverActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already
    // contain every id looked up below, or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order; if any id is missing or its view has the wrong class, Utils throws an
   * exception whose message is the quoted description, and the views after it stay unbound.
   */
  @UiThread
  public InstallInCoverActivity_ViewBinding(final InstallInCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is also
    // needed for the click listener; castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'killMyself'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a fast double tap on the back icon calls killMyself once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.killMyself();
      }
    });
    // The text next to the back icon closes the screen too, through the same killMyself call, so
    // both controls behave the same way.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'killMyself'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.killMyself();
      }
    });
    // Views that only need a field and no listener are found and cast in one call and are not kept
    // in this binding.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtWellMark = Utils.findRequiredViewAsType(source, R.id.txt_well_mark, "field 'txtWellMark'", EditText.class);
    target.txtWellKind = Utils.findRequiredViewAsType(source, R.id.txt_well_kind, "field 'txtWellKind'", TextView.class);
    target.imgWellKind = Utils.findRequiredViewAsType(source, R.id.img_well_kind, "field 'imgWellKind'", ImageView.class);
    target.layoutWellKind = Utils.findRequiredViewAsType(source, R.id.layout_well_kind, "field 'layoutWellKind'", LinearLayout.class);
    target.txtCoversKind = Utils.findRequiredViewAsType(source, R.id.txt_covers_kind, "field 'txtCoversKind'", TextView.class);
    target.imgCoversKind = Utils.findRequiredViewAsType(source, R.id.img_covers_kind, "field 'imgCoversKind'", ImageView.class);
    target.layoutCoversKind = Utils.findRequiredViewAsType(source, R.id.layout_covers_kind, "field 'layoutCoversKind'", LinearLayout.class);
    target.txtWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_well_area_detail, "field 'txtWellAreaDetail'", TextView.class);
    target.imgWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_well_area_detail, "field 'imgWellAreaDetail'", ImageView.class);
    target.layoutWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_well_area_detail, "field 'layoutWellAreaDetail'", LinearLayout.class);
    target.txtCoversLocation = Utils.findRequiredViewAsType(source, R.id.txt_covers_location, "field 'txtCoversLocation'", EditText.class);
    target.btnGetCoversLatLng = Utils.findRequiredViewAsType(source, R.id.btn_getCoversLatLng, "field 'btnGetCoversLatLng'", Button.class);
    target.txtWellManager = Utils.findRequiredViewAsType(source, R.id.txt_well_manager, "field 'txtWellManager'", TextView.class);
    target.layoutWellManager = Utils.findRequiredViewAsType(source, R.id.layout_well_manager, "field 'layoutWellManager'", LinearLayout.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.imgEnvironment = Utils.findRequiredViewAsType(source, R.id.img_environment, "field 'imgEnvironment'", ImageView.class);
    target.layoutEnvironment = Utils.findRequiredViewAsType(source, R.id.layout_environment, "field 'layoutEnvironment'", LinearLayout.class);
    target.radioCircle = Utils.findRequiredViewAsType(source, R.id.radio_circle, "field 'radioCircle'", RadioButton.class);
    target.radioRectangle = Utils.findRequiredViewAsType(source, R.id.radio_rectangle, "field 'radioRectangle'", RadioButton.class);
    target.txtDiameter = Utils.findRequiredViewAsType(source, R.id.txt_diameter, "field 'txtDiameter'", EditText.class);
    target.llShapeCircle = Utils.findRequiredViewAsType(source, R.id.ll_shape_circle, "field 'llShapeCircle'", LinearLayout.class);
    target.txtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'txtLength'", EditText.class);
    target.txtWidth = Utils.findRequiredViewAsType(source, R.id.txt_width, "field 'txtWidth'", EditText.class);
    target.llShapeRectangle = Utils.findRequiredViewAsType(source, R.id.ll_shape_rectangle, "field 'llShapeRectangle'", LinearLayout.class);
    // All four picture slots, the scan icon and the camera layout share ChoosePic; the handler
    // gets the clicked view as p0 and must tell the slots apart from it.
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
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'ChoosePic'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    imgAddPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    // The field name and the resource id differ here (txt_covers_size against txt_cover_size); a
    // layout change must keep the id, not the field name.
    target.txt_covers_size = Utils.findRequiredViewAsType(source, R.id.txt_cover_size, "field 'txt_covers_size'", EditText.class);
    target.etItemLockNo = Utils.findRequiredViewAsType(source, R.id.et_item_lock_no, "field 'etItemLockNo'", EditText.class);
    // The lock-number scan icon goes to ChoosePic as well, not to a separate handler, so ChoosePic
    // must recognize this view among the picture views.
    view = Utils.findRequiredView(source, R.id.iv_scan_lock_no, "field 'iv_scan_lock_no' and method 'ChoosePic'");
    target.iv_scan_lock_no = Utils.castView(view, R.id.iv_scan_lock_no, "field 'iv_scan_lock_no'", ImageView.class);
    ivScanLockNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    // The whole camera layout is clickable, so a tap anywhere in it reaches ChoosePic with the
    // layout itself as p0.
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
   * Subclasses that override unbind must call this version, or the fields and listeners stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstallInCoverActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that fails partway counts as unbound.
    this.target = null;

    // Nulls every activity field set in the constructor, including views that had no listener, so
    // the activity no longer holds these views.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtWellMark = null;
    target.txtWellKind = null;
    target.imgWellKind = null;
    target.layoutWellKind = null;
    target.txtCoversKind = null;
    target.imgCoversKind = null;
    target.layoutCoversKind = null;
    target.txtWellAreaDetail = null;
    target.imgWellAreaDetail = null;
    target.layoutWellAreaDetail = null;
    target.txtCoversLocation = null;
    target.btnGetCoversLatLng = null;
    target.txtWellManager = null;
    target.layoutWellManager = null;
    target.txtEnvironment = null;
    target.imgEnvironment = null;
    target.layoutEnvironment = null;
    target.radioCircle = null;
    target.radioRectangle = null;
    target.txtDiameter = null;
    target.llShapeCircle = null;
    target.txtLength = null;
    target.txtWidth = null;
    target.llShapeRectangle = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.imgAddPic4 = null;
    target.layoutPicture = null;
    target.txtRemarks = null;
    target.btnUpload = null;
    target.txtInstallPos = null;
    target.txtDeviceName = null;
    target.txt_covers_size = null;
    target.etItemLockNo = null;
    target.iv_scan_lock_no = null;
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Each listener captures the activity; detaching it and dropping the stored view lets the view
    // hierarchy stop referencing the activity. Any view missing here would keep its listener.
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
    imgAddPic4View.setOnClickListener(null);
    imgAddPic4View = null;
    ivScanLockNoView.setOnClickListener(null);
    ivScanLockNoView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
