/*
 * Binds the fields of HeartHistoryFragment.PopViewHolder to views found under a given source view
 * and sets them back to null on unbind. The constructor must run before the holder's fields are
 * read. unbind may run only once per binding.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class HeartHistoryFragment$PopViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set back to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private HeartHistoryFragment.PopViewHolder target;

  @UiThread
  public HeartHistoryFragment$PopViewHolder_ViewBinding(HeartHistoryFragment.PopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // field name is used in ButterKnife's error when the id is not found.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.txtCollectionUnit = Utils.findRequiredViewAsType(source, R.id.txt_collectionUnit, "field 'txtCollectionUnit'", TextView.class);
    target.layoutCollectionUnit = Utils.findRequiredViewAsType(source, R.id.layout_collectionUnit, "field 'layoutCollectionUnit'", LinearLayout.class);
    target.txtChannels = Utils.findRequiredViewAsType(source, R.id.txt_channels, "field 'txtChannels'", TextView.class);
    target.layoutChannels = Utils.findRequiredViewAsType(source, R.id.layout_channels, "field 'layoutChannels'", LinearLayout.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_startTime, "field 'txtStartTime'", TextView.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_startTime, "field 'layoutStartTime'", LinearLayout.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_endTime, "field 'txtEndTime'", TextView.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_endTime, "field 'layoutEndTime'", LinearLayout.class);
    target.txtCounts = Utils.findRequiredViewAsType(source, R.id.txt_counts, "field 'txtCounts'", TextView.class);
    target.layoutCounts = Utils.findRequiredViewAsType(source, R.id.layout_counts, "field 'layoutCounts'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // viewBg is a plain View, so it is looked up without a cast.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartHistoryFragment.PopViewHolder target = this.target;
    // The holder reference is cleared before its fields, so any later call to unbind fails here
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.txtCollectionUnit = null;
    target.layoutCollectionUnit = null;
    target.txtChannels = null;
    target.layoutChannels = null;
    target.txtStartTime = null;
    target.layoutStartTime = null;
    target.txtEndTime = null;
    target.layoutEndTime = null;
    target.txtCounts = null;
    target.layoutCounts = null;
    target.btnConfirm = null;
    target.viewBg = null;
  }
}
