/*
 * Connects InstallNormalActivity's fields to the views in its layout, sends clicks on four of
 * those views to the activity's onClick method, and undoes all of this when unbind is called. Each
 * constructor fills the target's fields by looking up views inside a source view, so the layout
 * must already be inflated when it runs. The four clickable views are also stored in the view…
 * fields, which lets unbind remove their listeners after it has cleared the target's fields. A
 * binding can be used only once: after unbind has run, a second call throws.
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

public class InstallNormalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and that is how it spots a
   * repeated call.
   */
  private InstallNormalActivity target;

  /**
   * Kept only so unbind can remove the click listener from the view bound to imgLeftIcon. The
   * other three view fields do the same job for txtLastMenu, btnUpload and llCamera.
   */
  private View view2131296612;

  private View view2131297478;

  private View view2131296356;

  private View view2131296887;

  @UiThread
  public InstallNormalActivity_ViewBinding(InstallNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallNormalActivity_ViewBinding(final InstallNormalActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used for both the cast field and the listener, so the
    // field and the click handler refer to the same object.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share target.onClick, so that method must tell them apart by
        // the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need only a field, without a click handler, are found and cast in a single call.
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
    // Like imgLeftIcon, btnUpload gets both a field and the shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296356 = view;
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
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    // llCamera is the last view that gets a listener, and its reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onClick'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    view2131296887 = view;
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
    // A local copy keeps the target reachable, so its fields can still be cleared after
    // this.target is set to null.
    InstallNormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as spent before any other work is done.
    this.target = null;

    // After this point, each bound field in the activity reads null, so any activity code that
    // runs after unbind must not rely on them.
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
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Each listener captures the target activity, so the listeners are removed so the views no
    // longer hold a path back to it. This relies on the constructor having finished, because these
    // fields are set only there.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
