/*
 * Connects a ResetPositionActivity to its layout: the constructor looks up six required views by
 * resource id, stores each in the matching activity field, and attaches click handlers that
 * forward to the activity's exit and onViewClicked methods. The binding and the activity share
 * those fields, and unbind reverses both steps by nulling the fields and removing the listeners.
 * Construction must come after the activity's content view is set, and unbind may run only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.universalthingssystem.R;

public class ResetPositionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ResetPositionActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View clickImgLeftIcon;

  private View clickTxtLastMenu;

  private View clickTxtRightMenu;

  @UiThread
  public ResetPositionActivity_ViewBinding(ResetPositionActivity target) {
    // Searches the window's decor view, so it finds views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPositionActivity_ViewBinding(final ResetPositionActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the id is absent, so a layout missing
    // this view fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'mImgLeftIcon' and method 'exit'");
    target.mImgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'mImgLeftIcon'", ImageView.class);
    clickImgLeftIcon = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'mTxtLastMenu' and method 'exit'");
    target.mTxtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'mTxtLastMenu'", TextView.class);
    clickTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit(clicked);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'mTxtRightMenu' and method 'onViewClicked'");
    target.mTxtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'mTxtRightMenu'", TextView.class);
    clickTxtRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mMapViewChoose = Utils.findRequiredViewAsType(source, R.id.mapView_choose, "field 'mMapViewChoose'", MapView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPositionActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeftIcon = null;
    target.mTxtLastMenu = null;
    target.mTextTitle = null;
    target.mTxtRightMenu = null;
    target.mMapViewChoose = null;
    target.mRecycleView = null;

    clickImgLeftIcon.setOnClickListener(null);
    clickImgLeftIcon = null;
    clickTxtLastMenu.setOnClickListener(null);
    clickTxtLastMenu = null;
    clickTxtRightMenu.setOnClickListener(null);
    clickTxtRightMenu = null;
  }
}
