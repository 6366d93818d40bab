/*
 * Connects the views of a well-cover installation form to the fields of an InstallCoverActivity
 * and routes their clicks to two activity methods. The constructor looks up each view by id under
 * a root view, casts it and stores it in the matching activity field. For seven views it also
 * attaches a debouncing click listener. The back icon and the last-menu text both call killMyself.
 * The four picture slots and the camera row call ChoosePic with the clicked view. The class keeps
 * its own references to those seven views so that unbind can detach their listeners after clearing
 * all the activity fields. The binding is built once after the layout is inflated and can be
 * unbound only once.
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

public class InstallCoverActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That state is what makes a second unbind throw instead of running twice.
   */
  private InstallCoverActivity target;

  /**
   * Together with the six fields below, these are the views that carry listeners. They are stored
   * separately because unbind nulls the activity's copies before removing the listeners.
   */
  private View imgLeftIconClick;
  private View txtLastMenuClick;
  private View imgAddPic1Click;
  private View imgAddPic2Click;
  private View imgAddPic3Click;
  private View imgAddPic4Click;
  private View llCameraClick;

  @UiThread
  public InstallCoverActivity_ViewBinding(InstallCoverActivity target) {
    // Searches the whole window through the decor view. This only works once the activity's layout
    // has been set, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallCoverActivity_ViewBinding(final InstallCoverActivity target, View source) {
    this.target = target;

    View view;
    // The description mentions killMyself because that method, not onClick, handles this view. A
    // missing id makes this lookup throw with that text.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'killMyself'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconClick = view;
    // Debouncing drops a repeated tap that arrives before the first one is processed, so
    // killMyself is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed here, unlike the ChoosePic handlers, so both back
        // controls behave the same.
        target.killMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'killMyself'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.killMyself();
      }
    });
    // Views without listeners are found and type-checked in one call. Their references live only
    // in the activity.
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
    // The two radio buttons and the circle and rectangle rows are only bound here. Switching
    // between the shapes is not wired by this class.
    target.radioCircle = Utils.findRequiredViewAsType(source, R.id.radio_circle, "field 'radioCircle'", RadioButton.class);
    target.radioRectangle = Utils.findRequiredViewAsType(source, R.id.radio_rectangle, "field 'radioRectangle'", RadioButton.class);
    target.txtDiameter = Utils.findRequiredViewAsType(source, R.id.txt_diameter, "field 'txtDiameter'", EditText.class);
    target.llShapeCircle = Utils.findRequiredViewAsType(source, R.id.ll_shape_circle, "field 'llShapeCircle'", LinearLayout.class);
    target.txtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'txtLength'", EditText.class);
    target.txtWidth = Utils.findRequiredViewAsType(source, R.id.txt_width, "field 'txtWidth'", EditText.class);
    target.llShapeRectangle = Utils.findRequiredViewAsType(source, R.id.ll_shape_rectangle, "field 'llShapeRectangle'", LinearLayout.class);
    // Each of the four picture slots is bound with the same ChoosePic handler. ChoosePic receives
    // the tapped ImageView, so it can tell which slot was chosen.
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'ChoosePic'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    imgAddPic1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged. A slot's identity reaches ChoosePic only
        // through this argument.
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'ChoosePic'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    imgAddPic2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'ChoosePic'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    imgAddPic3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'ChoosePic'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    imgAddPic4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    // This layout holds the picture slots but gets no listener. Only the individual slots respond
    // to taps.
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
    // The lock button is bound as a plain field, so any click handling for it has to be attached
    // outside this class.
    target.btnGetLock = Utils.findRequiredViewAsType(source, R.id.btn_get_lock, "field 'btnGetLock'", Button.class);
    target.llLockId = Utils.findRequiredViewAsType(source, R.id.ll_lock_id, "field 'llLockId'", LinearLayout.class);
    target.llAddLock = Utils.findRequiredViewAsType(source, R.id.ll_add_lock, "field 'llAddLock'", LinearLayout.class);
    // Unlike the picture slots, the upload button gets no listener from this binding.
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    // The field name and the layout id differ. The lookup uses R.id.txt_cover_size, so renaming
    // the field does not change which view is found.
    target.txt_covers_size = Utils.findRequiredViewAsType(source, R.id.txt_cover_size, "field 'txt_covers_size'", EditText.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    // The camera row is a LinearLayout and shares ChoosePic with the picture slots. ChoosePic
    // therefore also receives this container as its argument.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'ChoosePic'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field first. The null check then turns any
    // repeated unbind into an IllegalStateException, not a NullPointerException on the listener
    // views below.
    InstallCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor assigned, including the seven clickable views, so
    // the activity no longer holds the inflated views. Reading any of them after this returns
    // null.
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
    target.txtInstallPos = null;
    target.txtDeviceName = null;
    target.txt_covers_size = null;
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Detaches listeners through the references kept by this class, since the matching activity
    // fields were nulled above. Each reference is cleared right after its listener is removed.
    imgLeftIconClick.setOnClickListener(null);
    imgLeftIconClick = null;
    txtLastMenuClick.setOnClickListener(null);
    txtLastMenuClick = null;
    imgAddPic1Click.setOnClickListener(null);
    imgAddPic1Click = null;
    imgAddPic2Click.setOnClickListener(null);
    imgAddPic2Click = null;
    imgAddPic3Click.setOnClickListener(null);
    imgAddPic3Click = null;
    imgAddPic4Click.setOnClickListener(null);
    imgAddPic4Click = null;
    // The camera row is cleaned up last, in the same way as the picture slots, because it also had
    // a ChoosePic listener attached.
    llCameraClick.setOnClickListener(null);
    llCameraClick = null;
  }
}
