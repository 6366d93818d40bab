/*
 * Finds the work order screen's title bar and form views in a root view and stores them in the
 * activity's fields. It also routes clicks on six of them (the two handle images, the upload
 * button, the model text, and the video and audio images) to the activity's single onClick. The
 * view fields keep those six clickable views so unbind can still detach their listeners after it
 * has nulled the activity's fields. Unbinding is allowed once; a second call throws.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class WorkOrderProcessActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    private WorkOrderProcessActivity target;

    /**
     * Each of these six fields holds one clickable view from the constructor until unbind, so its
     * listener can still be removed once the activity's own fields are null.
     */
    private View view2131296652;
    private View view2131296651;
    private View view2131296356;
    private View view2131297489;
    private View view2131296679;
    private View view2131296626;

    /**
     * Binds against the window's decor view, so every id is searched in the whole window. The
     * content must already be set, since each lookup is a required one and fails when its id is
     * not found.
     */
    @UiThread
    public WorkOrderProcessActivity_ViewBinding(WorkOrderProcessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkOrderProcessActivity_ViewBinding(final WorkOrderProcessActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, so the same uncast object is cast into the
        // field, saved for unbind and given its listener.
        View view;
        // The quoted text names the field for the error raised when the view is missing or has the
        // wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
        target.edtMethod = Utils.findRequiredViewAsType(source, R.id.edt_method, "field 'edtMethod'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_handle_before, "field 'imgHandleBefore' and method 'onClick'");
        target.imgHandleBefore = Utils.castView(view, R.id.img_handle_before, "field 'imgHandleBefore'", ImageView.class);
        view2131296652 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onClick with the clicked view, so onClick must
                // tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_handle_after, "field 'imgHandleAfter' and method 'onClick'");
        target.imgHandleAfter = Utils.castView(view, R.id.img_handle_after, "field 'imgHandleAfter'", ImageView.class);
        view2131296651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_model, "field 'txtModel' and method 'onClick'");
        target.txtModel = Utils.castView(view, R.id.txt_model, "field 'txtModel'", TextView.class);
        view2131297489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
        target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
        view2131296679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_audio, "field 'imgAudio' and method 'onClick'");
        target.imgAudio = Utils.castView(view, R.id.img_audio, "field 'imgAudio'", ImageView.class);
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkOrderProcessActivity target = this.target;
        // After the first call target is null, so any further call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.ivIcon = null;
        target.rlCommonTitle = null;
        target.edtMethod = null;
        target.imgHandleBefore = null;
        target.imgHandleAfter = null;
        target.btnUpload = null;
        target.txtModel = null;
        target.imgVideo = null;
        target.imgAudio = null;

        // Listeners are removed through the saved views because the activity fields pointing at
        // them are already null; each saved view is then cleared too.
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
        view2131296651.setOnClickListener(null);
        view2131296651 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
    }
}
