/*
 * Connects LightSortActivity to its layout: it finds the title, right-menu, map and list views and
 * stores them in the activity's fields. It routes clicks on the back icon and txt_lastMenu to
 * onViewClicked. unbind clears those fields and listeners so the views are no longer referenced.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.universalthingssystem.R;

public class LightSortActivity_ViewBinding implements Unbinder {
  private LightSortActivity target;

  private View view2131296612;

  private View view2131297478;

  @UiThread
  public LightSortActivity_ViewBinding(LightSortActivity target) {
    // Uses the activity window's decor view as the root, so every view is searched for in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightSortActivity_ViewBinding(final LightSortActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its ID is not found under the root or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
    target.mTxtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'mTxtRightMenu'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "method 'onViewClicked'");
    // The view is kept in a field so unbind can remove its click listener later.
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "method 'onViewClicked'");
    view2131297478 = view;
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
    LightSortActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTxtRightMenu = null;
    target.mMapView = null;
    target.mRvDeviceList = null;

    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}
