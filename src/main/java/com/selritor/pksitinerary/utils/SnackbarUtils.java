/*
 * Builds, styles and shows a Material Snackbar through a chained wrapper. The factory methods
 * create the Snackbar and store it in one static field shared by every wrapper. Every chained
 * method then acts on that field and returns a new wrapper around the same Snackbar. Styling must
 * therefore come after a factory call and before show(). A new factory call switches the target of
 * every existing wrapper.
 */
package com.selritor.pksitinerary.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.support.design.R;

public class SnackbarUtils {

    /**
     * Only the most recently created or wrapped Snackbar is held; each factory call and the public
     * constructor overwrite it.
     */
    private static Snackbar mSnackbar;

    private SnackbarUtils() {
        // Throws whenever called, so usable instances come only from the public constructor.
        throw new RuntimeException("snack is null");
    }


    public SnackbarUtils setAction(@StringRes int resId, final View.OnClickListener listener) {
        // Looks up the string resource through the Snackbar view's Resources, so a Snackbar must
        // already exist.
        return setAction(getSnackbar().getView().getResources().getText(resId), listener);
    }


    public SnackbarUtils setAction(CharSequence text, final View.OnClickListener listener) {
        mSnackbar.setAction(text, listener);

        return new SnackbarUtils(mSnackbar);
    }


    public static SnackbarUtils Indefinite(View view, String text) {
        mSnackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE);

        return new SnackbarUtils(mSnackbar);
    }


    public static SnackbarUtils Long(View view, String text) {
        mSnackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);

        return new SnackbarUtils(mSnackbar);
    }


    public static SnackbarUtils Short(View view, String text) {
        mSnackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);

        return new SnackbarUtils(mSnackbar);
    }

    public static SnackbarUtils CustomTime(View view, String text, int time) {
        // Starts with LENGTH_SHORT and then replaces it with the caller's duration, which Snackbar
        // takes in milliseconds.
        mSnackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        mSnackbar.setDuration(time);
        return new SnackbarUtils(mSnackbar);
    }


    /**
     * Finds the action button by its resource id in the Snackbar's view and recolours its text.
     */
    public SnackbarUtils actionColor(@ColorInt int color) {
        ((Button) mSnackbar.getView().findViewById(R.id.snackbar_action)).setTextColor(color);

        return new SnackbarUtils(mSnackbar);
    }


    public SnackbarUtils backColor(@ColorInt int color) {
        mSnackbar.getView().setBackgroundColor(color);

        return new SnackbarUtils(mSnackbar);
    }


    /**
     * Applies the background, message text and action text colours in a single call.
     */
    public SnackbarUtils colors(@ColorInt int backgroundColor, @ColorInt int messageColor, @ColorInt int actionColor) {
        //背景
        mSnackbar.getView().setBackgroundColor(backgroundColor);
        //信息
        ((TextView) mSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(messageColor);
        //操作
        ((Button) mSnackbar.getView().findViewById(R.id.snackbar_action)).setTextColor(actionColor);

        return new SnackbarUtils(mSnackbar);
    }

    /**
     * 获取Snackbar
     *
     * @return Snackbar
     */
    public Snackbar getSnackbar() {
        return mSnackbar;
    }


    public SnackbarUtils messageColor(@ColorInt int color) {
        ((TextView) mSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(color);

        return new SnackbarUtils(mSnackbar);
    }


    public void show() {
        // Before any factory call the field is null, and show() then does nothing.
        if (mSnackbar != null) {
            mSnackbar.show();
        }
    }


    public SnackbarUtils(@NonNull Snackbar mSnackbar) {
        // Overwrites the shared field, so constructing a wrapper retargets all existing ones.
        SnackbarUtils.mSnackbar = mSnackbar;
    }

}
