/*
 * Full-screen dialog showing a title, an HTML body and a close image. The caller must call
 * setADInfo before the dialog's view is created, because onCreateView reads both values from
 * fields that nothing else in this class sets.
 */
package com.selritor.pksitinerary.view.homeshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;

public class DialogAd extends DialogFragment {

    private String htmlBody;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A dialog is built here to reach its window early; its title feature is removed and its
        // size is set to fill the screen.
        Window window = onCreateDialog(savedInstanceState).getWindow();
        //void requestFeature(int featureId)  請求在偵窗中要顯示此功能版面
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //全螢幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The style is set before super.onCreate so the dialog the fragment creates later uses the
        // no-title theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad, container);

        WebView mWebView = view.findViewById(R.id.mWebView);
        TextView mTextView = view.findViewById(R.id.mTextView);
        ImageView mImageView = view.findViewById(R.id.mImageView);

        mTextView.setText(title);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        mWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "UTF-8", null);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);// 加载图片

        return view;

    }

    /**
     * Stores the values only; they take effect when onCreateView runs, so calling this after the
     * view exists does not change what is shown.
     */
    public void setADInfo(String title, String htmlBody) {
        this.htmlBody = htmlBody;
        this.title = title;
    }
}
