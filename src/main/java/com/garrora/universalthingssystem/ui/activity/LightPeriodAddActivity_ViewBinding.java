/*
 * Connects LightPeriodAddActivity's annotated fields to views in a layout and sends taps on eight
 * of those views to the activity's onViewClicked. The constructor looks up each id under the given
 * root view and casts it to the field's type. For each clickable id it also keeps the view in a
 * field, so unbind can later detach its listener. unbind works once; it clears the activity's view
 * fields and those listeners so the activity no longer refers to the layout.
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

public class LightPeriodAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LightPeriodAddActivity target;

  /**
   * Each of these fields holds one clickable view so its listener can be removed in unbind.
   */
  private View view2131296612;

  private View view2131297478;

  private View view2131297064;

  private View view2131297053;

  private View view2131297045;

  private View view2131297502;

  private View view2131297039;

  private View view2131297058;

  @UiThread
  public LightPeriodAddActivity_ViewBinding(LightPeriodAddActivity target) {
    // Uses the activity's window decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightPeriodAddActivity_ViewBinding(final LightPeriodAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has another type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // A view that is both a field and a click target is found once, then cast, stored in a view
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'textSave' and method 'onViewClicked'");
    target.textSave = Utils.castView(view, R.id.txt_rightMenu, "field 'textSave'", TextView.class);
    view2131297502 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has finished
    // with the previous one, so a quick double tap on save runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tvBrightness'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onViewClicked'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onViewClicked'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtModeTitle = Utils.findRequiredViewAsType(source, R.id.txt_mode_title, "field 'txtModeTitle'", TextView.class);
    target.lightArrow = Utils.findRequiredViewAsType(source, R.id.light_arrow, "field 'lightArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_brightness, "field 'rlBrightness' and method 'onViewClicked'");
    target.rlBrightness = Utils.castView(view, R.id.rl_brightness, "field 'rlBrightness'", RelativeLayout.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startArrow = Utils.findRequiredViewAsType(source, R.id.start_arrow, "field 'startArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_startTime, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = Utils.castView(view, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stopArrow = Utils.findRequiredViewAsType(source, R.id.stop_arrow, "field 'stopArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_endTime, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = Utils.castView(view, R.id.rl_endTime, "field 'rlEndTime'", RelativeLayout.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionArrow = Utils.findRequiredViewAsType(source, R.id.action_arrow, "field 'actionArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'onViewClicked'");
    target.rlAction = Utils.castView(view, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_modeTitle has no activity field, so it is kept only in view2131297058 for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.rl_modeTitle, "method 'onViewClicked'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightPeriodAddActivity target = this.target;
    // A second call throws here, because the first call nulled target just below before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen view fields; the activity must not use them after unbinding.
    target.textTitle = null;
    target.textSave = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvBrightness = null;
    target.tv_action = null;
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.txtModeTitle = null;
    target.lightArrow = null;
    target.rlBrightness = null;
    target.startArrow = null;
    target.rlStartTime = null;
    target.stopArrow = null;
    target.rlEndTime = null;
    target.actionArrow = null;
    target.rlAction = null;

    // Detaches the listeners from all eight clickable views, including rl_modeTitle, which has no
    // activity field.
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
  }
}
