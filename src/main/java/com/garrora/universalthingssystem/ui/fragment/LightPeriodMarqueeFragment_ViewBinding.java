/*
 * Binds the marquee fragment to its layout. The constructor finds each required view by id,
 * including the seek bar and the grade label, and assigns it to the fragment's field. It also
 * attaches a debounced listener on the upload button that calls onClick. unbind undoes all of this
 * and may run only once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LightPeriodMarqueeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LightPeriodMarqueeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View btnUploadView;

  @UiThread
  public LightPeriodMarqueeFragment_ViewBinding(final LightPeriodMarqueeFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txt_setting, "field 'txtSetting'", TextView.class);
    target.edtLightOn = Utils.findRequiredViewAsType(source, R.id.edt_light_on, "field 'edtLightOn'", TextView.class);
    target.edtLightOff = Utils.findRequiredViewAsType(source, R.id.edt_light_off, "field 'edtLightOff'", TextView.class);
    target.txtLightGrade = Utils.findRequiredViewAsType(source, R.id.txt_light_grade, "field 'txtLightGrade'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // Found as a plain View so the same lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    // The debouncing listener ignores a repeat tap that arrives before its reset runs on the main
    // thread, so a fast double tap calls onClick once.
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
    LightPeriodMarqueeFragment target = this.target;
    // Guards against a second unbind by throwing instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSetting = null;
    target.edtLightOn = null;
    target.edtLightOff = null;
    target.txtLightGrade = null;
    target.seekBar = null;
    target.btnUpload = null;

    // Removes the listener, which refers to the fragment, before dropping the view.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
