/*
 * Connects PopMenuView's two container fields to views in a given view tree, and clears them again
 * on unbind. The one-argument constructor searches the popup window's decor view. Each lookup
 * requires the view to exist with the stated type, and unbind may run only once.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class PopMenuView_ViewBinding implements Unbinder {
  private PopMenuView target;

  @UiThread
  public PopMenuView_ViewBinding(PopMenuView target) {
    // Uses the window's decor view as the search root, so the popup's content must already be in
    // its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopMenuView_ViewBinding(PopMenuView target, View source) {
    this.target = target;

    // The quoted field name is used in the error reported when the id is missing or has another
    // type.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.rlPopContent = Utils.findRequiredViewAsType(source, R.id.rl_pop_content, "field 'rlPopContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopMenuView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.rlPopContent = null;
  }
}
