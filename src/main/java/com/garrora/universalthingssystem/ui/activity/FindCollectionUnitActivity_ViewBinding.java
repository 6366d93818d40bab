/*
 * Connects FindCollectionUnitActivity's annotated fields to views in its layout and routes clicks
 * on the back icon and previous-menu text to its onClick method. The constructor resolves each
 * view by id, casts it to the field's declared type and assigns it to the target. It keeps the two
 * clickable views in its own fields so their listeners can be removed later. unbind nulls every
 * bound field and clears those listeners. It throws if called again, so each binding is released
 * once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class FindCollectionUnitActivity_ViewBinding implements Unbinder {
  private FindCollectionUnitActivity target;

  private View imgLeftIconClickView;
  private View txtLastMenuClickView;

  @UiThread
  public FindCollectionUnitActivity_ViewBinding(FindCollectionUnitActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id in the content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCollectionUnitActivity_ViewBinding(final FindCollectionUnitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    // castView checks the found view against ImageView and reports the field name if the type
    // differs.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    // Kept so unbind can remove the listener after the target's field has been nulled.
    imgLeftIconClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the target's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuClickView = view;
    // Both header views share the same target method; the activity's switch on view id tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views carry no click handler here, so a single lookup with a type check fills each
    // field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvCurrentDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_current_device_type, "field 'tvCurrentDeviceType'", TextView.class);
    target.ivSelectDevice = Utils.findRequiredViewAsType(source, R.id.iv_select_device, "field 'ivSelectDevice'", ImageView.class);
    target.rlDeviceBar = Utils.findRequiredViewAsType(source, R.id.rl_device_bar, "field 'rlDeviceBar'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearSearchText = Utils.findRequiredViewAsType(source, R.id.iv_clear_search_text, "field 'ivClearSearchText'", ImageView.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCollectionUnitActivity target = this.target;
    // Reading target into a local first lets the null check detect a repeated unbind, which throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected even if the activity object
    // lingers.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.ivMenu = null;
    target.tvCurrentDeviceType = null;
    target.ivSelectDevice = null;
    target.rlDeviceBar = null;
    target.etSearch = null;
    target.ivClearSearchText = null;
    target.rlSearchBar = null;
    target.tvCancelSearch = null;
    target.llSearchBar = null;
    target.rvContent = null;

    // The listeners hold the activity through their anonymous classes; clearing them breaks that
    // reference from the views.
    imgLeftIconClickView.setOnClickListener(null);
    imgLeftIconClickView = null;
    txtLastMenuClickView.setOnClickListener(null);
    txtLastMenuClickView = null;
  }
}
