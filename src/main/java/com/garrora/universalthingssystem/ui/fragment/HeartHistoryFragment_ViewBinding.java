/*
 * Binds the select button, content container, empty label and scroll view of a
 * HeartHistoryFragment layout. Clicks on the button are routed to the fragment's onClick(). The
 * button view is also kept in its own field, so unbind() can still detach the listener after the
 * target fields are cleared.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.RecycleScrollView;

public class HeartHistoryFragment_ViewBinding implements Unbinder {
  private HeartHistoryFragment target;

  /**
   * Keeps the button outside the target so its listener can be removed after target has become
   * null.
   */
  private View btnSelectView;

  @UiThread
  public HeartHistoryFragment_ViewBinding(final HeartHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread. A burst of events therefore calls target.onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.rsContent = Utils.findRequiredViewAsType(source, R.id.rs_content, "field 'rsContent'", RecycleScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelect = null;
    target.llContent = null;
    target.txtEmpty = null;
    target.rsContent = null;

    // Removing the listener releases the anonymous class, which holds the fragment through the
    // captured target.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
