/*
 * Connects a QRCodeScanActivity to the views in its window and sends taps on two of those views to
 * the activity's onClick. The constructor finds each required view under a root view, casts it,
 * and stores it in the activity's fields. For the two clickable views it also keeps the view and
 * attaches a debouncing listener. unbind() later clears the fields and removes both listeners, and
 * it may run only once per binding.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value here means the bindings have already
   * been cleared.
   */
  private QRCodeScanActivity target;

  /**
   * Kept so unbind() can remove the click listener attached to the imgLeftIcon view.
   */
  private View view7f0900f4;

  /**
   * Kept so unbind() can remove the click listener attached to the txtLastMenu view.
   */
  private View view7f0909c2;

  @UiThread
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description string goes into
    // ButterKnife's error if the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view7f0900f4 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view7f0909c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only stored; no listener is attached to them.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.flQrcodeContainer = Utils.findRequiredViewAsType(source, R.id.fl_qrcode_container, "field 'flQrcodeContainer'", FrameLayout.class);
    target.imvOpenFlash = Utils.findRequiredViewAsType(source, R.id.imv_open_flash, "field 'imvOpenFlash'", ImageView.class);
    target.txtOpenFlash = Utils.findRequiredViewAsType(source, R.id.txt_open_flash, "field 'txtOpenFlash'", TextView.class);
    target.llOpenFlash = Utils.findRequiredViewAsType(source, R.id.ll_open_flash, "field 'llOpenFlash'", LinearLayout.class);
    target.llWriteByHand = Utils.findRequiredViewAsType(source, R.id.ll_write_by_hand, "field 'llWriteByHand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanActivity target = this.target;
    // A second unbind() call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.flQrcodeContainer = null;
    target.imvOpenFlash = null;
    target.txtOpenFlash = null;
    target.llOpenFlash = null;
    target.llWriteByHand = null;

    // Detaching the listeners stops these views from reaching the activity through the anonymous
    // classes after unbind.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0909c2.setOnClickListener(null);
    view7f0909c2 = null;
  }
}
