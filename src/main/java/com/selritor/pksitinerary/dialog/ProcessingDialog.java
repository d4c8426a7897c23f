/*
 * Shows a progress indicator with an optional message in a dialog fragment and reports its
 * dismissal through ProcessingDialogListener. The constructors or setMessage store the message.
 * onCreateView binds the views, then initData applies a rounded background and the message text.
 * onDismiss runs the normal dismissal first, then calls the listener if one was given.
 */
package com.selritor.pksitinerary.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;

/***
 * 內容讀取中對話匡
 */
@SuppressLint("ValidFragment")
public class ProcessingDialog extends DialogFragment {
    private ConstraintLayout layout;
    private ProgressBar progressBar;
    private TextView tvMessage;
    private Context context;
    private String message;
    private GradientDrawable gradientDrawable;


    /**
     * This constructor leaves message and listener null, so the text shows empty and dismissal is
     * reported to no one.
     */
    public ProcessingDialog() {
    }

    public ProcessingDialog(Context context) {
        this.context = context;
    }

    public ProcessingDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public ProcessingDialog(Context context, String message, ProcessingDialogListener listener) {
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    /**
     * Runs on each view creation, and a null message is shown as empty text. The text is set only
     * here, so setMessage changes what is shown only if it is called before the view is created.
     */
    private void initData() {
        gradientDrawable = new GradientDrawable();
        // GradientDrawable takes the radius in pixels, so the rounding looks smaller on denser
        // screens.
        gradientDrawable.setCornerRadius(30);
        layout.setBackground(gradientDrawable);
        tvMessage.setText(String.valueOf(message == null ? "" : message));
    }

    private void initView(View view) {
        layout = view.findViewById(R.id.ly_tv_DialogProcessing);
        progressBar = view.findViewById(R.id.pb_DialogProcessing);
        tvMessage = view.findViewById(R.id.tv_DialogProcessing);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        View view = inflater.inflate(R.layout.dialog_processing, container, false);
        initView(view);
        initData();
        return view;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onProcessingDialogDismiss(dialog);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private ProcessingDialogListener listener;

    public interface ProcessingDialogListener {
        void onProcessingDialogDismiss(DialogInterface dialog);
    }
}
