/*
 * Finds eight views in the source view and assigns them to the target's fields. It also attaches
 * click handlers to six views. Three of them (the add-time-control row and the two image views)
 * call the target's onViewClicked, and the device, street and save buttons call its onClick. Each
 * clicked view is also kept in its own field, so unbind can detach the listener even where the
 * target has no field for that view. Unbind nulls the eight target fields, detaches all six
 * listeners and may run only once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LightPeriodAutoFragment_ViewBinding implements Unbinder {
  private LightPeriodAutoFragment target;

  /**
   * Each of these six fields holds a view that has a listener, and unbind uses it to clear that
   * listener.
   */
  private View viewAddTimeControl;

  private View viewUploadDevice;

  private View viewUploadStreet;

  private View viewSave;

  private View viewSelectPeriod;

  private View viewAdd;

  /**
   * Runs on the UI thread. Any missing id or wrong view type throws here, before a listener is
   * attached to a later view.
   */
  @UiThread
  public LightPeriodAutoFragment_ViewBinding(final LightPeriodAutoFragment target, View source) {
    this.target = target;

    target.llStrategy = Utils.findRequiredViewAsType(source, R.id.ll_strategy, "field 'llStrategy'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.txtModeCount = Utils.findRequiredViewAsType(source, R.id.txt_mode_count, "field 'txtModeCount'", TextView.class);
    // A single local variable is reused for each clickable lookup, and its value is copied into
    // the matching field before the next lookup.
    View view;
    // The description names both the field and the handler method so that a lookup failure says
    // what depends on the view.
    view = Utils.findRequiredView(source, R.id.ll_add_time_control, "field 'llAddTimeControl' and method 'onViewClicked'");
    target.llAddTimeControl = Utils.castView(view, R.id.ll_add_time_control, "field 'llAddTimeControl'", LinearLayout.class);
    viewAddTimeControl = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after an earlier one,
    // then passes the click on as doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes along the view that was clicked, so the target has to tell clicks
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.rvTimes = Utils.findRequiredViewAsType(source, R.id.rv_times, "field 'rvTimes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_device, "field 'btnUploadDevice' and method 'onClick'");
    target.btnUploadDevice = Utils.castView(view, R.id.btn_upload_device, "field 'btnUploadDevice'", Button.class);
    viewUploadDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The device, street and save buttons all share onClick, so that method handles three ids.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_street, "field 'btnUploadStreet' and method 'onClick'");
    target.btnUploadStreet = Utils.castView(view, R.id.btn_upload_street, "field 'btnUploadStreet'", Button.class);
    viewUploadStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets only a listener and no target field, which is why the private field is the
    // only reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_select_period, "method 'onViewClicked'");
    viewSelectPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightPeriodAutoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind throw.
    this.target = null;

    target.llStrategy = null;
    target.rvContent = null;
    target.txtModeCount = null;
    target.llAddTimeControl = null;
    target.rvTimes = null;
    target.btnUploadDevice = null;
    target.btnUploadStreet = null;
    target.btnSave = null;

    // The anonymous listeners capture the target, so removing them stops the six views from
    // holding onto it after unbind.
    viewAddTimeControl.setOnClickListener(null);
    viewAddTimeControl = null;
    viewUploadDevice.setOnClickListener(null);
    viewUploadDevice = null;
    viewUploadStreet.setOnClickListener(null);
    viewUploadStreet = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSelectPeriod.setOnClickListener(null);
    viewSelectPeriod = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
