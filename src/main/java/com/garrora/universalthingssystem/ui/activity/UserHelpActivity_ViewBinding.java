/*
 * Binds the help screen's views from a source view tree into fields of UserHelpActivity, and sends
 * clicks on imgLeftIcon and txtLastMenu to the activity's onClick(View). The constructor must run
 * after the layout exists, because every lookup is required and throws if its view is missing. The
 * four help sections each bind a title TextView, an ImageView, a LinearLayout and a detail
 * TextView. unbind reverses all of this once: it clears each field, detaches both listeners and
 * drops the target.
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

/**
 * A non-null target means the bindings are live; unbind sets it to null and uses that to refuse a
 * second call.
 */
public class UserHelpActivity_ViewBinding implements Unbinder {
  private UserHelpActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still reach this view and detach its
   * listener after target.imgLeftIcon has been set to null.
   */
  private View viewImgLeftIcon;

  private View viewTxtLastMenu;

  @UiThread
  public UserHelpActivity_ViewBinding(UserHelpActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run or
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHelpActivity_ViewBinding(final UserHelpActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent. This view is
    // stored and also gets a listener, so it is looked up untyped and then cast on its own line.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    // The debouncing wrapper drops further clicks that arrive before the pending one is delivered.
    // Both clickable views then reach the same onClick(View) with themselves as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener, so one typed lookup per field is enough; a view of the wrong
    // class fails here with the field's name in the message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.usingHelp1 = Utils.findRequiredViewAsType(source, R.id.usingHelp1, "field 'usingHelp1'", TextView.class);
    target.usingHelp1Down = Utils.findRequiredViewAsType(source, R.id.usingHelp1_down, "field 'usingHelp1Down'", ImageView.class);
    target.usingHelp1Line = Utils.findRequiredViewAsType(source, R.id.usingHelp1_line, "field 'usingHelp1Line'", LinearLayout.class);
    target.usingHelp1Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp1_detail, "field 'usingHelp1Detail'", TextView.class);
    target.usingHelp2 = Utils.findRequiredViewAsType(source, R.id.usingHelp2, "field 'usingHelp2'", TextView.class);
    target.usingHelp2Down = Utils.findRequiredViewAsType(source, R.id.usingHelp2_down, "field 'usingHelp2Down'", ImageView.class);
    target.usingHelp2Line = Utils.findRequiredViewAsType(source, R.id.usingHelp2_line, "field 'usingHelp2Line'", LinearLayout.class);
    target.usingHelp2Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp2_detail, "field 'usingHelp2Detail'", TextView.class);
    target.usingHelp3 = Utils.findRequiredViewAsType(source, R.id.usingHelp3, "field 'usingHelp3'", TextView.class);
    target.usingHelp3Down = Utils.findRequiredViewAsType(source, R.id.usingHelp3_down, "field 'usingHelp3Down'", ImageView.class);
    target.usingHelp3Line = Utils.findRequiredViewAsType(source, R.id.usingHelp3_line, "field 'usingHelp3Line'", LinearLayout.class);
    target.usingHelp3Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp3_detail, "field 'usingHelp3Detail'", TextView.class);
    target.usingHelp4 = Utils.findRequiredViewAsType(source, R.id.usingHelp4, "field 'usingHelp4'", TextView.class);
    target.usingHelp4Down = Utils.findRequiredViewAsType(source, R.id.usingHelp4_down, "field 'usingHelp4Down'", ImageView.class);
    target.usingHelp4Line = Utils.findRequiredViewAsType(source, R.id.usingHelp4_line, "field 'usingHelp4Line'", LinearLayout.class);
    target.usingHelp4Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp4_detail, "field 'usingHelp4Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the view fields are set to null.
    UserHelpActivity target = this.target;
    // A second unbind fails loudly here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to the old view tree.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.usingHelp1 = null;
    target.usingHelp1Down = null;
    target.usingHelp1Line = null;
    target.usingHelp1Detail = null;
    target.usingHelp2 = null;
    target.usingHelp2Down = null;
    target.usingHelp2Line = null;
    target.usingHelp2Detail = null;
    target.usingHelp3 = null;
    target.usingHelp3Down = null;
    target.usingHelp3Line = null;
    target.usingHelp3Detail = null;
    target.usingHelp4 = null;
    target.usingHelp4Down = null;
    target.usingHelp4Line = null;
    target.usingHelp4Detail = null;

    // Removing the listeners breaks the link from these views back to the target that runs through
    // the anonymous listener classes.
    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;
  }
}
