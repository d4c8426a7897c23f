/*
 * Wraps a PopupWindow built from the values gathered in PopupWindowBuilder. create makes the
 * window once, and the show and dismiss methods then act on that single window. Builder values
 * that are never set keep Java defaults: size 0×0, not focusable, not touchable outside, no
 * animation style, background or dismiss listener.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a given view, set up through PopupWindowBuilder.
 */
public class RZPopupView {
    private final PopupWindow popupWindow;

    private RZPopupView(PopupWindowBuilder builder) {
        // The view, size and focus are fixed here at construction; the optional settings follow
        // only when they were given.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // 0 means no style was chosen, and the PopupWindow keeps its own default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        if (builder.background != null) {
            popupWindow.setBackgroundDrawable(builder.background);
        }
        if (builder.dismissListener != null) {
            popupWindow.setOnDismissListener(builder.dismissListener);
        }
    }

    /**
     * Returns this so a call can be chained onto create.
     */
    public RZPopupView showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    /**
     * The offsets are in pixels from the anchor's default drop-down position.
     */
    public RZPopupView showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Each setter stores one value and returns the builder for chaining; nothing is applied until
     * create.
     */
    public static class PopupWindowBuilder {
        private View view;
        private int width, height, animationStyle;
        private boolean focusable, outsideTouchable;
        private Drawable background;
        private PopupWindow.OnDismissListener dismissListener;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Passed straight to the PopupWindow constructor, so pixel sizes or layout constants such
         * as WRAP_CONTENT work the same way.
         */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public RZPopupView create() {
            // Each call builds a new window from the current builder values.
            return new RZPopupView(this);
        }
    }
}
