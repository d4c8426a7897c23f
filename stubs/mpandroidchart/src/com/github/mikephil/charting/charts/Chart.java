// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the base chart view.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: it keeps the data it is given and draws it plainly on the canvas (the drawing
 * itself is the subclass's), with a legend under the drawing area and a caption in its top corner.
 * A tap (a touch that does not move further than the touch slop) on a value highlights it and
 * tells the value-selected listener; a tap beside every value clears the highlight and calls
 * onNothingSelected. Other gestures (zoom, drag, rotation) are not carried out by this stand-in;
 * their switches are only kept. Sizes given in the setters are dp.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Highlight mHighlight;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mHighlightPerTapEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("#,##0.#");
    private float mDownX, mDownY;
    private boolean mTapCandidate;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- data ----

    /** Keeps the data (replacing any before it) and clears the highlight. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    /** The data the chart holds, null before setData. */
    public T getData() {
        return mData;
    }

    // ---- parts ----

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description == null ? new Description() : description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Room (dp) kept free on each side of the chart, inside the padding. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    // ---- selection ----

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** When false, taps select nothing and the listener is not called. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Highlights the first of the given values; null or an empty array clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept and drawn, unlike MPAndroidChart, which keeps and draws
        // all the given ones.
        mHighlight = (highs == null || highs.length == 0) ? null : highs[0];
        invalidate();
    }

    /** The value under a point of the view, or null when no value is there. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight stands for, or null. */
    public abstract Entry getEntryForHighlight(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > slop) mTapCandidate = false;
                return true;
            case MotionEvent.ACTION_UP:
                if (mTapCandidate) {
                    performClick();
                    tap(ev.getX(), ev.getY());
                }
                mTapCandidate = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTapCandidate = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** What a tap at (x, y) does: select the value there, or clear the selection. */
    protected void tap(float x, float y) {
        if (!mHighlightPerTapEnabled || mData == null) return;
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            mHighlight = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            mHighlight = h;
            if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    // ---- animation ----

    /** Grows the values from nothing to their size over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    /** Reveals the values from left to right and grows them at the same time. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        animate(durationMillisX, easingX, true);
        animate(durationMillisY, easingY, false);
    }

    private void animate(int durationMillis, TimeInterpolator easing, final boolean horizontal) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        if (easing != null) a.setInterpolator(easing);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (Float) animation.getAnimatedValue();
                if (horizontal) mPhaseX = v;
                else mPhaseY = v;
                invalidate();
            }
        });
        if (horizontal) mPhaseX = 0f;
        else mPhaseY = 0f;
        a.start();
    }

    // ---- drawing ----

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** The text a value label shows: the series' formatter's, else the number itself. */
    protected String formatValue(DataSet<?> set, float value, Entry e, int dataSetIndex) {
        IValueFormatter f = set.getValueFormatter();
        if (f != null) return f.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
        return mDefaultFormat.format(value);
    }

    protected String formatNumber(float value) {
        return mDefaultFormat.format(value);
    }

    /** The legend's entries: labels and their colours (in the order drawn). */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** Draws the values inside the given area (the subclass sets the view port). */
    protected abstract void drawChart(Canvas canvas, float left, float top, float right, float bottom);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(mExtraLeft);
        float top = getPaddingTop() + dp(mExtraTop);
        float right = getWidth() - getPaddingRight() - dp(mExtraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottom);
        if (right <= left || bottom <= top) return;

        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The text is fixed in this stub, while MPAndroidChart shows the text set with
            // setNoDataText.
            canvas.drawText("No data", (left + right) / 2f, (top + bottom) / 2f, mTextPaint);
            return;
        }

        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        List<List<Integer>> rows = legendRows(labels, right - left);
        float rowHeight = Math.max(dp(mLegend.getTextSize()), dp(mLegend.getFormSize())) + dp(mLegend.getYEntrySpace());
        float legendHeight = rows.isEmpty() ? 0f : rows.size() * rowHeight + dp(4);

        drawChart(canvas, left, top, right, mLegend.isDrawInsideEnabled() ? bottom : bottom - legendHeight);
        if (!rows.isEmpty()) drawLegend(canvas, rows, labels, colors, left, right, bottom - legendHeight + dp(4), rowHeight);
        drawDescription(canvas);
    }

    private void legendTextPaint() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float legendItemWidth(String label) {
        return dp(mLegend.getFormSize()) + dp(mLegend.getFormToTextSpace()) + mTextPaint.measureText(label);
    }

    /** Splits the legend's entries into rows (one row unless word wrap is on). */
    private List<List<Integer>> legendRows(List<String> labels, float width) {
        List<List<Integer>> rows = new ArrayList<>();
        if (labels.isEmpty()) return rows;
        legendTextPaint();
        List<Integer> row = new ArrayList<>();
        float used = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float w = legendItemWidth(labels.get(i)) + dp(mLegend.getXEntrySpace());
            if (mLegend.isWordWrapEnabled() && !row.isEmpty() && used + w > width) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0f;
            }
            row.add(i);
            used += w;
        }
        rows.add(row);
        return rows;
    }

    private void drawLegend(Canvas canvas, List<List<Integer>> rows, List<String> labels, List<Integer> colors,
                            float left, float right, float top, float rowHeight) {
        legendTextPaint();
        float form = dp(mLegend.getFormSize());
        boolean rtl = mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        float y = top;
        for (List<Integer> row : rows) {
            float x = rtl ? right : left;
            float mid = y + rowHeight / 2f;
            for (int i : row) {
                String label = labels.get(i);
                float w = legendItemWidth(label);
                float start = rtl ? x - w : x;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(i));
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(start + form / 2f, mid, form / 2f, mPaint);
                } else {
                    canvas.drawRect(start, mid - form / 2f, start + form, mid + form / 2f, mPaint);
                }
                canvas.drawText(label, start + form + dp(mLegend.getFormToTextSpace()),
                        mid + mTextPaint.getTextSize() / 3f, mTextPaint);
                float step = w + dp(mLegend.getXEntrySpace());
                x = rtl ? x - step : x + step;
            }
            y += rowHeight;
        }
    }

    private void drawDescription(Canvas canvas) {
        Description d = mDescription;
        if (!d.isEnabled() || d.getText().isEmpty()) return;
        RectF c = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(dp(d.getTextSize()));
        mTextPaint.setColor(d.getTextColor());
        mTextPaint.setTextAlign(d.getTextAlign());
        float x = d.getTextAlign() == Paint.Align.RIGHT ? c.right - dp(4)
                : d.getTextAlign() == Paint.Align.LEFT ? c.left + dp(4) : c.centerX();
        // This stub draws the description at the top of the frame, while MPAndroidChart draws it
        // at the bottom right unless a position is set.
        canvas.drawText(d.getText(), x, c.top + mTextPaint.getTextSize() + dp(2), mTextPaint);
    }
}
