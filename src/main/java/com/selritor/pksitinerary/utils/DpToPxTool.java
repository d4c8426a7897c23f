/*
 * Converts dp to pixels at the screen density, rounding to nearest.
 */
package com.selritor.pksitinerary.utils;

import android.content.Context;

public class DpToPxTool {

    public static int Dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
