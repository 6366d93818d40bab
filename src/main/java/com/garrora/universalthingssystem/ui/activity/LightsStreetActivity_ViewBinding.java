/*
 * Binds six views of LightsStreetActivity's layout to its fields and sends clicks on the
 * search/cancel label and the back icon to its MenuClick. Four views are only looked up and cast.
 * The two clickable ones also get a debouncing listener and a kept reference, which unbind uses to
 * remove the listener after clearing the activity's fields. unbind throws if it is called a second
 * time.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LightsStreetActivity_ViewBinding implements Unbinder {
  private LightsStreetActivity target;

  private View view2131297285;

  private View view2131296787;

  @UiThread
  public LightsStreetActivity_ViewBinding(LightsStreetActivity target) {
    // Uses the decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightsStreetActivity_ViewBinding(final LightsStreetActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, failing with the quoted description if the id is missing or
    // the view has a different type.
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'MenuClick'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    // Kept only so that unbind can remove this view's listener.
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call MenuClick, which tells them apart by view id.
        target.MenuClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'MenuClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightsStreetActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlList = null;
    target.rvList = null;
    target.etSearch = null;
    target.tvCancelSearch = null;
    target.tvTitle = null;
    target.ivBack = null;

    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
