/*
 * Binds the help screen's five views into InstallHelpActivity's fields. It also wires the left
 * icon and the last-menu text to the activity's Exit method through debounced click listeners. The
 * constructor runs all lookups at once and throws if a required id is missing or a view has the
 * wrong type. unbind nulls the fields, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class InstallHelpActivity_ViewBinding implements Unbinder {
  private InstallHelpActivity target;

  /**
   * Both saved views are kept so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  @UiThread
  public InstallHelpActivity_ViewBinding(InstallHelpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallHelpActivity_ViewBinding(final InstallHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // Rapid repeated taps are debounced, so a burst of taps does not call Exit, and so finish,
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    // textTitle and txtRightMenu only need lookup and cast. The activity sets the title text and
    // hides the right menu after binding.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared right away and serves as the "already
    // unbound" marker.
    InstallHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.imgHelp = null;
    target.txtRightMenu = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // listeners capture.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
  }
}
