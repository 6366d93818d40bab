/*
 * Connects CompanyTreeActivity to its layout views and later undoes that connection. The
 * constructor finds each required view under the source view, stores it in the activity's field,
 * and routes clicks on the back icon and the left text menu to exit through debouncing listeners.
 * The two clickable views are also kept here so unbind can remove their listeners after clearing
 * the activity's fields.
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

public class CompanyTreeActivity_ViewBinding implements Unbinder {
  private CompanyTreeActivity target;

  private View imgLeftIconClickView;

  private View txtLastMenuClickView;

  @UiThread
  public CompanyTreeActivity_ViewBinding(CompanyTreeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyTreeActivity_ViewBinding(final CompanyTreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not found under source, so a
    // layout missing the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconClickView = view;
    // The debouncing listener drops repeated clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtCompanySelected = Utils.findRequiredViewAsType(source, R.id.txt_company_selected, "field 'txtCompanySelected'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_contentView, "field 'llContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyTreeActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtCompanySelected = null;
    target.llContentView = null;

    // Removing the listeners stops the kept views from holding a reference back to the activity.
    imgLeftIconClickView.setOnClickListener(null);
    imgLeftIconClickView = null;
    txtLastMenuClickView.setOnClickListener(null);
    txtLastMenuClickView = null;
  }
}
