/*
 * Connects DeviceDetailsActivity to its layout views. The back icon, the left text menu and the
 * right text menu all forward clicks to MenuClick through debouncing listeners, so MenuClick
 * receives the clicked view to tell them apart. The content frame and the tab bar are looked up
 * without listeners. unbind clears the six activity fields and then detaches the three listeners.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garrora.universalthingssystem.R;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  private DeviceDetailsActivity target;

  private View imgLeftIconClickView;

  private View txtLastMenuClickView;

  private View txtRightMenuClickView;

  @UiThread
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so layout changes
    // surface at bind time.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'MenuClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconClickView = view;
    // Repeated clicks in quick succession are dropped before reaching MenuClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'MenuClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // Unlike the company tree screen, the right text menu here is clickable as well and goes to
    // the same MenuClick handler.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txtRightMenu' and method 'MenuClick'");
    target.txtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    txtRightMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    // The content frame has no click handler, so it is found and cast in one step.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The tab bar is a CommonTabLayout found under the tl_detail id, which differs from the field
    // name tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_detail, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailsActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.flContent = null;
    target.tabLayout = null;

    // The three kept clickable views lose their listeners so none still references the activity.
    imgLeftIconClickView.setOnClickListener(null);
    imgLeftIconClickView = null;
    txtLastMenuClickView.setOnClickListener(null);
    txtLastMenuClickView = null;
    txtRightMenuClickView.setOnClickListener(null);
    txtRightMenuClickView = null;
  }
}
