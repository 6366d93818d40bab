/*
 * Binds AddCollectionUnitActivity's annotated fields to views found under a root view, and routes
 * clicks on the back icon and the last-menu text to its onClick through a debouncing listener.
 * unbind releases every field and both listeners, and it may be called only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class AddCollectionUnitActivity_ViewBinding implements Unbinder {
  private AddCollectionUnitActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131296612;

  private View view2131297478;

  @UiThread
  public AddCollectionUnitActivity_ViewBinding(AddCollectionUnitActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCollectionUnitActivity_ViewBinding(final AddCollectionUnitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout; the description names the
    // field and method for the error.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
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
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.tlAddUnit = Utils.findRequiredViewAsType(source, R.id.tl_addUnit, "field 'tlAddUnit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCollectionUnitActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.rvContent = null;
    target.txtAdd = null;
    target.tlAddUnit = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}
