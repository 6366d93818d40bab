/*
 * Connects AreaChooseActivity's annotated fields and its exit method to views in its layout. The
 * constructor looks up each required id in the source view, casts it to the field's type and
 * assigns it to the activity. The back icon and the left menu also get a DebouncingOnClickListener
 * that calls exit. unbind clears the fields and detaches these listeners, and it may run only
 * once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class AreaChooseActivity_ViewBinding implements Unbinder {
  private AreaChooseActivity target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View imgLeftIconView;
  private View txtLastMenuView;

  @UiThread
  public AreaChooseActivity_ViewBinding(AreaChooseActivity target) {
    // Without an explicit source, the search covers the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChooseActivity_ViewBinding(final AreaChooseActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtCompanySelected = Utils.findRequiredViewAsType(source, R.id.txt_company_selected, "field 'txtCompanySelected'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_contentView, "field 'llContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChooseActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtCompanySelected = null;
    target.llContentView = null;

    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
  }
}
