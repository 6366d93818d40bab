// Small working replacement for FlycoAnimation's SlideBottomExit: not the real library.
// Slides the view down by 250dp while fading it out.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * density),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
