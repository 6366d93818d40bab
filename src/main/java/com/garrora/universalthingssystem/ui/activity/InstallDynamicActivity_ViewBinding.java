/*
 * Connects the install-dynamic screen's layout to its activity by looking up each view by id,
 * casting it to the field's declared type and storing it in that field, and by sending clicks on
 * four views to the activity's onClick. The constructor does all lookups in one pass. Each
 * clickable view is also kept in a private field here, so that unbind can detach its listener
 * after the activity's fields are nulled. unbind must run at most once per binding, because
 * this.target doubles as the "still bound" flag.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class InstallDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and then used as the signal that the bindings are already cleared.
   */
  private InstallDynamicActivity target;

  /**
   * Holds the same View as target.imgLeftIcon. It is kept separately because unbind nulls the
   * activity's field before it removes the listener.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  private View btnUploadView;

  private View llCameraView;

  @UiThread
  public InstallDynamicActivity_ViewBinding(InstallDynamicActivity target) {
    // Searches the whole window's decor view for the ids. The layout must already have been set
    // with setContentView, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallDynamicActivity_ViewBinding(final InstallDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not under source. The
    // description string is used only to name the missing field and method in that message.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout/type mismatch fails here
    // instead of later in the activity.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // The debouncing listener forwards the tapped view to target.onClick. Because all four
    // clickable views share that one method, onClick has to tell them apart by the view's id.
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
    // For views that have no click handler, lookup and cast are done in one call. The same
    // missing-id and wrong-type failures apply.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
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
    // The upload button gets the same pattern as the header views: a required lookup, a cast, its
    // own saved view and a debounced forward to onClick.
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
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    target.ll_enum_container = Utils.findRequiredViewAsType(source, R.id.ll_enum_container, "field 'll_enum_container'", LinearLayout.class);
    target.ll_unit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'll_unit'", LinearLayout.class);
    target.ll_deviceNo_container = Utils.findRequiredViewAsType(source, R.id.ll_deviceNo_container, "field 'll_deviceNo_container'", LinearLayout.class);
    target.ll_normal_container = Utils.findRequiredViewAsType(source, R.id.ll_normal_container, "field 'll_normal_container'", LinearLayout.class);
    target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
    target.ll_pic_container = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'll_pic_container'", LinearLayout.class);
    // The click is attached to the ll_camera container, not to txtCamera inside it. A tap anywhere
    // in that layout reaches onClick with the container as the view.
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
    // Copied into a local first, because the field is cleared on the next line and the activity's
    // fields are then nulled through this local.
    InstallDynamicActivity target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views. Any use of these
    // fields after unbind sees null.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtAssetNo = null;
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
    target.mTxtPhone = null;
    target.txtDeviceName = null;
    target.ll_enum_container = null;
    target.ll_unit = null;
    target.ll_deviceNo_container = null;
    target.ll_normal_container = null;
    target.rv_pic_list = null;
    target.ll_pic_container = null;
    target.llCamera = null;
    target.txtCamera = null;

    // The anonymous listeners capture target. Removing them through the saved views cuts the link
    // from the views back to the activity, and then the saved references are dropped too.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
