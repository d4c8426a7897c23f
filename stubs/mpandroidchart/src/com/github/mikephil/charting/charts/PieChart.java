// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a pie chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * A pie: one slice per entry, its angle in proportion to its value, clockwise from the rotation
 * angle (0 = three o'clock), with an optional hole and a text in the middle. A highlight's x is
 * the index of the slice. The rotation and friction switches are kept only (no drag rotation).
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues = false;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    private float cx, cy, radius;
    private float[] sliceStart = new float[0];
    private float[] sliceSweep = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** When true the value labels show each slice's share of the total in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** 0..255. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** The half-transparent ring's radius in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        if (set == null) return;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label == null) continue;
            labels.add(label);
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        mViewPortHandler.setContentRect(left, top, right, bottom);
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total <= 0f) return;

        cx = (left + right) / 2f;
        cy = (top + bottom) / 2f;
        radius = Math.min(right - left, bottom - top) / 2f - dp(8);
        if (radius <= 0f) return;

        int n = set.getEntryCount();
        sliceStart = new float[n];
        sliceSweep = new float[n];
        float angle = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f * mPhaseY;
            sliceStart[i] = angle;
            sliceSweep[i] = sweep;
            // The highlighted slice moves out by a fixed 6 dp, unlike MPAndroidChart, where the
            // data set's selection shift sets that distance.
            float shift = (mHighlight != null && (int) mHighlight.getX() == i) ? dp(6) : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float ox = (float) Math.cos(mid) * shift;
            float oy = (float) Math.sin(mid) * shift;
            RectF oval = new RectF(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }

        if (set.getSliceSpace() > 0f && n > 1) {
            // Slice space is drawn as white spokes over the slice edges, unlike MPAndroidChart,
            // which leaves real gaps between the slices.
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            for (int i = 0; i < n; i++) {
                double a = Math.toRadians(sliceStart[i]);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * (radius + dp(6)),
                        cy + (float) Math.sin(a) * (radius + dp(6)), mPaint);
            }
        }

        if (drawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, mPaint);
            // The hole is always white here, unlike MPAndroidChart, where the hole colour can be
            // set.
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        }

        // labels and values sit in the middle of each slice's ring
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
        for (int i = 0; i < n; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(sliceStart[i] + sliceSweep[i] / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            if (drawEntryLabels && e.getLabel() != null) {
                mTextPaint.setTextSize(dp(10));
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), x, y, mTextPaint);
                y += mTextPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(formatValue(set, value, e, 0), x, y, mTextPaint);
            }
        }

        if (drawCenterText && centerText.length() > 0) {
            mTextPaint.setTextSize(dp(14));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The centre text is drawn as one line at a fixed size and colour, unlike
            // MPAndroidChart, which spreads the text over several lines and lets its size and
            // colour be set.
            canvas.drawText(centerText.toString(), cx, cy + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null || radius <= 0f) return null;
        float dx = x - cx;
        float dy = y - cy;
        double dist = Math.hypot(dx, dy);
        if (dist > radius || (drawHole && dist < radius * holeRadius / 100f)) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        for (int i = 0; i < sliceStart.length; i++) {
            float rel = ((angle - sliceStart[i]) % 360f + 360f) % 360f;
            if (rel < sliceSweep[i]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }
}
