// Small working replacement for FlycoAnimation's BaseAnimatorSet: not the real library.
// An animation that subclasses describe in setAnimation(View) and that playOn(View) runs.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Fills animatorSet with the animators for the given view. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
