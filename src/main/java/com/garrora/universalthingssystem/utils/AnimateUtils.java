/*
 * Slides a view fully below the screen, or back to its resting place, by animating translationY
 * over 300 ms with ease-in-out timing. Each method returns early when the view already sits at its
 * target offset.
 */
package com.garrora.universalthingssystem.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimateUtils {

    public static void hideList(final Context context, final View view) {
        // The float offset must equal the screen height exactly; a view stopped part way fails
        // this test, and the slide restarts from 0.
        if (view.getTranslationY() == ScreenUtil.getScreenHeight(context))
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, ScreenUtil.getScreenHeight(context));
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public static void showList(final Context context, final View view) {
        if (view.getTranslationY() == 0)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", ScreenUtil.getScreenHeight(context), 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

}
