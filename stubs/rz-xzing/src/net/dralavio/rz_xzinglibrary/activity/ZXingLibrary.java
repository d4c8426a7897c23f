// Stand-in for the maker's QR scanner library (net.dralavio.rz_xzinglibrary), which no registry serves:
// only the member the app calls.
package net.dralavio.rz_xzinglibrary.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Keeps the display size and density the scanner screens lay themselves out by.
 */
public class ZXingLibrary {
    public static int screenWidth, screenHeight;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
