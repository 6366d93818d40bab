/*
 * Connects a QrCodeByHandActivity to its views: the two AutoEditView fields and the flash image
 * are stored on the activity. Taps on the flash image, the back image and the OK button all go to
 * onViewClicked, which tells them apart by view id. The constructor keeps these three views so
 * unbind() can detach their debouncing listeners. unbind() also clears the stored fields and may
 * run only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.AutoEditView;

public class QrCodeByHandActivity_ViewBinding implements Unbinder {
  private QrCodeByHandActivity target;

  private View view7f090261;

  private View view7f0900f4;

  private View view7f090313;

  @UiThread
  public QrCodeByHandActivity_ViewBinding(QrCodeByHandActivity target) {
    // The decor view is the search root, so this needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeByHandActivity_ViewBinding(final QrCodeByHandActivity target, View source) {
    this.target = target;

    View view;
    target.atEdtDeviceModel = Utils.findRequiredViewAsType(source, R.id.at_edt_device_model, "field 'atEdtDeviceModel'", AutoEditView.class);
    target.atEdtDeviceNo = Utils.findRequiredViewAsType(source, R.id.at_edt_device_no, "field 'atEdtDeviceNo'", AutoEditView.class);
    // The flash image is both stored as a field and wired to onViewClicked, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'onViewClicked'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image and OK button are found only so their listeners can be attached; no field
    // receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeByHandActivity target = this.target;
    // A second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atEdtDeviceModel = null;
    target.atEdtDeviceNo = null;
    target.imgFlash = null;

    // Each kept view gets its listener removed before the reference is dropped.
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
