/*
 * Shows a month as a fixed 42-cell grid in a RecyclerView, filling the leading cells with the end
 * of the previous month, the middle with the displayed month and the rest with the start of the
 * next month. The constructor, nextMon, prevMon, backToTady and changeClickColor each recompute
 * the shared layout fields (firstDay, prevDay, thisMons, prevM, nextM) from changeY and changeM
 * and then ask for a rebind. onBindViewHolder reads those fields to derive each cell's day number
 * from its position, color it, and attach a click handler that reports year, month and day to the
 * OnItemClickListener. Months are handled as indices that wrap between 0 and 11.
 */
package com.selritor.pksitinerary.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.utils.DayTool;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Today's month and day as read from DayTool at construction; binding compares them with the
     * displayed month to mark today.
     */
    private int thisM, thisD;
    private int thisY;
    /**
     * The month on screen; nextMon, prevMon and backToTady move it, and the click handlers report
     * it as the year and month of the tapped cell.
     */
    private int changeY, changeM;
    private boolean isLeapYear;
    /**
     * Day counts of the displayed month and of the month before it, used to size the middle range
     * and to number the leading cells.
     */
    private int thisMons, prevMons;
    /**
     * prevDay is the first previous-month day shown and nextFirstDay the first next-month day;
     * each cell's day is worked out from its position, and dayCount holds the day of the
     * current-month cell being bound.
     */
    private int firstDay, prevDay, nextFirstDay, dayCount, nextM, prevM;
    private DayTool dayTool;
    private OnItemClickListener onItemClick;
    /**
     * Position of the last tapped cell, or -1 for none; the three navigation methods reset it so a
     * selection never carries over to another month.
     */
    private int pressPos;
    /**
     * A single drawable shared by every cell, used both for today's marker and for the tapped
     * cell.
     */
    private ShapeDrawable shapeDrawable;

    public CalendarAdapter() {
        nextFirstDay = 1;
        dayCount = 0;
        dayTool = new DayTool();
        thisY = dayTool.getYearNow();
        changeY = thisY;
        thisM = dayTool.getMonthNow();
        changeM = thisM;
        thisD = dayTool.getDayNow();
        isLeapYear = dayTool.isLeapYear(changeY);
        thisMons = dayTool.getDayOfMonth(isLeapYear, changeM);
        prevMons = dayTool.getDayOfMonth(isLeapYear, changeM - 1);
        // firstDay is the number of leading previous-month cells, taken as DayTool's
        // first-day-of-week value minus one.
        firstDay = dayTool.getFirstDayOfWeek(changeY, changeM) - 1;
        // prevDay is the day number of the first leading cell, for example firstDay 3 and prevMons
        // 31 give |3 - 1 - 31| = 29, so the cells read 29, 30, 31.
        prevDay = Math.abs(firstDay - 1 - prevMons);
        // Wrap below 0 to 11 so January's previous month is December.
        prevM = thisM - 1;
        if (prevM == -1) prevM = 11;
        nextM = thisM + 1;
        if (nextM == 12) nextM = 0;
        pressPos = -1;

        // 画圆
        shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setShape(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Moves the origin to the shape's center so the circle, with radius half the
                // width, fills the cell horizontally.
                canvas.translate(getWidth() / 2f, getHeight() / 2f);
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(0xffffffff);
                canvas.drawCircle(0, 0, getWidth() / 2f, paint);
                canvas.restore();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        CalendarVH mViewHolder;
        // Only the default branch exists, so every view type gets a CalendarVH built from
        // calendar_item.
        switch (viewType) {
            default:
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, null);
                mViewHolder = new CalendarVH(convertView);
                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CalendarVH) {
            ((CalendarVH) holder).dayText.setBackground(new ColorDrawable(Color.TRANSPARENT));
            // Positions fall into three ranges: below firstDay is the previous month, firstDay to
            // firstDay + thisMons - 1 is the displayed month, and the rest is the next month.
            if (position < firstDay) {
                ((CalendarVH) holder).dayText.setText(String.valueOf(prevDay + position));
                ((CalendarVH) holder).dayText.setTextColor(0xffcccccc);
                // 上个月的颜色变化
                ((CalendarVH) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // prevM was wrapped to 11 when the displayed month is January, so the
                        // clicked day falls in December of the previous year.
                        int year = changeY, month = prevM;
                        int day = Integer.parseInt(((CalendarVH) holder).dayText.getText().toString());
                        if (prevM == 11) {
                            year--;
                            month = 11;
                        }
                        onItemClick.onItemClick(position, year, month, day);
                        changeClickColor(position);
                    }
                });
            } else if (position >= firstDay && position <= firstDay + thisMons - 1) {
                ((CalendarVH) holder).dayText.setTypeface(Typeface.DEFAULT_BOLD);
                // Columns 0 and 6 of each seven-cell row get the weekend color, for example
                // positions 7 and 13.
                if (position % 7 == 0 || (position + 1) % 7 == 0)
                    ((CalendarVH) holder).dayText.setTextColor(Color.parseColor("#9cdbec"));
                else ((CalendarVH) holder).dayText.setTextColor(0xffffffff);
                ((CalendarVH) holder).dayText.setText(String.valueOf(dayCount = position - firstDay + 1));
                // Today is marked only when the displayed year and month are the ones captured at
                // construction.
                if (changeY == thisY && changeM == thisM && dayCount == thisD) {
                    ((CalendarVH) holder).dayText.setTextColor(Color.parseColor("#ff4d4d"));
                    ((CalendarVH) holder).dayText.setBackground(shapeDrawable);
                }
                ((CalendarVH) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's current adapter position, while the selection below
                        // uses the position captured at bind time.
                        int pos = holder.getAdapterPosition();
                        int day = Integer.parseInt(((CalendarVH) holder).dayText.getText().toString());
                        onItemClick.onItemClick(pos, changeY, changeM, day);
                        changeClickColor(position);
                    }
                });
            } else {
                ((CalendarVH) holder).dayText.setText(String.valueOf(nextFirstDay + position - firstDay - thisMons));
                ((CalendarVH) holder).dayText.setTextColor(0xffcccccc);
                // 下个月的颜色变化
                RxView.clicks(((CalendarVH) holder).rootLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    // Next-month cells take clicks through RxView, keeping only the first click in
                    // each second, unlike the plain listeners on the other two ranges.
                    @Override
                    public void call(Void aVoid) {
                        int pos = holder.getAdapterPosition();
                        int year = changeY, month = nextM;
                        int day = Integer.parseInt(((CalendarVH) holder).dayText.getText().toString());
                        // nextM of 0 means the displayed month is December, so the tapped day
                        // belongs to January of the following year.
                        if (nextM == 0) year++;
                        onItemClick.onItemClick(pos, year, month, day);
                        changeClickColor(position);
                    }
                });
            }
            // 背景色变化
            if (position == pressPos) {
                ((CalendarVH) holder).dayText.setBackground(shapeDrawable);
                ((CalendarVH) holder).dayText.setTextColor(Color.parseColor("#9cdbec"));
            }
        }
    }

    /**
     * 颜色变化
     *
     * @param position 位置
     */
    private void changeClickColor(int position) {
        // Tapping a cell does not change the displayed month; it stores the selection, recomputes
        // the layout fields from changeY and changeM, and rebinds every cell so only this position
        // gets the circle.
        pressPos = position;
        isLeapYear = dayTool.isLeapYear(changeY);
        thisMons = dayTool.getDayOfMonth(isLeapYear, changeM);
        prevMons = dayTool.getDayOfMonth(isLeapYear, changeM - 1);
        firstDay = dayTool.getFirstDayOfWeek(changeY, changeM) - 1;
        prevDay = Math.abs(firstDay - 1 - prevMons);
        nextFirstDay = 1;
        dayCount = 0;
        prevM = changeM - 1;
        if (prevM == -1) prevM = 11;
        nextM = changeM + 1;
        if (nextM == 12) nextM = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Six rows of seven cells, enough for any month's leading days, its days and trailing
        // days.
        return 7 * 6;
    }

    /**
     * Holds the cell's day text and the clickable root layout that receives the listeners.
     */
    public class CalendarVH extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView dayText;

        public CalendarVH(View view) {
            super(view);
            dayText = view.findViewById(R.id.cldDayItem);
            rootLayout = view.findViewById(R.id.cldRootItem);
        }
    }

    /**
     * 获得当前的年份、月份
     */
    public int[] getThisYM() {
        // Returns the displayed year and month index in that order, reflecting any navigation
        // since construction.
        int[] ymd = new int[2];
        ymd[0] = changeY;
        ymd[1] = changeM;
        return ymd;
    }

    /**
     * 下一个月的日历
     */
    public void nextMon() {
        // Advances one month; from index 11 it wraps to 0 and moves to the next year, with prevM
        // and nextM set to 11 and 1.
        changeM++;
        nextM = changeM + 1;
        prevM = changeM - 1;
        if (changeM == 12) {
            changeY++;
            changeM = 0;
            nextM = 1;
            prevM = 11;
        }
        isLeapYear = dayTool.isLeapYear(changeY);
        thisMons = dayTool.getDayOfMonth(isLeapYear, changeM);
        firstDay = dayTool.getFirstDayOfWeek(changeY, changeM) - 1;
        // prevMons is computed before prevDay because prevDay depends on it and on the new
        // firstDay.
        prevMons = dayTool.getDayOfMonth(isLeapYear, changeM - 1);
        prevDay = Math.abs(firstDay - 1 - prevMons);
        nextFirstDay = 1;
        dayCount = 0;
        pressPos = -1;
        // Rebinds all 42 cells so each one recomputes its day number from the new fields.
        notifyItemRangeChanged(0, 42);
    }

    /**
     * 上一个月的日历
     */
    public void prevMon() {
        // Steps back one month; from index 0 it wraps to 11 and moves to the previous year, with
        // nextM and prevM set to 0 and 10.
        changeM--;
        nextM = changeM + 1;
        prevM = changeM - 1;
        if (changeM == -1) {
            changeY--;
            changeM = 11;
            nextM = 0;
            prevM = 10;
        }
        isLeapYear = dayTool.isLeapYear(changeY);
        thisMons = dayTool.getDayOfMonth(isLeapYear, changeM);
        firstDay = dayTool.getFirstDayOfWeek(changeY, changeM) - 1;
        prevMons = dayTool.getDayOfMonth(isLeapYear, changeM - 1);
        prevDay = Math.abs(firstDay - 1 - prevMons);
        nextFirstDay = 1;
        dayCount = 0;
        pressPos = -1;
        notifyItemRangeChanged(0, 42);
    }

    /**
     * 回到今天
     */
    public void backToTady() {
        // Returns the display to the current year and month and clears any selection.
        changeY = dayTool.getYearNow();
        changeM = dayTool.getMonthNow();
        isLeapYear = dayTool.isLeapYear(changeY);
        thisMons = dayTool.getDayOfMonth(isLeapYear, changeM);
        prevMons = dayTool.getDayOfMonth(isLeapYear, changeM - 1);
        firstDay = dayTool.getFirstDayOfWeek(changeY, changeM) - 1;
        prevDay = Math.abs(firstDay - 1 - prevMons);
        nextFirstDay = 1;
        dayCount = 0;
        // prevM and nextM are derived from thisM, the month captured at construction, not from the
        // freshly read changeM.
        prevM = thisM - 1;
        if (prevM == -1) prevM = 11;
        nextM = thisM + 1;
        if (nextM == 12) nextM = 0;
        pressPos = -1;
        notifyItemRangeChanged(0, 42);
    }

    /**
     * Must be set before any cell is tapped, because every click handler calls the listener
     * without a null check.
     */
    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped position with the year, month index and day of that cell, including
     * cells of adjacent months.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int year, int month, int day);
    }
}
