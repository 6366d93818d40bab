/*
 * Fills the four view fields of QrCodeOpenLockActivity from its layout by id, and unbind sets them
 * back to null. The one-argument constructor searches the activity's window, and the two-argument
 * one searches any given view tree.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class QrCodeOpenLockActivity_ViewBinding implements Unbinder {
  private QrCodeOpenLockActivity target;

  @UiThread
  public QrCodeOpenLockActivity_ViewBinding(QrCodeOpenLockActivity target) {
    // Uses the window's decor view as the search root, so every view in the content layout set by
    // the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeOpenLockActivity_ViewBinding(QrCodeOpenLockActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", ImageView.class);
    target.pbOpen = Utils.findRequiredViewAsType(source, R.id.pb_open, "field 'pbOpen'", ProgressBar.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvOpenProgress = Utils.findRequiredViewAsType(source, R.id.tv_open_progress, "field 'tvOpenProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeOpenLockActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircle = null;
    target.pbOpen = null;
    target.tvOpen = null;
    target.tvOpenProgress = null;
  }
}
