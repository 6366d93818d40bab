/*
 * Binds six views of a LightsControlActivity's layout to the activity's fields and sends a click
 * on any of them to the activity's onClick. The constructor looks up each view by id, casts it
 * into the matching field, keeps its own reference to it and attaches a debouncing click listener.
 * unbind reverses this: it nulls the activity's fields and removes each listener. The constructor
 * must run before unbind, and unbind may run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LightsControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private LightsControlActivity target;

  /**
   * Each of these View fields keeps one clickable view (here the title) so that unbind can still
   * remove its listener after the activity's own field is nulled.
   */
  private View view2131297516;

  private View view2131296670;

  private View view2131297361;

  private View view2131297360;

  private View view2131297056;

  private View view2131297059;

  @UiThread
  public LightsControlActivity_ViewBinding(LightsControlActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightsControlActivity_ViewBinding(final LightsControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so a
    // layout without txt_title stops binding here.
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view2131297516 = view;
    // All six listeners call the same target.onClick with the clicked view, so the activity can
    // only tell them apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_personal, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.img_personal, "field 'ivBack'", ImageView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lights_open, "field 'tvLightOpen' and method 'onClick'");
    target.tvLightOpen = Utils.castView(view, R.id.tv_lights_open, "field 'tvLightOpen'", TextView.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lights_close, "field 'tvLightClose' and method 'onClick'");
    target.tvLightClose = Utils.castView(view, R.id.tv_lights_close, "field 'tvLightClose'", TextView.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lights_progress, "field 'rlLightsProgress' and method 'onClick'");
    target.rlLightsProgress = Utils.castView(view, R.id.rl_lights_progress, "field 'rlLightsProgress'", RelativeLayout.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightsControlActivity target = this.target;
    // A second unbind throws here, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views before the listeners are removed below.
    target.txtTitle = null;
    target.ivBack = null;
    target.tvLightOpen = null;
    target.tvLightClose = null;
    target.rlLightsProgress = null;
    target.rlMore = null;

    // Setting the listener to null also drops each anonymous listener, along with the reference to
    // target that it captured.
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
  }
}
