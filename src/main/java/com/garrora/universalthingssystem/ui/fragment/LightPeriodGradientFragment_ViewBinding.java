/*
 * Binds the gradient fragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's matching field, and attaches a debounced listener that calls the
 * fragment's onClick. unbind reverses all of this and may run only once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LightPeriodGradientFragment_ViewBinding implements Unbinder {
  private LightPeriodGradientFragment target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View btnUploadView;

  @UiThread
  public LightPeriodGradientFragment_ViewBinding(final LightPeriodGradientFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txt_setting, "field 'txtSetting'", TextView.class);
    target.edtLightOn = Utils.findRequiredViewAsType(source, R.id.edt_light_on, "field 'edtLightOn'", TextView.class);
    target.edtLightOff = Utils.findRequiredViewAsType(source, R.id.edt_light_off, "field 'edtLightOff'", TextView.class);
    // Found once as a plain View, so the same lookup serves both the button field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightPeriodGradientFragment target = this.target;
    // A second unbind fails fast instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSetting = null;
    target.edtLightOn = null;
    target.edtLightOff = null;
    target.btnUpload = null;

    // Drops the listener, which holds the fragment, before releasing the view.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
