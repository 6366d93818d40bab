/*
 * Binds the views of ReInstallCoverActivity's layout onto that activity's fields, attaches click
 * handlers to seven of them, and reverses both in unbind. The back icon and the text beside it
 * call killMyself with no argument. Four picture slots and the camera row all call ChoosePic with
 * the tapped view. Each clickable view is also kept in a field of this object, because unbind
 * nulls the activity's 52 view fields first and then detaches listeners through those kept
 * references. Binding needs the layout to be in place, and unbind may run only once.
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

public class ReInstallCoverActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views. unbind sets this to null, and a later unbind call
   * detects that and throws.
   */
  private ReInstallCoverActivity target;

  /**
   * This field and the six View fields after it exist only so unbind can still reach the clickable
   * views after target's fields have been nulled.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  /**
   * One kept reference per picture slot. Only four slots, img_add_pic1 to img_add_pic4, are bound
   * in this layout.
   */
  private View imgAddPic1View;

  private View imgAddPic2View;

  private View imgAddPic3View;

  private View imgAddPic4View;

  private View llCameraView;

  @UiThread
  public ReInstallCoverActivity_ViewBinding(ReInstallCoverActivity target) {
    // Binds against the window's decor view, so it must run after the activity has set its content
    // view, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReInstallCoverActivity_ViewBinding(final ReInstallCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted description names the field
    // and the handler in that message. castView throws if the view is not an ImageView. An
    // exception partway leaves earlier fields already assigned on target.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'killMyself'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // event, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // killMyself takes no view, so the back icon and txtLastMenu behave identically, and the
        // clicked view is not passed on.
        target.killMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'killMyself'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.killMyself();
      }
    });
    // The views from here to the first picture slot are only found and cast, with no listener.
    // findRequiredViewAsType throws if an id is missing or the widget type differs.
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
    // The two radio buttons and the two shape containers (ll_shape_circle holding the diameter
    // field, ll_shape_rectangle holding length and width) are only bound here. Nothing in this
    // class connects a radio selection to either container.
    target.radioCircle = Utils.findRequiredViewAsType(source, R.id.radio_circle, "field 'radioCircle'", RadioButton.class);
    target.radioRectangle = Utils.findRequiredViewAsType(source, R.id.radio_rectangle, "field 'radioRectangle'", RadioButton.class);
    target.txtDiameter = Utils.findRequiredViewAsType(source, R.id.txt_diameter, "field 'txtDiameter'", EditText.class);
    target.llShapeCircle = Utils.findRequiredViewAsType(source, R.id.ll_shape_circle, "field 'llShapeCircle'", LinearLayout.class);
    target.txtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'txtLength'", EditText.class);
    target.txtWidth = Utils.findRequiredViewAsType(source, R.id.txt_width, "field 'txtWidth'", EditText.class);
    target.llShapeRectangle = Utils.findRequiredViewAsType(source, R.id.ll_shape_rectangle, "field 'llShapeRectangle'", LinearLayout.class);
    // ChoosePic receives the tapped view, and five views feed into it (four slots and ll_camera),
    // so it has to branch on which one fired. For example, tapping img_add_pic3 arrives as
    // ChoosePic(the imgAddPic3 view).
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'ChoosePic'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    imgAddPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ChoosePic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'ChoosePic'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    imgAddPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ChoosePic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'ChoosePic'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    imgAddPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ChoosePic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'ChoosePic'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    imgAddPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ChoosePic(clicked);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    target.tvAddAlarm = Utils.findRequiredViewAsType(source, R.id.tv_add_alarm, "field 'tvAddAlarm'", TextView.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", EditText.class);
    target.llAddAlarm = Utils.findRequiredViewAsType(source, R.id.ll_add_alarm, "field 'llAddAlarm'", LinearLayout.class);
    target.tvAddEnv = Utils.findRequiredViewAsType(source, R.id.tv_add_env, "field 'tvAddEnv'", TextView.class);
    target.txtDevice2Id = Utils.findRequiredViewAsType(source, R.id.txt_device2_id, "field 'txtDevice2Id'", EditText.class);
    target.llAddEnv = Utils.findRequiredViewAsType(source, R.id.ll_add_env, "field 'llAddEnv'", LinearLayout.class);
    target.tvAddLock = Utils.findRequiredViewAsType(source, R.id.tv_add_lock, "field 'tvAddLock'", TextView.class);
    target.txtLockId = Utils.findRequiredViewAsType(source, R.id.txt_lock_id, "field 'txtLockId'", EditText.class);
    // btnGetLock, like btnGetCoversLatLng above, is bound without a listener, so this class
    // attaches no click handling to either button.
    target.btnGetLock = Utils.findRequiredViewAsType(source, R.id.btn_get_lock, "field 'btnGetLock'", Button.class);
    target.llLockId = Utils.findRequiredViewAsType(source, R.id.ll_lock_id, "field 'llLockId'", LinearLayout.class);
    target.llAddLock = Utils.findRequiredViewAsType(source, R.id.ll_add_lock, "field 'llAddLock'", LinearLayout.class);
    // btn_upload is bound as a plain field here, with no listener, unlike the other screen's
    // binding that routes it to onClick.
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.txtCoverSize = Utils.findRequiredViewAsType(source, R.id.txt_cover_size, "field 'txtCoverSize'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    // ll_camera is a LinearLayout yet goes to the same ChoosePic as the image slots. ChoosePic
    // therefore gets a LinearLayout in this case and cannot assume every view it receives is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'ChoosePic'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ChoosePic(clicked);
      }
    });
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReInstallCoverActivity target = this.target;
    // A repeated call sees the null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call even if the
    // steps below have not finished.
    this.target = null;

    // Nulls all 52 view fields on the activity, so they no longer reach the old view hierarchy.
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
    target.tvAddAlarm = null;
    target.txtDeviceId = null;
    target.llAddAlarm = null;
    target.tvAddEnv = null;
    target.txtDevice2Id = null;
    target.llAddEnv = null;
    target.tvAddLock = null;
    target.txtLockId = null;
    target.btnGetLock = null;
    target.llLockId = null;
    target.llAddLock = null;
    target.btnUpload = null;
    target.txtCoverSize = null;
    target.mTxtPhone = null;
    target.txtInstallPos = null;
    target.txtDeviceName = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Each listener holds the final target captured in the constructor, so clearing it drops that
    // reference. The kept view is then nulled as well. These kept fields are required here because
    // target.imgLeftIcon and the rest were nulled just above.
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
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
