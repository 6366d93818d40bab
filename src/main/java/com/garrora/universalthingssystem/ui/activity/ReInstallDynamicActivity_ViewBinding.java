/*
 * Binds the views in ReInstallDynamicActivity's layout to that activity's fields with Butter
 * Knife, and sends clicks on four of them to its onClick method. The constructor does every lookup
 * at once. Each required view is found under a root view, cast to the declared widget type and
 * stored on the target, and an exception is raised if a view is absent or has the wrong type.
 * unbind reverses this once: it nulls every view field on the activity and removes the four click
 * listeners, whose views this class keeps in its own fields for that purpose.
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

public class ReInstallDynamicActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which nulls it and
     * then treats null as proof that bindings were already cleared.
     */
    private ReInstallDynamicActivity target;
    /**
     * These four fields hold the views that received click listeners, only so unbind can detach
     * those listeners later. The other bound views get no listener and need no reference here.
     */
    private View imgLeftIcon;
    private View txtLastMenu;
    private View btnUpload;
    private View llCamera;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     * Otherwise the first required lookup throws.
     */
    @UiThread
    public ReInstallDynamicActivity_ViewBinding(ReInstallDynamicActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains these layout ids. target is final because each
     * anonymous click listener below captures it and forwards clicks to it.
     */
    @UiThread
    public ReInstallDynamicActivity_ViewBinding(final ReInstallDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // missing. castView then checks the widget type. A mismatch between layout and activity
        // therefore fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
        target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
        // The untyped reference lets unbind clear this listener after the activity's typed field
        // has already been nulled.
        imgLeftIcon = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The
        // clicked view is passed through so onClick can tell its four sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
        target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
        txtLastMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fields from here on get no listener. findRequiredViewAsType combines lookup and type
        // check, so every one of these ids is also mandatory in the layout.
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
        // The upload button is routed to the same onClick as the two header views. onClick
        // receives btnUpload itself and must branch on it.
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        btnUpload = view;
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
        target.ll_unit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'll_unit'", LinearLayout.class);
        target.ll_enum_container = Utils.findRequiredViewAsType(source, R.id.ll_enum_container, "field 'll_enum_container'", LinearLayout.class);
        target.ll_deviceNo_container = Utils.findRequiredViewAsType(source, R.id.ll_deviceNo_container, "field 'll_deviceNo_container'", LinearLayout.class);
        target.ll_normal_container = Utils.findRequiredViewAsType(source, R.id.ll_normal_container, "field 'll_normal_container'", LinearLayout.class);
        target.ll_pic_container = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'll_pic_container'", LinearLayout.class);
        // Only the RecyclerView reference is bound here; no adapter or layout manager is attached
        // by this class.
        target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", EditText.class);
        // The camera row must be a LinearLayout in the layout, or castView throws. Its clicks also
        // go to onClick.
        view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onClick'");
        target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
        llCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
    }

    /**
     * Call once, on the UI thread, when the activity's views will no longer be used. A second call
     * throws because the first one nulled target.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReInstallDynamicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other work is what makes any later call hit the guard above.
        this.target = null;

        // Nulling each field drops the activity's references into the view tree, so the activity
        // no longer keeps these views reachable.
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
        target.ll_unit = null;
        target.ll_enum_container = null;
        target.ll_deviceNo_container = null;
        target.ll_normal_container = null;
        target.ll_pic_container = null;
        target.rv_pic_list = null;
        target.mTxtPhone = null;
        target.llCamera = null;
        target.txtCamera = null;

        // Each anonymous listener holds the activity through the captured target. Removing the
        // listeners stops the views from keeping the activity reachable for as long as they live.
        imgLeftIcon.setOnClickListener(null);
        imgLeftIcon = null;
        txtLastMenu.setOnClickListener(null);
        txtLastMenu = null;
        btnUpload.setOnClickListener(null);
        btnUpload = null;
        llCamera.setOnClickListener(null);
        llCamera = null;
    }
}
