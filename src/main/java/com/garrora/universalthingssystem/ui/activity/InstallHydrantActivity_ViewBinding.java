/*
 * Binds the views of an install-hydrant screen into fields of an InstallHydrantActivity and routes
 * clicks on several of them to that activity's onViewClicked method, using the Butter Knife
 * Unbinder contract. A constructor looks up every view under a root view, casts it to the field's
 * declared widget type and stores it on the activity. Each clickable view is also kept in a field
 * of this binding so that unbind can later detach its listener. The binding holds the activity
 * between construction and unbind, and unbind may run only once.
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

public class InstallHydrantActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set by the constructor and cleared by unbind, which
   * uses null here to detect a second call.
   */
  private InstallHydrantActivity target;

  /**
   * Each field like this one holds a view that got a click listener. unbind nulls the activity's
   * own fields before detaching listeners, so it needs these separate references to reach the
   * views.
   */
  private View view2131296612;

  private View view2131297478;

  private View view2131297089;

  private View view2131297090;

  private View view2131296613;

  private View view2131296614;

  private View view2131296615;

  private View view2131296616;

  private View view2131296617;

  private View view2131296356;

  private View view2131296887;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise a required view is not found and the lookup throws.
   */
  @UiThread
  public InstallHydrantActivity_ViewBinding(InstallHydrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread. Looks up every bound view under source and wires the click handlers.
   * Any missing id or wrong widget type makes the Butter Knife lookup throw IllegalStateException,
   * so the layout and the activity's field types must stay in step with these calls.
   */
  @UiThread
  public InstallHydrantActivity_ViewBinding(final InstallHydrantActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: first the view is found, then it is cast, then it is stored
    // in its own field and given a listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step. The quoted description
    // only feeds the error message when the id is missing or the type does not match.
    target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
    target.txtHydrantType = Utils.findRequiredViewAsType(source, R.id.txt_hydrantType, "field 'txtHydrantType'", TextView.class);
    // Clickable views are found as a plain View first, because the same reference goes into the
    // listener field and gets the click handler. castView then checks the type needed for the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onViewClicked'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next pass
    // of the main thread's message queue. This keeps a double tap from running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onViewClicked with the clicked view.
        // The activity must tell them apart itself, for example by the view's id.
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
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    // Like imgLeftIcon and txtLastMenu, scanCover and scanHydraulic below take the shared click
    // handler. The surrounding rlAdd, txt and arrow views are bound only as fields.
    view = Utils.findRequiredView(source, R.id.scanCover, "field 'scanCover' and method 'onViewClicked'");
    target.scanCover = Utils.castView(view, R.id.scanCover, "field 'scanCover'", ImageView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddCover = Utils.findRequiredViewAsType(source, R.id.rl_addCover, "field 'rlAddCover'", RelativeLayout.class);
    target.txtCoverNo = Utils.findRequiredViewAsType(source, R.id.txt_coverNo, "field 'txtCoverNo'", EditText.class);
    target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanHydraulic, "field 'scanHydraulic' and method 'onViewClicked'");
    target.scanHydraulic = Utils.castView(view, R.id.scanHydraulic, "field 'scanHydraulic'", ImageView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddHydraulic = Utils.findRequiredViewAsType(source, R.id.rl_addHydraulic, "field 'rlAddHydraulic'", RelativeLayout.class);
    target.txtHydraulicNo = Utils.findRequiredViewAsType(source, R.id.txt_hydraulicNo, "field 'txtHydraulicNo'", EditText.class);
    target.imgHydrantType = Utils.findRequiredViewAsType(source, R.id.img_hydrantType, "field 'imgHydrantType'", ImageView.class);
    target.layoutHydrantType = Utils.findRequiredViewAsType(source, R.id.layout_hydrantType, "field 'layoutHydrantType'", LinearLayout.class);
    target.txtHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_area_detail, "field 'txtHydrantAreaDetail'", TextView.class);
    target.imgHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_hydrant_area_detail, "field 'imgHydrantAreaDetail'", ImageView.class);
    target.layoutHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_hydrant_area_detail, "field 'layoutHydrantAreaDetail'", LinearLayout.class);
    target.txtHydrantLocation = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_location, "field 'txtHydrantLocation'", EditText.class);
    target.llGetLocation = Utils.findRequiredViewAsType(source, R.id.ll_getLocation, "field 'llGetLocation'", LinearLayout.class);
    target.txtHydrantManager = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_manager, "field 'txtHydrantManager'", TextView.class);
    target.layoutHydrantManager = Utils.findRequiredViewAsType(source, R.id.layout_hydrant_manager, "field 'layoutHydrantManager'", LinearLayout.class);
    // Each of the five picture slots is wired the same way, so all of them reach onViewClicked.
    // Adding a sixth slot needs its own lookup, listener field, and matching lines in unbind.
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
    // The upload button shares the click handler with the other clickable views. Its debounce is
    // what limits repeated taps here.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStuffy = Utils.findRequiredViewAsType(source, R.id.ll_stuffy, "field 'llStuffy'", LinearLayout.class);
    target.llHydraulic = Utils.findRequiredViewAsType(source, R.id.ll_hydraulic, "field 'llHydraulic'", LinearLayout.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.layoutEnvironmentr = Utils.findRequiredViewAsType(source, R.id.layout_environmentr, "field 'layoutEnvironmentr'", LinearLayout.class);
    target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
    // llCamera is cast to LinearLayout, not ImageView, so its layout element must be a
    // LinearLayout or the cast throws.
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
    InstallHydrantActivity target = this.target;
    // A second call finds target already null and throws instead of running the clearing steps
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an exception in a later step still leaves the binding marked as unbound.
    this.target = null;

    // Nulls each view field on the activity, so the activity no longer holds the view tree after
    // unbinding. Code that runs afterwards must not use these fields.
    target.txtAssetNo = null;
    target.txtHydrantType = null;
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.arrowPand1 = null;
    target.tvTitle1 = null;
    target.scanCover = null;
    target.rlAddCover = null;
    target.txtCoverNo = null;
    target.arrowPand2 = null;
    target.tvTitle2 = null;
    target.scanHydraulic = null;
    target.rlAddHydraulic = null;
    target.txtHydraulicNo = null;
    target.imgHydrantType = null;
    target.layoutHydrantType = null;
    target.txtHydrantAreaDetail = null;
    target.imgHydrantAreaDetail = null;
    target.layoutHydrantAreaDetail = null;
    target.txtHydrantLocation = null;
    target.llGetLocation = null;
    target.txtHydrantManager = null;
    target.layoutHydrantManager = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.imgAddPic4 = null;
    target.imgAddPic5 = null;
    target.layoutPicture = null;
    target.textView4 = null;
    target.txtRemarks = null;
    target.btnUpload = null;
    target.llStuffy = null;
    target.llHydraulic = null;
    target.txtEnvironment = null;
    target.layoutEnvironmentr = null;
    target.txtInstallPos = null;
    target.txtDeviceName = null;
    target.mTxtPhone = null;
    target.llCamera = null;
    target.txtCamera = null;

    // Each listener captures the activity. Setting it to null stops clicks from reaching
    // onViewClicked after unbinding, and nulling the field drops the binding's own reference to
    // the view.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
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
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
