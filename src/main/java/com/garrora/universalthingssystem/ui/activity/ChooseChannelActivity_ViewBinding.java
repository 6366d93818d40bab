/*
 * Fills ChooseChannelActivity's view fields by looking up their ids under a root view, and routes
 * clicks on the back icon and back text to the activity's onClick. unbind undoes this. The
 * required lookups throw an IllegalStateException naming the field when a view is missing, and the
 * cast helpers throw when a view has the wrong type. The two clickable views are kept in fields so
 * unbind can take their listeners off again.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class ChooseChannelActivity_ViewBinding implements Unbinder {
  private ChooseChannelActivity target;

  /**
   * Kept only so unbind can detach the back icon's click listener.
   */
  private View view2131296612;

  /**
   * Kept only so unbind can detach the back text's click listener.
   */
  private View view2131297478;

  @UiThread
  public ChooseChannelActivity_ViewBinding(ChooseChannelActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChannelActivity_ViewBinding(final ChooseChannelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
    // A debouncing listener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click binding, so they are only looked up and cast.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlFlash = Utils.findRequiredViewAsType(source, R.id.srl_flash, "field 'srlFlash'", SwipeRefreshLayout.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseChannelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.rvContent = null;
    target.srlFlash = null;
    target.txtRightMenu = null;
    target.checkAll = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbind.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}
