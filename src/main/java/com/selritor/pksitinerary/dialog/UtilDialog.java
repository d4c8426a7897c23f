/*
 * Builds an AlertDialog with one, two or three buttons from values stored in the fragment's
 * arguments, and reports which button was pressed through UtilDialogListener. Each instance()
 * overload fills a new Bundle and sets it on one static UtilDialog. Every call therefore returns
 * the same object, with its arguments replaced and its listener kept. onCreateDialog reads the
 * arguments back when the dialog is created. show() removes that shared fragment from the manager
 * before showing it.
 */
package com.selritor.pksitinerary.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 公用Dialog，可設定一或二或三選項參數
 * 利用UtilDialogListener取得事件結果
 */
public class UtilDialog extends DialogFragment {
    public static final String TAG = "UtilDialog";
    private final static String ICON = "ICON";
    private final static String TITLE = "TITLE";
    private final static String MESSAGE = "MESSAGE";
    private final static String POSITIVE_STR = "POSITIVE_STR";
    private final static String NEGATIVE_STR = "NEGATIVE_STR";
    private final static String NEUTRAL_STR = "NEUTRAL_STR";

    /**
     * Created by the first instance() call through the double-checked null tests; every overload
     * returns it.
     */
    private static UtilDialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing keys fall back to 0 and the empty string. That is how the one- and two-option
        // overloads leave out the buttons they don't store.
        int icon = getArguments().getInt(ICON, 0);
        String title = getArguments().getString(TITLE, "");
        String message = getArguments().getString(MESSAGE, "");
        String positiveStr = getArguments().getString(POSITIVE_STR, "");
        String negativeStr = getArguments().getString(NEGATIVE_STR, "");
        String neutralStr = getArguments().getString(NEUTRAL_STR, "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onUtilDialogPositiveClick(UtilDialog.this);
                    }
                });

        // Negative and neutral buttons are added only when their text is non-blank after trim. For
        // example, a negative text of "  " trims to "" and gives a dialog without that button. The
        // positive button is always added, even with empty text.
        if (!negativeStr.trim().equals("")) {
            builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onUtilDialogNegativeClick(UtilDialog.this);
                }
            });
        }
        if (!neutralStr.trim().equals("")) {
            builder.setNeutralButton(neutralStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onUtilDialogNeutralClick(UtilDialog.this);
                }
            });
        }
        return builder.create();
    }

    /**
     * Dialog 單選參數
     *
     * @param icon        設定視窗icon
     * @param title       設定視窗標題文字
     * @param message     設定視窗訊息文字
     * @param positiveStr 設定Positive選項文字
     * @return UtilDialog
     */
    public static UtilDialog instance(int icon, String title,
                                      String message, String positiveStr) {
        // Later calls from any overload reuse the shared dialog and replace its whole argument
        // Bundle. Keys stored by an earlier call, such as NEGATIVE_STR from a two-option call, are
        // therefore gone after a one-option call.
        if (dialog == null) {
            synchronized (UtilDialog.class) {
                if (dialog == null) {
                    dialog = new UtilDialog();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ICON, icon);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(POSITIVE_STR, positiveStr);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Dialog 兩選項 參數
     *
     * @param icon        設定視窗icon
     * @param title       設定視窗標題文字
     * @param message     設定視窗訊息文字
     * @param positiveStr 設定Positive選項文字
     * @return UtilDialog
     */
    public static UtilDialog instance(int icon, String title, String message,
                                      String positiveStr, String negativeStr) {
        // NEUTRAL_STR is not stored here, so onCreateDialog finds "" and adds no neutral button.
        if (dialog == null) {
            synchronized (UtilDialog.class) {
                if (dialog == null) {
                    dialog = new UtilDialog();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ICON, icon);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(POSITIVE_STR, positiveStr);
        bundle.putString(NEGATIVE_STR, negativeStr);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Dialog 三選項 參數
     *
     * @param icon        設定視窗icon
     * @param title       設定視窗標題文字
     * @param message     設定視窗訊息文字
     * @param positiveStr 設定Positive選項文字
     * @return UtilDialog
     */
    public static UtilDialog instance(int icon, String title, String message, String positiveStr,
                                      String negativeStr, String neutralStr) {
        // All three button texts are stored; a blank negative or neutral text still drops that
        // button in onCreateDialog.
        if (dialog == null) {
            synchronized (UtilDialog.class) {
                if (dialog == null) {
                    dialog = new UtilDialog();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ICON, icon);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(POSITIVE_STR, positiveStr);
        bundle.putString(NEGATIVE_STR, negativeStr);
        bundle.putString(NEUTRAL_STR, neutralStr);
        dialog.setArguments(bundle);
        return dialog;
    }

    private UtilDialogListener listener;

    /**
     * The listener belongs to the shared instance, and instance() doesn't reset it, so it stays
     * set for later dialogs until it is replaced.
     */
    public void setUtilDialogListener(UtilDialogListener listener) {
        this.listener = listener;
    }

    public interface UtilDialogListener {
        void onUtilDialogPositiveClick(DialogFragment dialog);

        void onUtilDialogNegativeClick(DialogFragment dialog);

        void onUtilDialogNeutralClick(DialogFragment dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The shared fragment is removed from this manager in its own transaction before it is
            // shown. Any exception from the removal or from showing is printed and swallowed, so a
            // failed show leaves no dialog and no error for the caller.
            manager.beginTransaction().remove(UtilDialog.this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
