// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a chart's caption.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

/** A caption drawn in the top corner of the drawing area (the side follows the text alignment). */
public class Description {
    /**
     * Starts empty in this stub. MPAndroidChart's description starts with a placeholder text.
     */
    private String text = "";
    private float textSize = 10f;
    private Paint.Align textAlign = Paint.Align.RIGHT;
    private int textColor = Color.DKGRAY;
    private boolean enabled = true;

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
