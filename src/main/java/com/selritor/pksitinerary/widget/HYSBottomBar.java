/*
 * Builds a horizontal bottom bar of up to three tabs, added by addBottomView as either
 * icon-over-text TextViews or tinted ImageViews. The tab at startIndex starts in the selected
 * style (itemColor tint, larger text, smaller top padding) and the rest in the unselected style. A
 * tap reports the tab's index when a listener is set, then calls scaleViewAnimation. That method
 * restyles every child as unselected, styles the tapped one as selected and plays a short scale
 * pulse on it. setItemColor and setItemUnColor change the colours and recolour existing children,
 * using startIndex to decide which tab counts as selected.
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
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HYSBottomBar extends LinearLayout {
    /**
     * itemType values for addBottomView; any other value makes it add no tabs.
     */
    public static final int TEXTVIEW_TYPE = 1;
    public static final int IMAGEVIEW_TYPE = 2;

    private Context context;
    private String[] itemStrs;

    /**
     * Selected tint (white by default) and unselected tint (#929292 by default). Both are used
     * when tabs are built and again each time they are restyled.
     */
    private int itemColor;
    private int itemUnColor;
    /**
     * Index styled as selected when the tabs are built. setItemColor and setItemUnColor also read
     * it, and a tap does not change it.
     */
    private int startIndex;

    /**
     * Receives tapped indexes; while it is null, taps neither notify anyone nor restyle the tabs.
     */
    private RZBottomBar.BottmBarItemListener bottmBarItemListener;


    public HYSBottomBar(Context context) {
        this(context, null);
    }

    public HYSBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The default colours are set before any tabs exist, so
     * addBottomView picks them up.
     */
    public HYSBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        itemColor = Color.WHITE;
        itemUnColor = Color.parseColor("#929292");
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(Color.parseColor("#f5f5f7"));
    }

    /**
     * Builds one icon tab. Weight 1 with a wrap_content width splits the bar's spare width evenly
     * among the tabs. SRC_IN keeps the icon's alpha shape but fills it with a solid colour.
     */
    private ImageView inatanceImgView(@DrawableRes final int iconRes, int startIndex, final int index) {
        final ImageView menu = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        menu.setLayoutParams(lp);

        menu.setImageResource(iconRes);
        if (index == startIndex) {
            menu.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        } else {
            menu.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
        }

        // Uses a plain click listener, unlike the text tabs, whose clicks are throttled.
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottmBarItemListener != null) {
                    bottmBarItemListener.onBottmBarItemListener(index);
                    scaleViewAnimation(index);
                }
            }
        });
        return menu;
    }

    /**
     * Builds one text tab with the icon as the top compound drawable. That drawable is index 1 of
     * getCompoundDrawables, which the restyling code recolours later.
     */
    private TextView instanceTV(@DrawableRes final int iconRes, String itemStrs, int startIndex, final int index) {
        TextView tv = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        tv.setLayoutParams(lp);

        Drawable draw_1 = getResources().getDrawable(iconRes);
        int width = dp2px(24);
        // setCompoundDrawables draws using the bounds as given, so they are set to a 24dp square;
        // at density 2.0 that is 48 x 48 px.
        draw_1.setBounds(0, 0, width, width);
        int padding1 = dp2px(12);
        int padding2 = dp2px(6);
        int padding3 = dp2px(10);
        // Selected tabs get 6dp top padding and 14sp text; unselected tabs get 8dp top padding and
        // 12sp text. Both keep 12dp sides and a 10dp bottom.
        if (index == startIndex) {
            tv.setPadding(padding1, padding2, padding1, padding3);
            tv.setTextColor(itemColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            draw_1.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        } else {
            tv.setPadding(padding1, dp2px(8), padding1, padding3);
            tv.setTextColor(itemUnColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            draw_1.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
        }

        tv.setText(itemStrs);
        tv.setCompoundDrawables(null, draw_1, null, null);
        // The value 5 is in raw pixels, not dp.
        tv.setCompoundDrawablePadding(5);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a rapid
        // double tap reports the index only once.
        RxView.clicks(tv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (bottmBarItemListener != null) {
                            bottmBarItemListener.onBottmBarItemListener(index);
                            scaleViewAnimation(index);
                        }
                    }
                });
        return tv;
    }

    /**
     * Resets every child to the unselected style, then gives the child at index the selected
     * style. index is a child position, so it matches the tab only when the bar holds just the
     * views added by addBottomView.
     */
    private void scaleViewAnimation(int index) {
        int padding1 = dp2px(12);
        int padding2 = dp2px(8);
        int padding3 = dp2px(10);

        int itemCount = this.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = this.getChildAt(i);
            if (child instanceof TextView) {
                child.setPadding(padding1, padding2, padding1, padding3);
                TextView tv = (TextView) child;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(itemUnColor);
                tv.getCompoundDrawables()[1].setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
            } else if (child instanceof ImageView) {
                ImageView imgView = (ImageView) child;
                imgView.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
            }
        }

        View child = this.getChildAt(index);
        if (child instanceof TextView) {
            child.setPadding(padding1, dp2px(6), padding1, padding3);
            TextView tv = (TextView) child;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(itemColor);
            // Re-sets the label from itemStrs, which addBottomView stores only for text tabs;
            // image tabs take the other branch.
            tv.setText(itemStrs[index]);
            tv.getCompoundDrawables()[1].setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        } else if (child instanceof ImageView) {
            ImageView imgView = (ImageView) child;
            imgView.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
        }
        viewAnimation(child);
    }

    // 放大縮小一次
    private void viewAnimation(View view) {
        // Scales both axes together from 1.0 to 1.2 and back to 1.0 in 200 ms, so the view ends at
        // normal size.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator sxScale = ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 1.2f, 1f);
        ObjectAnimator syScale = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.2f, 1f);
        as.playTogether(sxScale, syScale);
        as.setDuration(200);
        as.setInterpolator(new AccelerateInterpolator());
        as.start();
    }

    /**
     * Appends tabs and stops after the third (i == 2), so only the first three icons are used. For
     * text tabs, itemStrs needs an entry for each icon used, since itemStrs[i] is read every pass.
     * An empty resId or an unknown itemType adds nothing, though startIndex is still stored.
     */
    public void addBottomView(@DrawableRes @NonNull int[] resId, @NonNull String[] itemStrs, int startIndex, int itemType) {
        this.startIndex = startIndex;
        if (resId.length > 0 && itemType == HYSBottomBar.TEXTVIEW_TYPE) {
            this.itemStrs = itemStrs;
            for (int i = 0; i < resId.length; i++) {
                this.addView(instanceTV(resId[i], itemStrs[i], startIndex, i));
                if (i == 2) {          // 最多三個
                    break;
                }
            }
        } else if (resId.length > 0 && itemType == HYSBottomBar.IMAGEVIEW_TYPE) {
            for (int i = 0; i < resId.length; i++) {
                this.addView(inatanceImgView(resId[i], startIndex, i));
                if (i == 2) {          // 最多三個
                    break;
                }
            }
        }
    }

    /**
     * The added 0.5 before truncating rounds positive values: 10dp at density 1.75 gives 17.5 +
     * 0.5 = 18, and 24dp at 2.0 gives 48.5, which is cast to 48.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int getItemColor() {
        return itemColor;
    }

    public int getItemUnColor() {
        return itemUnColor;
    }

    /**
     * Recolours only the child at startIndex, both its text and top drawable or its image tint.
     * With no children it just stores the colour for tabs built later.
     */
    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
        int itemCount = this.getChildCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                if (i == startIndex) {
                    View child = this.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        tv.setTextColor(itemColor);
                        tv.getCompoundDrawables()[1].setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
                    } else if (child instanceof ImageView) {
                        ImageView imgView = (ImageView) child;
                        imgView.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    /**
     * Mirrors setItemColor for every child except the one at startIndex.
     */
    public void setItemUnColor(int itemUnColor) {
        this.itemUnColor = itemUnColor;
        int itemCount = this.getChildCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                if (i != startIndex) {
                    View child = this.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        tv.setTextColor(itemUnColor);
                        tv.getCompoundDrawables()[1].setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
                    } else if (child instanceof ImageView) {
                        ImageView imgView = (ImageView) child;
                        imgView.setColorFilter(itemUnColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    public void setOnBottmBarItemListener(RZBottomBar.BottmBarItemListener bottmBarItemListener) {
        this.bottmBarItemListener = bottmBarItemListener;
    }

    public interface BottmBarItemListener {
        void onBottmBarItemListener(int index);
    }
}
