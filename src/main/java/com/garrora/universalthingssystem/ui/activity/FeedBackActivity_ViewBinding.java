/*
 * Connects FeedBackActivity's annotated fields to views in its layout and routes clicks on the two
 * header views to its Exit method. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. It also keeps the two clickable views so their
 * listeners can be removed later. unbind clears the fields and the listeners, and it may run only
 * once per binding.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View imgLeftIconClickView;
  private View txtLastMenuClickView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    // Kept so unbind can detach this listener; the target field alone would lose it once nulled.
    imgLeftIconClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to Exit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Exit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Exit(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", EditText.class);
    target.txtEdtContentCount = Utils.findRequiredViewAsType(source, R.id.txt_edtContent_count, "field 'txtEdtContentCount'", TextView.class);
    target.buttonSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.button_submit_feedback, "field 'buttonSubmitFeedback'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of clearing twice, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.edtFeedbackContent = null;
    target.txtEdtContentCount = null;
    target.buttonSubmitFeedback = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    imgLeftIconClickView.setOnClickListener(null);
    imgLeftIconClickView = null;
    txtLastMenuClickView.setOnClickListener(null);
    txtLastMenuClickView = null;
  }
}
