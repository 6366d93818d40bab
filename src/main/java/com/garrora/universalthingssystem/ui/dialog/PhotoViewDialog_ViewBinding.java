/*
 * Connects PhotoViewDialog's annotated fields to views in its layout and clears them again in
 * unbind. The one-argument constructor uses the dialog's window decor view as the search root, so
 * content must be set first, and each lookup fails if its view is absent or of another type.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.HackyViewPager;

public class PhotoViewDialog_ViewBinding implements Unbinder {
  private PhotoViewDialog target;

  @UiThread
  public PhotoViewDialog_ViewBinding(PhotoViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewDialog_ViewBinding(PhotoViewDialog target, View source) {
    this.target = target;

    // The quoted text names the field in the error message when a lookup fails.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.imgDot1 = Utils.findRequiredViewAsType(source, R.id.img_dot_1, "field 'imgDot1'", ImageView.class);
    target.imgDot2 = Utils.findRequiredViewAsType(source, R.id.img_dot_2, "field 'imgDot2'", ImageView.class);
    target.imgDot3 = Utils.findRequiredViewAsType(source, R.id.img_dot_3, "field 'imgDot3'", ImageView.class);
    target.imgDot4 = Utils.findRequiredViewAsType(source, R.id.img_dot_4, "field 'imgDot4'", ImageView.class);
    target.imgDot5 = Utils.findRequiredViewAsType(source, R.id.img_dot_5, "field 'imgDot5'", ImageView.class);
    target.layoutDot = Utils.findRequiredViewAsType(source, R.id.layout_dot, "field 'layoutDot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewDialog target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.pager = null;
    target.imgDot1 = null;
    target.imgDot2 = null;
    target.imgDot3 = null;
    target.imgDot4 = null;
    target.imgDot5 = null;
    target.layoutDot = null;
  }
}
