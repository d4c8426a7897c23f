// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: animation curves.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Curves for the build-up animations of the charts. */
public final class Easing {
    private Easing() {
    }

    public enum EasingOption implements TimeInterpolator {
        /** Rises to the end, then drops back and bounces on it a few times with shrinking jumps. */
        EaseOutBounce {
            @Override
            public float getInterpolation(float t) {
                final float k = 7.5625f;
                if (t < 1f / 2.75f) return k * t * t;
                if (t < 2f / 2.75f) {
                    t -= 1.5f / 2.75f;
                    return k * t * t + 0.75f;
                }
                if (t < 2.5f / 2.75f) {
                    t -= 2.25f / 2.75f;
                    return k * t * t + 0.9375f;
                }
                t -= 2.625f / 2.75f;
                return k * t * t + 0.984375f;
            }
        }
    }
}
