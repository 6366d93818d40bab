/*
 * Binds the views of a DeviceDisarmActivity layout to the activity's fields and wires their click
 * handlers, then undoes both. The constructor looks up each required view by id under a root view,
 * casts it, and stores it in the matching target field. For five clickable views it also keeps its
 * own reference and attaches a debouncing listener that forwards to the activity's exit or
 * onClick. unbind reverses this once: it nulls the target's fields, detaches the listeners and
 * drops the held views, and a second call throws.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class DeviceDisarmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null is the marker that bindings are already cleared.
   */
  private DeviceDisarmActivity target;

  /**
   * These view references exist only so unbind can remove the listeners it attached.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  private View txtRightMenuView;

  private View imgPicture1View;

  private View imgPicture2View;

  @UiThread
  public DeviceDisarmActivity_ViewBinding(DeviceDisarmActivity target) {
    // Using the window's decor view as the root lets any id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDisarmActivity_ViewBinding(final DeviceDisarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description, naming both the field and
    // the method, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    // castView checks that the found view is an ImageView before it is assigned, so a layout type
    // mismatch fails here rather than later.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not trigger exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    // The last-menu text and the left icon route to the same exit handler.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    // Views with no click handler use the combined find-and-cast call, and no extra reference is
    // kept for them.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // The right menu and both pictures share onClick, which receives the clicked view so one
    // handler can serve all three.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txtRightMenu' and method 'onClick'");
    target.txtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    txtRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtRequireStringEdit = Utils.findRequiredViewAsType(source, R.id.txt_require_string_edit, "field 'txtRequireStringEdit'", TextView.class);
    // Unlike its neighbours this is cast to EditText, so a TextView under this id would fail the
    // cast.
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", EditText.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_startTime, "field 'txtStartTime'", TextView.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_endTime, "field 'txtEndTime'", TextView.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'rlEndTime'", RelativeLayout.class);
    target.txtDisarmTime = Utils.findRequiredViewAsType(source, R.id.txt_disarmTime, "field 'txtDisarmTime'", TextView.class);
    target.rlDisarmTime = Utils.findRequiredViewAsType(source, R.id.rl_disarmTime, "field 'rlDisarmTime'", RelativeLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_picture1, "field 'imgPicture1' and method 'onClick'");
    target.imgPicture1 = Utils.castView(view, R.id.img_picture1, "field 'imgPicture1'", ImageView.class);
    imgPicture1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_picture2, "field 'imgPicture2' and method 'onClick'");
    target.imgPicture2 = Utils.castView(view, R.id.img_picture2, "field 'imgPicture2'", ImageView.class);
    imgPicture2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDisarmActivity target = this.target;
    // Calling unbind twice throws here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the check above.
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtRequireStringEdit = null;
    target.txtReason = null;
    target.txtStartTime = null;
    target.rlStartTime = null;
    target.txtEndTime = null;
    target.rlEndTime = null;
    target.txtDisarmTime = null;
    target.rlDisarmTime = null;
    target.textView9 = null;
    target.imgPicture1 = null;
    target.imgPicture2 = null;

    // The anonymous listeners capture target, so detaching them stops clicks from reaching an
    // activity that has been unbound.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    txtRightMenuView.setOnClickListener(null);
    txtRightMenuView = null;
    imgPicture1View.setOnClickListener(null);
    imgPicture1View = null;
    imgPicture2View.setOnClickListener(null);
    imgPicture2View = null;
  }
}
