/*
 * Connects InspectionWorkListActivity's segment_tab, fl_container and iv_back fields to views in a
 * view tree, and sends iv_back clicks to MenuClick. The one-argument constructor searches the
 * window's decor view, so the content layout must already be set. unbind nulls the fields and
 * removes the click listener, and throws if called a second time.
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

public class InspectionWorkListActivity_ViewBinding implements Unbinder {
  private InspectionWorkListActivity target;

  /**
   * Stored only so unbind can detach the click listener from this view.
   */
  private View view2131296787;

  @UiThread
  public InspectionWorkListActivity_ViewBinding(InspectionWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionWorkListActivity_ViewBinding(final InspectionWorkListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, so a
    // layout mismatch fails here at bind time.
    target.segment_tab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segment_tab'", SegmentTabLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'MenuClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296787 = view;
    // Debouncing ignores repeat clicks until the main thread resets it, so one quick double tap
    // calls finish through MenuClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionWorkListActivity target = this.target;
    // target is nulled right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segment_tab = null;
    target.fl_container = null;
    target.iv_back = null;

    // Clearing the listener breaks the reference from the view back to the activity.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
