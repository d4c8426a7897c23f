/*
 * Builds a horizontal bottom bar of up to five tabs, each either an icon with a title below it or
 * an icon alone. The tab at openIndex is drawn in the selected color and the rest in the
 * unselected color. addBottomView creates and appends the tabs. A tap on a tab, throttled for text
 * tabs, passes its index to the registered listener and then, through scaleViewAnimation, repaints
 * every tab as unselected, repaints the tapped one as selected and pulses its scale. The two
 * colors can be changed later through setters that repaint the children in place. Taps change
 * nothing visible until a listener is set, since both click paths check for it first.
 */
package com.selritor.pksitinerary.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RZBottomBar extends LinearLayout {

    public interface BottmBarItemListener {
        void onBottmBarItemListener(int index);
    }

    private BottmBarItemListener bottmBarItemListener;
    private Context context;
    /**
     * Selected color, white by default; applied to text and to icons through an SRC_IN filter,
     * which keeps the icon's shape and replaces its colors.
     */
    private int itemColor;
    private int itemUnColor;
    /**
     * Titles kept for text tabs only, indexed like the children, so scaleViewAnimation can reset
     * the tapped tab's text.
     */
    private String[] itemStrs;
    /**
     * Set only by addBottomView and not moved by taps, so the color setters treat the tab opened
     * first as the selected one rather than the last tapped one.
     */
    private int startIndex;//默认展示的的第几个

    /**
     * Values for the VIEW_TYPE argument of addBottomView; any other value adds no tabs.
     */
    public static final int TEXTVIEW_TYPE = 1;
    public static final int IMAGEVIEW_TYPE = 2;

    public RZBottomBar(Context context) {
        this(context, null);
    }

    public RZBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RZBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        itemColor = Color.WHITE;
        itemUnColor = Color.parseColor("#929292");
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#f5f5f7"));
    }

    /***
     * 实例化一个imageview
     */
    private ImageView inatanceImgView(int res,final int selPosition, final int index) {
        ImageView mImageView = new ImageView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every tab splits the bar's spare width equally, so the icons sit evenly
        // spaced.
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(params);
        mImageView.setImageResource(res);
        if (index == selPosition){
            mImageView.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        }else {
            mImageView.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
        }
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation also sits inside the null check, so without a listener a tap
                // leaves the colors unchanged.
                if (bottmBarItemListener != null) {
                    bottmBarItemListener.onBottmBarItemListener(index);
                    scaleViewAnimation(index);
                }
            }
        });
        return mImageView;
    }

    /**
     * 实例化一个TextView
     *
     * @param res   :icon
     * @param title
     * @param index
     * @return
     */
    private TextView instanceTV(int res,final String title, final int openIndex ,final int index) {
        TextView itemTV = new TextView(context);
        // Width MATCH_PARENT with weight 1 on each text tab gives every tab an equal share of the
        // bar.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        itemTV.setLayoutParams(lp);
        Drawable drawable = getResources().getDrawable(res);
        int dp24 = dp2px(24);
        // setCompoundDrawables draws the drawable with the bounds it already has, so a 24 dp
        // square is set here; without bounds the icon would not show.
        drawable.setBounds(0, 0, dp24, dp24);

        int pd_hori = dp2px(12);
        int pd_ver_f = dp2px(6);
        int pd_ver_t = dp2px(8);
        int pd_ver_e = dp2px(10);
        // The open tab gets 14 sp text and 6 dp top padding, the others 12 sp and 8 dp; bottom
        // padding is 10 dp either way, the same values scaleViewAnimation applies later.
        if (index == openIndex) {
            itemTV.setPadding(pd_hori, pd_ver_f, pd_hori, pd_ver_e);
            itemTV.setTextColor(itemColor);
            itemTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            drawable.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        } else {
            itemTV.setPadding(pd_hori, pd_ver_t, pd_hori, pd_ver_e);
            itemTV.setTextColor(itemUnColor);
            itemTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            drawable.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
        }
        itemTV.setText(title);
        itemTV.setCompoundDrawables(null, drawable, null, null);
        // This padding is 5 pixels, not dp, so the gap between icon and title is smaller in dp on
        // denser screens.
        itemTV.setCompoundDrawablePadding(5);
        itemTV.setGravity(Gravity.CENTER_HORIZONTAL);
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // quick double tap reports the index once; icon tabs have no such throttle.
        RxView.clicks(itemTV).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bottmBarItemListener != null) {
                    bottmBarItemListener.onBottmBarItemListener(index);
                    scaleViewAnimation(index);
                }
            }
        });
        return itemTV;
    }

    /***
     * 改变状态与动画
     */
    private void scaleViewAnimation(int index) {
        int pd_hori = dp2px(12);
        int pd_ver_f = dp2px(8);
        int pd_ver_e = dp2px(10);
        // All tabs are first reset to the unselected style, so the previously selected one needs
        // no tracking. Index 1 of getCompoundDrawables is the top drawable set in instanceTV.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof  TextView){
                view.setPadding(pd_hori, pd_ver_f, pd_hori, pd_ver_e);
                TextView v=(TextView)view;
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                v.setTextColor(itemUnColor);
                Drawable[] drawables = v.getCompoundDrawables();
                drawables[1].setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
            }else if (view instanceof  ImageView){
                ((ImageView)view).setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
            }
        }
        // index is used both as the child position and as the itemStrs position, which match when
        // the children are exactly the tabs from a single addBottomView call.
        View childAt = getChildAt(index);
        if (childAt instanceof  TextView){
            childAt.setPadding(pd_hori, dp2px(6), pd_hori, pd_ver_e);
            TextView v=(TextView)childAt;
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            v.setTextColor(itemColor);
            v.setText(itemStrs[index]);
            Drawable drawable = v.getCompoundDrawables()[1];
            drawable.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        }else if (childAt instanceof ImageView){
            ((ImageView)childAt).setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        }

        // Runs after the repaint, so the tab grows already in the selected style.
        viewAnimation(childAt);
    }

    /**
     * View 形变动画
     *
     * @param tar
     */
    private void viewAnimation(View tar) {
        // Scale goes from 1 to 1.2 and back to 1 over 200 ms, so the view ends at its normal size;
        // the accelerate interpolator applies to both animators in the set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tar, "ScaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tar, "ScaleY", 1f, 1.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    /**
     * 添加一个itemView
     *
     * @param itemRes    :icon
     * @param itemStrs
     * @param openIndex  ：默认高亮的为第几个
     */
    public void addBottomView(@NonNull int[] itemRes, @NonNull String[] itemStrs,int openIndex, int VIEW_TYPE) {
        // Existing children are not removed, so each call appends more tabs; itemStrs needs at
        // least as many entries as the tabs built.
        this.startIndex = openIndex;
        if (itemRes.length > 0 && VIEW_TYPE == TEXTVIEW_TYPE) {
            this.itemStrs = itemStrs;
            for (int i = 0; i < itemRes.length; i++) {
                TextView textView = instanceTV(itemRes[i], itemStrs[i],openIndex, i);
                addView(textView);
                // Stopping after index 4 caps the bar at five tabs; given seven icons, only
                // indices 0 to 4 are added.
                if (i == 4) {
                    break;
                }
            }
        } else if (itemRes.length > 0 && VIEW_TYPE == IMAGEVIEW_TYPE) {
            // Icon-only tabs leave itemStrs as it was, since scaleViewAnimation reads it only for
            // TextView children.
            for (int i = 0; i < itemRes.length; i++) {
                ImageView mImageView = inatanceImgView(itemRes[i],openIndex, i);
                addView(mImageView);
                if (i == 4) {
                    break;
                }
            }
        }
    }

    /**
     * dp转换为px
     *
     * @param value
     */
    public int dp2px(float value) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 12 dp at density 2.625 is 31.5,
        // and adding 0.5 gives 32.
        return (int) (value * scale + 0.5f);
    }

    public int getItemColor() {
        return itemColor;
    }

    public int getItemUnColor() {
        return itemUnColor;
    }

    public void setItemColor(int itemColor) {
        // Only the child at startIndex is repainted at once; other tabs pick up the new color when
        // they are next tapped, because scaleViewAnimation reads this field.
        this.itemColor = itemColor;
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i == startIndex){
                    View v = getChildAt(i);
                    if (v instanceof TextView){
                        ((TextView)v).setTextColor(itemColor);
                        TextView textView=((TextView)v);
                        Drawable drawables = textView.getCompoundDrawables()[1];
                        drawables.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
                    }else if (v instanceof ImageView){
                        ((ImageView)v).setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    public void setItemUnColor(int itemUnColor) {
        // Every child except startIndex is repainted, including a tab selected by a later tap,
        // since startIndex does not follow taps.
        this.itemUnColor = itemUnColor;
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != startIndex){
                    View v = getChildAt(i);
                    if (v instanceof TextView){
                        ((TextView)v).setTextColor(itemUnColor);
                        TextView textView=((TextView)v);
                        Drawable drawables = textView.getCompoundDrawables()[1];
                        drawables.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
                    }else if (v instanceof ImageView){
                        ((ImageView)v).setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    /***
     * 设置不同Item 的监听事件
     */
    public void setOnBottmBarItemListener(BottmBarItemListener bottmBarItemListener) {
        this.bottmBarItemListener = bottmBarItemListener;
    }
}
