/*
 * Binds and releases the two view fields of WorkIncompleteFragment. The constructor looks up each
 * id in the given root view, and unbind clears both fields and the target reference.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.universalthingssystem.R;

public class WorkIncompleteFragment_ViewBinding implements Unbinder {
  private WorkIncompleteFragment target;

  @UiThread
  public WorkIncompleteFragment_ViewBinding(WorkIncompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.segment_tab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segment_tab'", SegmentTabLayout.class);
    target.fl_containers = Utils.findRequiredViewAsType(source, R.id.fl_containers, "field 'fl_containers'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkIncompleteFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segment_tab = null;
    target.fl_containers = null;
  }
}
