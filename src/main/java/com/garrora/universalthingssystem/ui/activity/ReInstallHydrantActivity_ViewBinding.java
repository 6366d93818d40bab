/*
 * Binds the views in ReInstallHydrantActivity's layout to that activity's fields with Butter
 * Knife, and wires click handling on nine of them. Clicks on the two header controls call
 * onViewClicked and then killMyself, in that order. Clicks on the two scan icons, five picture
 * slots, upload button and camera row call only onViewClicked, passing the clicked view. Every
 * lookup happens in the constructor and fails with an exception if the id is missing or the widget
 * type differs. unbind may run once: it nulls the activity's view fields and detaches the nine
 * listeners through references kept in this class.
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

public class ReInstallHydrantActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null until unbind, and null afterwards marks the binding as
     * cleared so a repeat unbind throws.
     */
    private ReInstallHydrantActivity target;
    /**
     * There is one field per view that receives a click listener, nine in all, held only so unbind
     * can detach each listener. The activity's own typed fields are nulled separately.
     */
    private View imgLeftIcon;
    private View txtLastMenu;
    private View scanCover;
    private View scanHydraulic;
    private View imgAddPic1;
    private View imgAddPic2;
    private View imgAddPic3;
    private View imgAddPic4;
    private View imgAddPic5;
    private View btnUpload;
    private View llCamera;

    /**
     * Looks views up under the window's decor view, so setContentView must already have run.
     * Otherwise the first required lookup throws.
     */
    @UiThread
    public ReInstallHydrantActivity_ViewBinding(ReInstallHydrantActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Works with any root view that holds these ids. target is final because the anonymous
     * listeners capture it, and that capture is why unbind must remove them.
     */
    @UiThread
    public ReInstallHydrantActivity_ViewBinding(final ReInstallHydrantActivity target, View source) {
        this.target = target;

        View view;
        // The description names every binding on this id. Butter Knife puts it in the exception
        // message, so a missing imgLeftIcon reports both handler methods as well as the field.
        view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon', method 'onViewClicked', and method 'killMyself'");
        target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
        imgLeftIcon = view;
        // Two handlers run per click in a fixed order: onViewClicked finishes before killMyself is
        // called, and both receive the same clicked view. The debouncing wrapper filters rapid
        // repeat taps before either handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.killMyself(p0);
            }
        });
        // txtLastMenu is wired exactly like imgLeftIcon. Either header control triggers the same
        // pair of calls, in the same order.
        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu', method 'onViewClicked', and method 'killMyself'");
        target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
        txtLastMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.killMyself(p0);
            }
        });
        // These are plain bindings with no listener. findRequiredViewAsType does the lookup and
        // type check together, so each id is still mandatory.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
        target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        // Only the scan icon in this group receives clicks. It goes to the shared onViewClicked,
        // which gets scanCover as its argument and has to branch on the view it receives, since no
        // per-view method exists.
        view = Utils.findRequiredView(source, R.id.scanCover, "field 'scanCover' and method 'onViewClicked'");
        target.scanCover = Utils.castView(view, R.id.scanCover, "field 'scanCover'", ImageView.class);
        scanCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlAddCover, txtCoverNo and llStuffy are bound without listeners, as are the matching
        // rlAddHydraulic, txtHydraulicNo and llHydraulic after scanHydraulic.
        target.rlAddCover = Utils.findRequiredViewAsType(source, R.id.rl_addCover, "field 'rlAddCover'", RelativeLayout.class);
        target.txtCoverNo = Utils.findRequiredViewAsType(source, R.id.txt_coverNo, "field 'txtCoverNo'", EditText.class);
        target.llStuffy = Utils.findRequiredViewAsType(source, R.id.ll_stuffy, "field 'llStuffy'", LinearLayout.class);
        target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        // The second scan icon uses the same onViewClicked entry point as scanCover, so the two
        // are told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.scanHydraulic, "field 'scanHydraulic' and method 'onViewClicked'");
        target.scanHydraulic = Utils.castView(view, R.id.scanHydraulic, "field 'scanHydraulic'", ImageView.class);
        scanHydraulic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAddHydraulic = Utils.findRequiredViewAsType(source, R.id.rl_addHydraulic, "field 'rlAddHydraulic'", RelativeLayout.class);
        target.txtHydraulicNo = Utils.findRequiredViewAsType(source, R.id.txt_hydraulicNo, "field 'txtHydraulicNo'", EditText.class);
        target.llHydraulic = Utils.findRequiredViewAsType(source, R.id.ll_hydraulic, "field 'llHydraulic'", LinearLayout.class);
        // From the asset number through layoutEnvironmentr, each view is looked up and
        // type-checked with no listener. For example, txtAssetNo and txtHydrantLocation must be
        // EditText, and txtHydrantType must be a TextView.
        target.txtAssetNo = Utils.findRequiredViewAsType(source, R.id.txt_assetNo, "field 'txtAssetNo'", EditText.class);
        target.txtHydrantType = Utils.findRequiredViewAsType(source, R.id.txt_hydrantType, "field 'txtHydrantType'", TextView.class);
        target.imgHydrantType = Utils.findRequiredViewAsType(source, R.id.img_hydrantType, "field 'imgHydrantType'", ImageView.class);
        target.layoutHydrantType = Utils.findRequiredViewAsType(source, R.id.layout_hydrantType, "field 'layoutHydrantType'", LinearLayout.class);
        target.txtHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_area_detail, "field 'txtHydrantAreaDetail'", TextView.class);
        target.imgHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_hydrant_area_detail, "field 'imgHydrantAreaDetail'", ImageView.class);
        target.layoutHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_hydrant_area_detail, "field 'layoutHydrantAreaDetail'", LinearLayout.class);
        target.txtHydrantLocation = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_location, "field 'txtHydrantLocation'", EditText.class);
        target.llGetLocation = Utils.findRequiredViewAsType(source, R.id.ll_getLocation, "field 'llGetLocation'", LinearLayout.class);
        target.txtHydrantManager = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_manager, "field 'txtHydrantManager'", TextView.class);
        target.layoutHydrantManager = Utils.findRequiredViewAsType(source, R.id.layout_hydrant_manager, "field 'layoutHydrantManager'", LinearLayout.class);
        target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
        target.layoutEnvironmentr = Utils.findRequiredViewAsType(source, R.id.layout_environmentr, "field 'layoutEnvironmentr'", LinearLayout.class);
        // Each of the five picture slots is an ImageView stored both on the activity and in this
        // class. A layout lacking any one of img_add_pic1 to img_add_pic5 fails the whole bind.
        view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'onViewClicked'");
        target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
        imgAddPic1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'onViewClicked'");
        target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
        imgAddPic2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'onViewClicked'");
        target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
        imgAddPic3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'onViewClicked'");
        target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
        imgAddPic4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_pic5, "field 'imgAddPic5' and method 'onViewClicked'");
        target.imgAddPic5 = Utils.castView(view, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
        imgAddPic5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
        // The upload button also goes through onViewClicked, so upload handling shares that
        // method's branching with the scan and picture clicks.
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        btnUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInstallPos = Utils.findRequiredViewAsType(source, R.id.txt_install_pos, "field 'txtInstallPos'", EditText.class);
        target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", EditText.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
        // castView requires the camera row to be a LinearLayout. A different container type in the
        // layout throws here.
        view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onViewClicked'");
        target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
        llCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookups run in this order, so a failure partway leaves the earlier fields already set on
        // the activity, with no binding object returned that could unbind them.
        target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
    }

    /**
     * Must be called at most once, on the UI thread. The guard below rejects a second call because
     * target is nulled on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReInstallHydrantActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first guarantees that any later call reaches the guard above.
        this.target = null;

        // Each activity field is set to null so the activity stops referencing the view tree,
        // including the nine views that had listeners.
        target.imgLeftIcon = null;
        target.txtLastMenu = null;
        target.textTitle = null;
        target.txtRightMenu = null;
        target.arrowPand1 = null;
        target.tvTitle1 = null;
        target.scanCover = null;
        target.rlAddCover = null;
        target.txtCoverNo = null;
        target.llStuffy = null;
        target.arrowPand2 = null;
        target.tvTitle2 = null;
        target.scanHydraulic = null;
        target.rlAddHydraulic = null;
        target.txtHydraulicNo = null;
        target.llHydraulic = null;
        target.txtAssetNo = null;
        target.txtHydrantType = null;
        target.imgHydrantType = null;
        target.layoutHydrantType = null;
        target.txtHydrantAreaDetail = null;
        target.imgHydrantAreaDetail = null;
        target.layoutHydrantAreaDetail = null;
        target.txtHydrantLocation = null;
        target.llGetLocation = null;
        target.txtHydrantManager = null;
        target.layoutHydrantManager = null;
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
        target.txtDeviceName = null;
        target.mTxtPhone = null;
        target.llCamera = null;
        target.txtCamera = null;

        // The nine listeners each capture the activity. Clearing them, and then this class's own
        // references, stops the views from keeping the activity reachable after unbind.
        imgLeftIcon.setOnClickListener(null);
        imgLeftIcon = null;
        txtLastMenu.setOnClickListener(null);
        txtLastMenu = null;
        scanCover.setOnClickListener(null);
        scanCover = null;
        scanHydraulic.setOnClickListener(null);
        scanHydraulic = null;
        imgAddPic1.setOnClickListener(null);
        imgAddPic1 = null;
        imgAddPic2.setOnClickListener(null);
        imgAddPic2 = null;
        imgAddPic3.setOnClickListener(null);
        imgAddPic3 = null;
        imgAddPic4.setOnClickListener(null);
        imgAddPic4 = null;
        imgAddPic5.setOnClickListener(null);
        imgAddPic5 = null;
        btnUpload.setOnClickListener(null);
        btnUpload = null;
        llCamera.setOnClickListener(null);
        llCamera = null;
    }
}
