// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: charts with axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * A chart in an x/y frame: the x axis has one label per whole x value, the y axes evenly spaced
 * labels at a round step from below the lowest to above the highest value (the range always
 * takes in 0, plus a tenth on top).
 * Bars and lines are drawn by the helpers here. A tap selects the value nearest to it (nearest x,
 * then nearest y). There is no zoom: the whole range is always shown, so fitScreen only redraws;
 * the scale, drag and double-tap switches are kept only.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * In MPAndroidChart these switches turn on pinch zoom, panning and double-tap zoom; in this
     * stub the setters only store them and no code reads them.
     */
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;

    protected float mXMin, mXMax, mYMin, mYMax, mYStep;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Shows the whole range (this stand-in never zooms, so it only redraws). */
    public void fitScreen() {
        invalidate();
    }

    // ---- value <-> pixel ----

    protected float px(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    protected float py(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height();
    }

    /** The y bars grow from and lines shrink to while animating: 0, kept inside the range. */
    protected float baseY() {
        return Math.max(mYMin, Math.min(0f, mYMax));
    }

    /**
     * Both y axes share this one range and step, taken from the left axis' label count;
     * MPAndroidChart instead works out each y axis' range on its own from the series tied to that
     * axis.
     */
    private void computeRange() {
        mXMin = mData.getXMin() - mXAxis.getSpaceMin();
        mXMax = mData.getXMax() + mXAxis.getSpaceMax();
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        float lo = Math.min(0f, mData.getYMin());
        float hi = Math.max(0f, mData.getYMax());
        if (hi <= lo) hi = lo + 1f;
        float pad = (hi - lo) * 0.1f;
        hi += pad;
        if (lo < 0f) lo -= pad;
        // a round step (1, 2 or 5 times a power of ten) for about the axis' label count
        double rough = (hi - lo) / (mAxisLeft.getLabelCount() - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double step = magnitude;
        for (double k : new double[]{1, 2, 5, 10}) {
            step = k * magnitude;
            if (step >= rough) break;
        }
        mYStep = (float) step;
        mYMin = (float) (Math.floor(lo / step) * step);
        mYMax = (float) (Math.ceil(hi / step) * step);
    }

    private String axisLabel(AxisBase axis, float value) {
        IAxisValueFormatter f = axis.getValueFormatter();
        return f != null ? f.getFormattedValue(value, axis) : formatNumber(value);
    }

    private void axisPaint(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        computeRange();

        int n = Math.round((mYMax - mYMin) / mYStep) + 1;
        float[] yValues = new float[n];
        for (int i = 0; i < n; i++) yValues[i] = mYMin + mYStep * i;
        String[] leftLabels = new String[n];
        String[] rightLabels = new String[n];
        float leftWidth = 0f, rightWidth = 0f;
        axisPaint(mAxisLeft);
        for (int i = 0; i < n; i++) {
            leftLabels[i] = axisLabel(mAxisLeft, yValues[i]);
            leftWidth = Math.max(leftWidth, mTextPaint.measureText(leftLabels[i]));
        }
        axisPaint(mAxisRight);
        for (int i = 0; i < n; i++) {
            rightLabels[i] = axisLabel(mAxisRight, yValues[i]);
            rightWidth = Math.max(rightWidth, mTextPaint.measureText(rightLabels[i]));
        }

        boolean xOn = mXAxis.isEnabled();
        boolean xTop = xOn && mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float xLabelHeight = dp(mXAxis.getTextSize()) + dp(6);
        float cl = left + (mAxisLeft.isEnabled() ? leftWidth + dp(6) : dp(4));
        float cr = right - (mAxisRight.isEnabled() ? rightWidth + dp(6) : dp(4));
        float ct = top + (xTop ? xLabelHeight : dp(mAxisLeft.getTextSize()));
        float cb = bottom - (xOn ? xLabelHeight : dp(4));
        if (cr <= cl || cb <= ct) return;
        mViewPortHandler.setContentRect(cl, ct, cr, cb);

        // grid
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.LTGRAY);
        if (mAxisLeft.isDrawGridLinesEnabled()) {
            for (float v : yValues) canvas.drawLine(cl, py(v), cr, py(v), mPaint);
        }
        int first = (int) Math.ceil(mXMin);
        int last = (int) Math.floor(mXMax);
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (int x = first; x <= last; x++) canvas.drawLine(px(x), ct, px(x), cb, mPaint);
        }

        // axis lines
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1));
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(cl, ct, cl, cb, mPaint);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) canvas.drawLine(cr, ct, cr, cb, mPaint);
        if (xOn && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(cl, cb, cr, cb, mPaint);
            if (xTop) canvas.drawLine(cl, ct, cr, ct, mPaint);
        }
        // The zero line is drawn whenever the range goes below zero; MPAndroidChart draws it only
        // when the y axis' zero line is switched on, which it is not by default.
        if (mYMin < 0f) canvas.drawLine(cl, py(0f), cr, py(0f), mPaint);

        // y labels
        if (mAxisLeft.isEnabled()) {
            axisPaint(mAxisLeft);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < n; i++) {
                canvas.drawText(leftLabels[i], cl - dp(3), py(yValues[i]) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mAxisRight.isEnabled()) {
            axisPaint(mAxisRight);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < n; i++) {
                canvas.drawText(rightLabels[i], cr + dp(3), py(yValues[i]) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }

        // x labels: every k-th one when they would overlap, and at least the granularity apart
        if (xOn && last >= first) {
            axisPaint(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float widest = 0f;
            for (int x = first; x <= last; x++) widest = Math.max(widest, mTextPaint.measureText(axisLabel(mXAxis, x)));
            float slot = (cr - cl) / (mXMax - mXMin);
            // MPAndroidChart places x labels from the axis' label count; this stub puts one on
            // every k-th whole x value instead, with k the larger of the granularity and the
            // number of slots the widest label needs.
            int k = Math.max((int) Math.ceil(mXAxis.getGranularity()), (int) Math.ceil((widest + dp(4)) / slot));
            for (int x = first; x <= last; x += k) {
                String label = axisLabel(mXAxis, x);
                canvas.drawText(label, px(x), cb + dp(3) + mTextPaint.getTextSize(), mTextPaint);
                if (xTop) canvas.drawText(label, px(x), ct - dp(3), mTextPaint);
            }
        }

        drawData(canvas);
    }

    /** Draws the series into the frame (px/py map values to pixels). */
    protected abstract void drawData(Canvas canvas);

    /** Bars of all series of the bar data, side by side in each slot. */
    protected void drawBars(Canvas canvas, BarData barData) {
        List<BarDataSet> sets = barData.getDataSets();
        if (sets.isEmpty()) return;
        RectF c = mViewPortHandler.getContentRect();
        float slot = c.width() / (mXMax - mXMin);
        float groupWidth = slot * barData.getBarWidth();
        float barWidth = groupWidth / sets.size();
        float base = baseY();
        for (int k = 0; k < sets.size(); k++) {
            BarDataSet set = sets.get(k);
            int dsIndex = mData.getDataSets().indexOf(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = px(e.getX()) - groupWidth / 2f + k * barWidth;
                float y = base + (e.getY() - base) * mPhaseY;
                float t = Math.min(py(y), py(base));
                float b = Math.max(py(y), py(base));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(l, t, l + barWidth, b, mPaint);
                if (isHighlighted(dsIndex, e) && set.isHighlightEnabled()) {
                    mPaint.setColor(Color.argb(70, 0, 0, 0));
                    canvas.drawRect(l, t, l + barWidth, b, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValueLabel(canvas, set, dsIndex, e, l + barWidth / 2f,
                            e.getY() >= 0f ? t - dp(3) : b + dp(set.getValueTextSize()) + dp(2));
                }
            }
        }
    }

    /** One line series: the line through its points (left to right as revealed), a circle on each. */
    protected void drawLine(Canvas canvas, LineDataSet set) {
        int dsIndex = mData.getDataSets().indexOf(set);
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count <= 0) return;
        float base = baseY();
        Path path = new Path();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = px(e.getX());
            ys[i] = py(base + (e.getY() - base) * mPhaseY);
            if (i == 0) path.moveTo(xs[i], ys[i]);
            else path.lineTo(xs[i], ys[i]);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);

        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (isHighlighted(dsIndex, e) && set.isHighlightEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1));
                mPaint.setColor(set.getHighLightColor());
                canvas.drawLine(xs[i], c.top, xs[i], c.bottom, mPaint);
            }
            // A circle is drawn on every shown point here; MPAndroidChart draws them only while
            // the set's circles are switched on, which they are by default.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()) / 2f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                drawValueLabel(canvas, set, dsIndex, e, xs[i], ys[i] - dp(set.getCircleRadius()) - dp(3));
            }
        }
    }

    private void drawValueLabel(Canvas canvas, DataSet<?> set, int dsIndex, Entry e, float x, float y) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatValue(set, e.getY(), e, dsIndex), x, y, mTextPaint);
    }

    private boolean isHighlighted(int dsIndex, Entry e) {
        return mHighlight != null && mHighlight.getDataSetIndex() == dsIndex && mHighlight.getX() == e.getX();
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        if (mData == null || c.isEmpty() || !c.contains(x, y)) return null;
        float slot = c.width() / (mXMax - mXMin);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<? extends DataSet<?>> sets = mData.getDataSets();
        for (int d = 0; d < sets.size(); d++) {
            DataSet<?> set = sets.get(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - x);
                float dy = Math.abs(py(e.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        return bestDx <= slot / 2f ? best : null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        return mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForX(h.getX());
    }
}
