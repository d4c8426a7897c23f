/*
 * Caches the default display's metrics in a static field for size and density lookups anywhere in
 * the app.
 */
package com.selritor.pksitinerary.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayTool
{
    private static DisplayMetrics metrics;

    public static float getDensity()
    {
        return metrics.density;
    }

    public static int getSreenH()
    {
        return metrics.heightPixels;
    }

    public static int getSreenW()
    {
        return metrics.widthPixels;
    }
    private DisplayTool() {}
    /**
     * Must run before any getter, which otherwise throws on the null metrics; it copies values
     * once, so later display changes need another call.
     */
    public static void instance(Context context)
    {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics=new DisplayMetrics();
        Display display=manager.getDefaultDisplay();
        display.getMetrics(metrics);

    }

}
