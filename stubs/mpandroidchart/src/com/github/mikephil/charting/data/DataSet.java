// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a series of entries.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A named series of entries with its colours and value-label settings. Colours repeat when there
 * are fewer colours than entries.
 */
public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private IValueFormatter valueFormatter;
    private int highLightColor = Color.DKGRAY;
    private boolean highlightEnabled = true;

    protected DataSet(List<E> entries, String label) {
        // The stub copies the given list, unlike MPAndroidChart, which keeps the caller's list, so
        // entries added to that list afterwards don't reach this series here.
        this.entries = entries == null ? new ArrayList<E>() : new ArrayList<>(entries);
        this.label = label;
        colors.add(Color.rgb(70, 130, 200));
    }

    public List<E> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public E getEntryForIndex(int i) {
        return entries.get(i);
    }

    /** The first entry whose x equals the given x, or null. */
    public E getEntryForX(float x) {
        for (E e : entries) if (e.getX() == x) return e;
        return null;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) this.colors.addAll(colors);
        // A null or empty list leaves one gray colour in this stub, so getColor never fails;
        // MPAndroidChart takes the given list as it is, with no gray fallback.
        if (this.colors.isEmpty()) this.colors.add(Color.GRAY);
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (E e : entries) m = Math.min(m, e.getY());
        return m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (E e : entries) m = Math.max(m, e.getY());
        return m;
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (E e : entries) m = Math.min(m, e.getX());
        return m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (E e : entries) m = Math.max(m, e.getX());
        return m;
    }
}
