/*
 * Binds the views of ReInstallBlueDoorActivity's layout to that activity's fields, wires five of
 * them to its click handler, and undoes both on request. The two-argument constructor finds each
 * id under a root view, casts it to the field's widget type and stores it on the target. Views
 * that also take clicks are kept in this object's own fields as well. unbind may run only once: it
 * clears the activity's fields first and then removes the listeners through those kept references.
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

public class ReInstallBlueDoorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private ReInstallBlueDoorActivity target;

  /**
   * Kept apart from target.imgLeftIcon because unbind nulls the activity's fields before removing
   * listeners, so this is the reference left to detach the listener through. The other four View
   * fields below serve the same purpose for their views.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  private View btnUploadView;

  private View btnGetBlueToothNoView;

  private View llCameraView;

  @UiThread
  public ReInstallBlueDoorActivity_ViewBinding(ReInstallBlueDoorActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReInstallBlueDoorActivity_ViewBinding(final ReInstallBlueDoorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error. castView then throws if the view found is not an
    // ImageView. A failure partway leaves the fields bound so far assigned on target.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // The debouncing listener drops further clicks until it re-enables itself after the current
    // event has been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views in this binding forward to the same onClick and pass the view
        // that was tapped, so onClick has to tell them apart, for example by id: a tap on
        // btn_upload arrives as onClick(the btnUpload view).
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here the views are only looked up and cast, with no listener. findRequiredViewAsType
    // combines the find and the cast and throws the same way when the id is missing or the type
    // differs.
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
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.layoutCollectionUnitID = Utils.findRequiredViewAsType(source, R.id.layout_collectionUnitID, "field 'layoutCollectionUnitID'", LinearLayout.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    target.etAlarmNo = Utils.findRequiredViewAsType(source, R.id.et_alarmNo, "field 'etAlarmNo'", EditText.class);
    // Unlike the button with a similar name below, txt_getBlueToothNo is cast to EditText, so the
    // layout must declare that id as an EditText or a subclass, or the cast throws.
    target.txtBlueToothNo = Utils.findRequiredViewAsType(source, R.id.txt_getBlueToothNo, "field 'txtBlueToothNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getBlueToothNo, "field 'btnGetBlueToothNo' and method 'onClick'");
    target.btnGetBlueToothNo = Utils.castView(view, R.id.btn_getBlueToothNo, "field 'btnGetBlueToothNo'", Button.class);
    btnGetBlueToothNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onClick'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReInstallBlueDoorActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before any clearing, so the check above trips on any later call.
    this.target = null;

    // Dropping all 34 view references means these fields no longer keep the activity's old view
    // tree reachable.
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
    target.layoutCollectionUnitID = null;
    target.txtDeviceName = null;
    target.etAlarmNo = null;
    target.txtBlueToothNo = null;
    target.btnGetBlueToothNo = null;
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Removing the listener releases the listener object, which holds the final target captured in
    // the constructor. Nulling the kept view then releases the view itself. This step must use the
    // kept fields, because target.imgLeftIcon and the rest are already null here.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnGetBlueToothNoView.setOnClickListener(null);
    btnGetBlueToothNoView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
