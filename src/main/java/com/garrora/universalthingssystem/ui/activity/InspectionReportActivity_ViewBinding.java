/*
 * Connects InspectionReportActivity's annotated fields to the views in its layout. Clicks on the
 * back button, the three pictures and the commit button all go to MenuClick. The constructor looks
 * up each required view by ID, casts it and stores it in the activity. Each clickable view is also
 * kept in its own field so unbind can remove its listener. unbind nulls the activity's view fields
 * and detaches those listeners, and it may run only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class InspectionReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private InspectionReportActivity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners.
   */
  private View view2131296811;

  private View view2131296810;

  private View view2131296812;

  private View view2131296334;

  private View view2131296787;

  @UiThread
  public InspectionReportActivity_ViewBinding(InspectionReportActivity target) {
    // Uses the window's decor view as the root in which every ID is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionReportActivity_ViewBinding(final InspectionReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the ID is missing from the layout, naming both the field and
    // the click method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'MenuClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296787 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches MenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_one, "field 'iv_pic_one' and method 'MenuClick'");
    target.iv_pic_one = Utils.castView(view, R.id.iv_pic_one, "field 'iv_pic_one'", ImageView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_two, "field 'iv_pic_two' and method 'MenuClick'");
    target.iv_pic_two = Utils.castView(view, R.id.iv_pic_two, "field 'iv_pic_two'", ImageView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_three, "field 'iv_pic_three' and method 'MenuClick'");
    target.iv_pic_three = Utils.castView(view, R.id.iv_pic_three, "field 'iv_pic_three'", ImageView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'MenuClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_device_address = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionReportActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_pic_one = null;
    target.iv_pic_two = null;
    target.iv_pic_three = null;
    target.btn_commit = null;
    target.et_remark = null;
    target.tv_device_num = null;
    target.tv_device_address = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
