/*
 * Shows the APK download progress in a dialog that cannot be cancelled. setProgress moves the bar
 * and the percent text, and the dialog closes itself once the value reaches 100.
 */
package com.selritor.pksitinerary.updateapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;

/**
 * The progress dialog of the APK download (download_apk_dialog); LoginActy's DownloadObserver
 * feeds it the percentage, and it closes itself at 100.
 */
public class DialogFragmentHelper extends DialogFragment {

    private ProgressBar mProgressBar;
    private TextView txtProgress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_apk_dialog, container, false);
        mProgressBar = view.findViewById(R.id.download_progressBar);
        txtProgress = view.findViewById(R.id.txtProgress);
        // Back presses and taps outside cannot close it, so it stays up until setProgress reaches
        // 100.
        setCancelable(false);
        return view;
    }

    public void setProgress(int percent) {
        // Calls that arrive before onCreateView has bound the views are dropped.
        if (mProgressBar == null) return;
        mProgressBar.setProgress(percent);
        txtProgress.setText(percent + "%");
        // Any value of 100 or more closes the dialog. The state-loss variant lets it close even
        // when the host's state has already been saved.
        if (percent >= 100) dismissAllowingStateLoss();
    }
}
