/*
 * Created by ButterKnife.bind in the fragment's onCreateView, this assigns ten views to the
 * fragment's fields: six radio buttons, their group, the upload button, the brightness label and
 * the seek bar. It attaches no listeners, because the fragment sets its own in init. The fragment
 * calls unbind in onDestroyView, which nulls all ten fields and the stored target. A second call
 * throws.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LightPeriodByHandFragment_ViewBinding implements Unbinder {
  private LightPeriodByHandFragment target;

  /**
   * Every lookup is required, so the inflated layout must contain all ten ids with matching types
   * or construction throws.
   */
  @UiThread
  public LightPeriodByHandFragment_ViewBinding(LightPeriodByHandFragment target, View source) {
    this.target = target;

    // The six radio buttons get their own fields, but the fragment picks the preselected one by
    // the group's child index, not through these fields.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", RadioButton.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", RadioButton.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", RadioButton.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", RadioButton.class);
    target.checkbox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkbox5'", RadioButton.class);
    target.checkbox6 = Utils.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkbox6'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.mTxtLightGrade = Utils.findRequiredViewAsType(source, R.id.txt_light_grade, "field 'mTxtLightGrade'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightPeriodByHandFragment target = this.target;
    // Unbind is single-use, and the fragment's onDestroyView is its only caller in this code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;
    target.checkbox5 = null;
    target.checkbox6 = null;
    target.radioGroup = null;
    target.btnUpload = null;
    target.mTxtLightGrade = null;
    target.mSeekBar = null;
  }
}
