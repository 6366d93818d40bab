/*
 * Wires an InstallLightBoxActivity to its layout. The constructor finds each required view by
 * resource id, casts it to the declared widget type and stores it in a field of the activity. It
 * also gives twelve of those views a debouncing click listener, and every listener forwards to the
 * activity's single onViewClicked method. Each view that gets a listener is also kept in a private
 * field here so unbind can detach it later. unbind reverses all of this and may succeed only once
 * per binding; both methods are marked for the UI thread.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class InstallLightBoxActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private InstallLightBoxActivity target;

  /**
   * This field and the eleven like it each keep one view that got a click listener, for example
   * the one found for R.id.imgLeftIcon here, so unbind can remove that listener without searching
   * the hierarchy again.
   */
  private View view2131296612;

  private View view2131297478;

  private View view2131297502;

  private View view2131296340;

  private View view2131296324;

  private View view2131296613;

  private View view2131296614;

  private View view2131296615;

  private View view2131296616;

  private View view2131296617;

  private View view2131296356;

  private View view2131296887;

  @UiThread
  public InstallLightBoxActivity_ViewBinding(InstallLightBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallLightBoxActivity_ViewBinding(final InstallLightBoxActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message when the id is not found, naming
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field name if the layout
    // uses another widget type.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
    // All listeners call the same target.onViewClicked, so the activity must tell clicks apart
    // from the passed view, for example by its id; the debouncing base class suppresses rapid
    // repeat clicks. The anonymous class captures the final target parameter, which keeps the
    // activity reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onViewClicked'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, not a click handler, are found and cast in one call and are
    // not kept here, since unbind has nothing to detach from them.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txtRightMenu' and method 'onViewClicked'");
    target.txtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The front and after lock sections below each bind an arrow image, a title, a row layout, an
    // input field and a button; only the two buttons are routed to onViewClicked.
    target.txtLightBoxAlarmNo = Utils.findRequiredViewAsType(source, R.id.txt_lightBoxAlarmNo, "field 'txtLightBoxAlarmNo'", EditText.class);
    target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.rlFrontLockNo = Utils.findRequiredViewAsType(source, R.id.rl_frontLockNo, "field 'rlFrontLockNo'", RelativeLayout.class);
    target.txtFrontLockNo = Utils.findRequiredViewAsType(source, R.id.txt_frontLockNo, "field 'txtFrontLockNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_frontLockNo, "field 'btnFrontLockNo' and method 'onViewClicked'");
    target.btnFrontLockNo = Utils.castView(view, R.id.btn_frontLockNo, "field 'btnFrontLockNo'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFrontLock = Utils.findRequiredViewAsType(source, R.id.ll_front_lock, "field 'llFrontLock'", LinearLayout.class);
    target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.rlAfterLockNo = Utils.findRequiredViewAsType(source, R.id.rl_afterLockNo, "field 'rlAfterLockNo'", RelativeLayout.class);
    target.txtAfterLockNo = Utils.findRequiredViewAsType(source, R.id.txt_afterLockNo, "field 'txtAfterLockNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_afterLockNo, "field 'btnAfterLockNo' and method 'onViewClicked'");
    target.btnAfterLockNo = Utils.castView(view, R.id.btn_afterLockNo, "field 'btnAfterLockNo'", Button.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAfterLock = Utils.findRequiredViewAsType(source, R.id.ll_after_lock, "field 'llAfterLock'", LinearLayout.class);
    target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
    target.txtAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_area_detail, "field 'txtAreaDetail'", TextView.class);
    target.imgAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_area_detail, "field 'imgAreaDetail'", ImageView.class);
    target.layoutAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_area_detail, "field 'layoutAreaDetail'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", EditText.class);
    // btnLocation is bound as a field only, so clicks on it do not reach onViewClicked through
    // this class.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_Location, "field 'btnLocation'", Button.class);
    target.llGetLocation = Utils.findRequiredViewAsType(source, R.id.ll_getLocation, "field 'llGetLocation'", LinearLayout.class);
    target.txtManager = Utils.findRequiredViewAsType(source, R.id.txt_manager, "field 'txtManager'", TextView.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", LinearLayout.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.layoutEnvironment = Utils.findRequiredViewAsType(source, R.id.layout_environment, "field 'layoutEnvironment'", LinearLayout.class);
    // The five add picture images each get their own listener and their own stored view, but all
    // five land in the same onViewClicked call.
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'onViewClicked'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'onViewClicked'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'onViewClicked'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'onViewClicked'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic5, "field 'imgAddPic5' and method 'onViewClicked'");
    target.imgAddPic5 = Utils.castView(view, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    // The upload button follows the same pattern as the other clickable views: field on the
    // target, stored view here, forwarded click.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    // The camera row is a LinearLayout rather than a button, yet it is bound with a click listener
    // like the buttons.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onViewClicked'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallLightBoxActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, a repeat call still reports
    // the bindings as already cleared.
    this.target = null;

    // Sets to null every activity field the constructor assigned, in the same order, including
    // fields that never had a listener.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtLightBoxAlarmNo = null;
    target.arrowPand1 = null;
    target.tvTitle1 = null;
    target.rlFrontLockNo = null;
    target.txtFrontLockNo = null;
    target.btnFrontLockNo = null;
    target.llFrontLock = null;
    target.arrowPand2 = null;
    target.tvTitle2 = null;
    target.rlAfterLockNo = null;
    target.txtAfterLockNo = null;
    target.btnAfterLockNo = null;
    target.llAfterLock = null;
    target.txtAssetNo = null;
    target.txtAreaDetail = null;
    target.imgAreaDetail = null;
    target.layoutAreaDetail = null;
    target.txtLocation = null;
    target.btnLocation = null;
    target.llGetLocation = null;
    target.txtManager = null;
    target.layoutManager = null;
    target.txtEnvironment = null;
    target.layoutEnvironment = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.imgAddPic4 = null;
    target.imgAddPic5 = null;
    target.layoutPicture = null;
    target.textView4 = null;
    target.txtRemarks = null;
    target.btnUpload = null;
    target.mTxtPhone = null;
    target.txtInstallPos = null;
    target.txtDeviceName = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Removing each listener drops the reference from the view to the listener and through it to
    // the activity; the stored view is then released as well.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    // Last of the twelve stored views; after this the binding keeps no references to either the
    // activity or its views.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
