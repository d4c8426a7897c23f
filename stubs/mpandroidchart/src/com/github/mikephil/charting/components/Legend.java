// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a chart's key.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * The key of a chart: one small form (square or circle) in the series' or slice's colour, then its
 * label, in a row under the drawing area (wrapped to more rows when word wrap is on). The chart
 * fills in the entries when it draws.
 */
public class Legend {
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private float formSize = 8f;
    private float formToTextSpace = 4f;
    private float xEntrySpace = 8f;
    private float yEntrySpace = 2f;
    private float textSize = 10f;
    private int textColor = Color.DKGRAY;
    private boolean drawInside = false;
    private boolean wordWrapEnabled = false;

    public void setVerticalAlignment(LegendVerticalAlignment a) {
        verticalAlignment = a;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) {
        horizontalAlignment = a;
    }

    public void setOrientation(LegendOrientation o) {
        orientation = o;
    }

    public void setForm(LegendForm f) {
        form = f;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setDirection(LegendDirection d) {
        direction = d;
    }

    public LegendDirection getDirection() {
        return direction;
    }

    /** In dp. */
    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    /** In dp. */
    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    /** In dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** In dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** In dp. */
    public void setTextSize(float size) {
        // Kept as given in this stub. MPAndroidChart clamps the size to 6..24 and stores it in
        // pixels.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /** When true the key is drawn over the drawing area instead of taking room under it. */
    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
