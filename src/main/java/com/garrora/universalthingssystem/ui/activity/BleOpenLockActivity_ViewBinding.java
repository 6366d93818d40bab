/*
 * Connects the activity's view fields and click handlers to its layout. The constructor looks up
 * each required view by id under the source view, which fails if one is absent, and stores the
 * three clickable views so unbind can clear them.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class BleOpenLockActivity_ViewBinding implements Unbinder {
    private BleOpenLockActivity target;

    private View viewTxtLastMenu;
    private View viewImgLeftIcon;
    private View viewTryAgain;

    /**
     * Uses the window's decor view as the root to search for views.
     */
    @UiThread
    public BleOpenLockActivity_ViewBinding(BleOpenLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BleOpenLockActivity_ViewBinding(final BleOpenLockActivity target, View source) {
        this.target = target;

        target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", ImageView.class);
        target.pbOpen = Utils.findRequiredViewAsType(source, R.id.pb_open, "field 'pbOpen'", ProgressBar.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.tvOpenProgress = Utils.findRequiredViewAsType(source, R.id.tv_open_progress, "field 'tvOpenProgress'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);

        // One lookup serves both the tv_try_again field and its click listener; the debouncing
        // listener drops rapid repeated clicks before they reach onClick.
        View view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tv_try_again' and method 'onClick'");
        target.tv_try_again = Utils.castView(view, R.id.tv_try_again, "field 'tv_try_again'", TextView.class);
        viewTryAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_ble = Utils.findRequiredViewAsType(source, R.id.img_ble, "field 'img_ble'", ImageView.class);

        // The two header views get no fields, only listeners routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.imgLeftIcon, "method 'onViewClicked'");
        viewImgLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "method 'onViewClicked'");
        viewTxtLastMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BleOpenLockActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCircle = null;
        target.pbOpen = null;
        target.tvOpen = null;
        target.tvOpenProgress = null;
        target.textTitle = null;
        target.txtRightMenu = null;
        target.tv_try_again = null;
        target.img_ble = null;

        // Removing the listeners stops the views from holding a path back to the activity after
        // unbinding.
        viewTryAgain.setOnClickListener(null);
        viewTryAgain = null;
        viewImgLeftIcon.setOnClickListener(null);
        viewImgLeftIcon = null;
        viewTxtLastMenu.setOnClickListener(null);
        viewTxtLastMenu = null;
    }
}
