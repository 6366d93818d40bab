/*
 * Binds MonitorPlayActivity's player field to the gsy_video_player view found under the given
 * root, or under the window's decor view when no root is given. unbind sets the field to null and
 * throws if it is called a second time, because target is already cleared.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.SimpleVideoPlayer;

public class MonitorPlayActivity_ViewBinding implements Unbinder {
  private MonitorPlayActivity target;

  @UiThread
  public MonitorPlayActivity_ViewBinding(MonitorPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorPlayActivity_ViewBinding(MonitorPlayActivity target, View source) {
    this.target = target;

    target.mGsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video_player, "field 'mGsyVideoPlayer'", SimpleVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGsyVideoPlayer = null;
  }
}
