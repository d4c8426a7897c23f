// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: ready colour lists.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** A few colour lists for series and slices (this stand-in's own choice of colours). */
public final class ColorTemplate {
    private ColorTemplate() {
    }

    /** Warm, light colours. */
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(240, 120, 120), Color.rgb(250, 180, 90), Color.rgb(250, 220, 110),
            Color.rgb(150, 210, 130), Color.rgb(120, 190, 230)
    };

    /** Flat, muted colours. */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(60, 150, 140), Color.rgb(230, 160, 40), Color.rgb(200, 80, 60),
            Color.rgb(90, 110, 200)
    };

    /** Strong colours. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(180, 40, 60), Color.rgb(240, 130, 0), Color.rgb(230, 200, 0),
            Color.rgb(40, 160, 60), Color.rgb(30, 100, 180)
    };
}
