/*
 * Connects GetLockNoActivity to its layout. The constructor looks up the required views, stores
 * them in the activity's fields and routes clicks on four of them to onViewClicked, and unbind
 * undoes all of it. The one-argument constructor searches the window's decor view. unbind may run
 * only once, because it nulls target and throws if target is already null.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class GetLockNoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are cleared.
   */
  private GetLockNoActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View textTitleView;
  private View txtRightMenuView;
  private View imgLeftIconView;
  private View txtLastMenuView;

  @UiThread
  public GetLockNoActivity_ViewBinding(GetLockNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetLockNoActivity_ViewBinding(final GetLockNoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so binding fails for a layout
    // without these views.
    view = Utils.findRequiredView(source, R.id.textTitle, "field 'textTitle' and method 'onViewClicked'");
    target.textTitle = Utils.castView(view, R.id.textTitle, "field 'textTitle'", TextView.class);
    textTitleView = view;
    // Debouncing listeners drop clicks that arrive in quick succession, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txtRightMenu' and method 'onViewClicked'");
    target.txtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    txtRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The circle has no click handler, so it is only assigned and needs no listener cleanup in
    // unbind.
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "method 'onViewClicked'");
    imgLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "method 'onViewClicked'");
    txtLastMenuView = view;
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
    GetLockNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtRightMenu = null;
    target.imgCircle = null;

    // Removing the listeners drops their references to the activity, together with the field
    // clears above.
    textTitleView.setOnClickListener(null);
    textTitleView = null;
    txtRightMenuView.setOnClickListener(null);
    txtRightMenuView = null;
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
  }
}
