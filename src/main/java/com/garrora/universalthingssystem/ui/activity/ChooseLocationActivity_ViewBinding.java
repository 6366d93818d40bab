/*
 * Fills ChooseLocationActivity's view fields, including the map view, from ids under a root view,
 * and sends clicks on the back icon and back text to the activity's onClick. unbind reverses all
 * of it. Each required lookup throws an IllegalStateException naming the field if its view is
 * absent, and each cast throws if the view has another type. The clickable views are held in
 * fields so their listeners can be cleared later.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.universalthingssystem.R;

public class ChooseLocationActivity_ViewBinding implements Unbinder {
  private ChooseLocationActivity target;

  /**
   * Held so unbind can clear the back icon's listener.
   */
  private View view2131296612;

  /**
   * Held so unbind can clear the back text's listener.
   */
  private View view2131297478;

  @UiThread
  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
    // Searches from the decor view, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLocationActivity_ViewBinding(final ChooseLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296612 = view;
    // Repeated taps arriving before the first debounced click is handled are dropped, so a double
    // tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // The map view is bound like any other view. Its lifecycle calls stay in the activity.
    target.mapViewChoose = Utils.findRequiredViewAsType(source, R.id.mapView_choose, "field 'mapViewChoose'", MapView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLocationActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.mapViewChoose = null;
    target.txtRightMenu = null;
    target.txtConfirm = null;
    target.txtAddress = null;

    // Clearing the listeners stops these views from keeping the activity reachable after unbind.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}
