/*
 * Hides a view attached to a CoordinatorLayout by shrinking it to zero scale when a nested
 * vertical scroll moves down, and grows it back when the scroll moves up. onStartNestedScroll
 * accepts only vertical scrolls, so onNestedPreScroll receives each scroll step. That method picks
 * hideView or showView from the sign of dy and the view's current visibility. Both animations
 * share the isAnimation flag, which blocks a new animation while one runs. The visibility each
 * animation leaves behind (INVISIBLE after hiding, VISIBLE from the start of showing) is what the
 * next step reads to choose a direction.
 */
package com.selritor.pksitinerary.behavior;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class FabScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private final int DURATION = 200;
    private final TimeInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    /**
     * Set from the start to the end of either animation; while it is true, onNestedPreScroll
     * starts nothing.
     */
    private boolean isAnimation;

    /**
     * This Context and AttributeSet constructor is the one CoordinatorLayout calls when the
     * behavior is named in a layout attribute.
     */
    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales X and Y together from 1 to 0 over DURATION milliseconds. The view turns INVISIBLE
     * only when the animation ends, so it stays VISIBLE while shrinking, and only isAnimation
     * stops another hide from starting meanwhile.
     */
    private void hideView(final View view) {
        ObjectAnimator animator_X = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator animator_Y = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);


        AnimatorSet hide = new AnimatorSet();
        hide.playTogether(animator_X, animator_Y);
        hide.setDuration(DURATION);
        hide.setInterpolator(FAST_OUT_SLOW_IN);

        hide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimation = false;
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hide.start();
    }

    /**
     * The view is made VISIBLE as soon as the animation starts, so it can be seen while it scales
     * from 0 to 1.
     */
    private void showView(final View view) {
        ObjectAnimator animator_X = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        ObjectAnimator animator_Y = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);


        AnimatorSet show = new AnimatorSet();
        show.playTogether(animator_X, animator_Y);
        show.setDuration(DURATION);
        show.setInterpolator(FAST_OUT_SLOW_IN);
        show.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        show.start();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Returning true only when the vertical axis bit is set is what makes this behavior
        // receive onNestedPreScroll for that scroll.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // A dy of zero counts as downward. For example, dy = 12 on a VISIBLE, idle view starts
        // hideView, and dy = -12 on an INVISIBLE, idle view starts showView.
        if (dy >= 0 && child.getVisibility() == View.VISIBLE && !this.isAnimation) {
            hideView(child);
        } else if (dy < 0 && child.getVisibility() == View.INVISIBLE && !this.isAnimation) {
            showView(child);
        }
    }
}
