/*
 * Connects a QRCodeScanLoginActivity to its views and sends taps on the back icon and the
 * last-menu text to its onClick. The constructor finds each required view under the root, casts it
 * into the matching activity field, and attaches debouncing listeners to the two clickable views.
 * It keeps those two views so unbind() can detach them. unbind() clears the fields and listeners
 * and throws if it is called again.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class QRCodeScanLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(), which is how a repeated unbind is detected.
   */
  private QRCodeScanLoginActivity target;

  /**
   * The imgLeftIcon view, kept only so its listener can be removed on unbind.
   */
  private View view7f0900f4;

  /**
   * The txtLastMenu view, kept only so its listener can be removed on unbind.
   */
  private View view7f0909c2;

  @UiThread
  public QRCodeScanLoginActivity_ViewBinding(QRCodeScanLoginActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanLoginActivity_ViewBinding(final QRCodeScanLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with the quoted field and method name in
    // the error.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view7f0900f4 = view;
    // Repeated taps in quick succession are collapsed into one onClick call.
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
    // These views are only assigned to fields; none of them gets a listener here.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.imvOpenFlash = Utils.findRequiredViewAsType(source, R.id.imv_open_flash, "field 'imvOpenFlash'", ImageView.class);
    target.txtOpenFlash = Utils.findRequiredViewAsType(source, R.id.txt_open_flash, "field 'txtOpenFlash'", TextView.class);
    target.llOpenFlash = Utils.findRequiredViewAsType(source, R.id.ll_open_flash, "field 'llOpenFlash'", LinearLayout.class);
    target.llWriteByHand = Utils.findRequiredViewAsType(source, R.id.ll_write_by_hand, "field 'llWriteByHand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanLoginActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.imvOpenFlash = null;
    target.txtOpenFlash = null;
    target.llOpenFlash = null;
    target.llWriteByHand = null;

    // Removing the listeners means that later taps no longer call into the activity.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0909c2.setOnClickListener(null);
    view7f0909c2 = null;
  }
}
