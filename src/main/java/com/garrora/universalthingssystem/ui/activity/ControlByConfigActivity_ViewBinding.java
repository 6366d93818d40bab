/*
 * Connects ControlByConfigActivity to its layout views. The send button, the command name item and
 * the back icon all deliver clicks to the same onClick method through debouncing listeners, so
 * onClick has to tell them apart by the clicked view. The title text and the container layout are
 * looked up without listeners. unbind clears the four activity fields and removes the three
 * listeners.
 */
package com.garrora.universalthingssystem.ui.activity;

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
import com.garrora.universalthingssystem.ui.widgets.InstallItemEnumView;

public class ControlByConfigActivity_ViewBinding implements Unbinder {
  private ControlByConfigActivity target;

  private View btnSendCmdClickView;

  private View iievCmdNameClickView;

  private View ivBackClickView;

  @UiThread
  public ControlByConfigActivity_ViewBinding(ControlByConfigActivity target) {
    // The decor view is the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlByConfigActivity_ViewBinding(final ControlByConfigActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with this description if the button id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_send_cmd, "field 'btnSendCmd' and method 'onClick'");
    target.btnSendCmd = Utils.castView(view, R.id.btn_send_cmd, "field 'btnSendCmd'", Button.class);
    btnSendCmdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iiev_cmd_name, "field 'iievCmdName' and method 'onClick'");
    // The command name row is cast to InstallItemEnumView; a different view type at this id fails
    // the cast check at bind time.
    target.iievCmdName = Utils.castView(view, R.id.iiev_cmd_name, "field 'iievCmdName'", InstallItemEnumView.class);
    iievCmdNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back icon has no activity field; only its click is bound, and the view is kept solely so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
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
    ControlByConfigActivity target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields are cleared; the back icon never had one.
    target.btnSendCmd = null;
    target.tvTitle = null;
    target.llContainer = null;
    target.iievCmdName = null;

    // Each of the three kept views loses its listener so none still points at the activity.
    btnSendCmdClickView.setOnClickListener(null);
    btnSendCmdClickView = null;
    iievCmdNameClickView.setOnClickListener(null);
    iievCmdNameClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
