/*
 * Binds LightPeriodActivity's six view fields and wires the back icon and back text so that each
 * tap calls onViewClicked and then killMyself. The constructor starts its lookup at the window's
 * decor view and every id is required, so it must run after the content view is set. unbind nulls
 * the fields and detaches the two listeners, and throws if called a second time.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.NoScrollViewPager;

public class LightPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already released.
   */
  private LightPeriodActivity target;

  private View imgLeftIconView;

  private View txtLastMenuView;

  @UiThread
  public LightPeriodActivity_ViewBinding(LightPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightPeriodActivity_ViewBinding(final LightPeriodActivity target, View source) {
    this.target = target;

    View view;
    // The description names both handlers because two annotated methods target this one id.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon', method 'onViewClicked', and method 'killMyself'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both annotated handlers run on every tap, always in this fixed order.
        target.onViewClicked();
        target.killMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu', method 'onViewClicked', and method 'killMyself'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.killMyself();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    // The typed lookup throws if the view with this id is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpModel = Utils.findRequiredViewAsType(source, R.id.vp_model, "field 'vpModel'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightPeriodActivity target = this.target;
    // Guards against a second unbind call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.tabLayout = null;
    target.vpModel = null;

    // Removing the listeners drops their captured reference to the activity.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
  }
}
