/*
 * Asks the user to confirm leaving, using an AlertDialog. The positive button closes the dialog
 * and finishes the given activity, and the negative button only closes the dialog.
 */
package com.selritor.pksitinerary.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selritor.pksitinerary.R;

/***
 * 退出Dialog
 */
public class ExitDialog {

    public void dialog(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(R.string.home_exit);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle(R.string.mob_msg);
        dialog.setPositiveButton(R.string.sche_cus_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setNegativeButton(R.string.unite_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // A new dialog is built and shown on each call, so two calls show two dialogs.
        dialog.create().show();
    }
}
