/*
 * Binds WorkManageActivity's tab bar, fragment container and back icon, and routes back-icon
 * clicks to the activity's onClick. unbind nulls the fields and detaches the click listener. The
 * clicked view is kept in ivBackView so it can still be reached after the activity's field is
 * cleared.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.universalthingssystem.R;

public class WorkManageActivity_ViewBinding implements Unbinder {
  private WorkManageActivity target;

  private View ivBackView;

  @UiThread
  public WorkManageActivity_ViewBinding(WorkManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkManageActivity_ViewBinding(final WorkManageActivity target, View source) {
    this.target = target;

    View view;
    target.segment_tab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segment_tab'", SegmentTabLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    // The description names both the field and the method, so a missing iv_back reports that both
    // uses depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segment_tab = null;
    target.fl_container = null;
    target.iv_back = null;

    // The anonymous listener captures target, so removing it stops the back view from keeping a
    // reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
