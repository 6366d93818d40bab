/*
 * Connects a ReInstallLightBoxActivity to the views of its layout and removes those connections
 * again. The constructor looks up each view by its R.id under a root view, casts it to the widget
 * type of the matching activity field and stores it there. For clickable views it also keeps its
 * own reference and attaches a DebouncingOnClickListener that forwards to target.onClick(View) or
 * target.gotoScanQRCode(). unbind() may run only once after construction: it nulls every activity
 * field, then detaches each listener it attached and drops its own view references.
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

/**
 * Implements Unbinder so that whoever creates the binding can later call unbind() to release every
 * view reference it set up.
 */
public class ReInstallLightBoxActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets it to null, and a null value is how a
   * repeated unbind() is detected.
   */
  private ReInstallLightBoxActivity target;

  /**
   * These View fields hold only the views that received a click listener, so unbind() can still
   * detach those listeners after the activity's own fields are nulled; views bound without a
   * listener are not kept here.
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

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  @UiThread
  public ReInstallLightBoxActivity_ViewBinding(ReInstallLightBoxActivity target) {
    // The content view must already be set, otherwise findRequiredView finds nothing and throws an
    // IllegalStateException that carries the description string.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains all the listed ids; every lookup below is required, so one
   * absent id aborts binding with an exception.
   */
  @UiThread
  public ReInstallLightBoxActivity_ViewBinding(final ReInstallLightBoxActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler because both depend on this one view,
    // and it appears in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    // castView throws an IllegalStateException, again using the description, when the found view
    // is not an ImageView.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    // Kept separately from target.imgLeftIcon so the listener can be removed in unbind() after
    // that field has already been nulled.
    view2131296612 = view;
    // The debouncing listener suppresses further clicks, on any debounced view, until the main
    // thread re-enables them after the current click. A quick double tap therefore runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the single shared onClick can tell its
        // callers apart, presumably by view id.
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
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // This view is bound like the others but routed to a different handler.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txtRightMenu' and method 'gotoScanQRCode'");
    target.txtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // gotoScanQRCode takes no argument, so the clicked view is dropped here, unlike the
        // onClick listeners.
        target.gotoScanQRCode();
      }
    });
    // Views that need no listener use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.txtLightBoxAlarmNo = Utils.findRequiredViewAsType(source, R.id.txt_lightBoxAlarmNo, "field 'txtLightBoxAlarmNo'", EditText.class);
    target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.rlFrontLockNo = Utils.findRequiredViewAsType(source, R.id.rl_frontLockNo, "field 'rlFrontLockNo'", RelativeLayout.class);
    target.txtFrontLockNo = Utils.findRequiredViewAsType(source, R.id.txt_frontLockNo, "field 'txtFrontLockNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_frontLockNo, "field 'btnFrontLockNo' and method 'onClick'");
    target.btnFrontLockNo = Utils.castView(view, R.id.btn_frontLockNo, "field 'btnFrontLockNo'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFrontLock = Utils.findRequiredViewAsType(source, R.id.ll_front_lock, "field 'llFrontLock'", LinearLayout.class);
    target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.rlAfterLockNo = Utils.findRequiredViewAsType(source, R.id.rl_afterLockNo, "field 'rlAfterLockNo'", RelativeLayout.class);
    target.txtAfterLockNo = Utils.findRequiredViewAsType(source, R.id.txt_afterLockNo, "field 'txtAfterLockNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_afterLockNo, "field 'btnAfterLockNo' and method 'onClick'");
    target.btnAfterLockNo = Utils.castView(view, R.id.btn_afterLockNo, "field 'btnAfterLockNo'", Button.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAfterLock = Utils.findRequiredViewAsType(source, R.id.ll_after_lock, "field 'llAfterLock'", LinearLayout.class);
    target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
    target.txtAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_area_detail, "field 'txtAreaDetail'", TextView.class);
    target.imgAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_area_detail, "field 'imgAreaDetail'", ImageView.class);
    target.layoutAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_area_detail, "field 'layoutAreaDetail'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", EditText.class);
    // btnLocation is a Button but gets no click listener from this binding, so it has no entry in
    // unbind()'s listener cleanup.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_Location, "field 'btnLocation'", Button.class);
    target.llGetLocation = Utils.findRequiredViewAsType(source, R.id.ll_getLocation, "field 'llGetLocation'", LinearLayout.class);
    target.txtManager = Utils.findRequiredViewAsType(source, R.id.txt_manager, "field 'txtManager'", TextView.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", LinearLayout.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.layoutEnvironment = Utils.findRequiredViewAsType(source, R.id.layout_environment, "field 'layoutEnvironment'", LinearLayout.class);
    // The five picture slots all forward to the same onClick, so adding a sixth slot needs a new
    // id, field and listener here, plus matching cleanup in unbind().
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'onClick'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'onClick'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'onClick'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'onClick'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic5, "field 'imgAddPic5' and method 'onClick'");
    target.imgAddPic5 = Utils.castView(view, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    // A LinearLayout is made clickable here; setting a click listener on a view makes it
    // clickable, so the whole row responds to taps.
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

  /**
   * Must be called at most once; a second call throws instead of being ignored.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReInstallLightBoxActivity target = this.target;
    // The check happens before anything is cleared, so a repeated call changes no state before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used even if a later step throws.
    this.target = null;

    // Nulling the activity's fields lets the activity drop its references to the detached view
    // hierarchy, and any later use of these fields fails fast with a NullPointerException.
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

    // Each anonymous listener captured the final target parameter, so leaving it attached would
    // keep the activity reachable through the view. Removing the listener, then dropping the
    // binding's own reference, breaks that chain.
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
    // This is the last of the twelve listener views; any new clickable binding added in the
    // constructor needs a matching pair of lines here.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
