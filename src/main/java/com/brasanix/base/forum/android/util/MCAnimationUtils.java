package com.brasanix.base.forum.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class MCAnimationUtils {

    /**
     * Shakes the view sideways a few times; the listener, when given, hears the animation.
     */
    public static void shakeView(View view, Animation.AnimationListener listener) {
        // CycleInterpolator(5) swings the view between -10 and 10 px in five sine cycles over 500
        // ms, 100 ms each.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        if (listener != null) {
            shake.setAnimationListener(listener);
        }
        view.startAnimation(shake);
    }
}
