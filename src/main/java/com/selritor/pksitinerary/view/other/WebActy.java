/*
 * Shows a web page under a toolbar, taking the title and address from the launching intent. A
 * TodayBean extra, when present, supplies both values and replaces the separate title and URL
 * extras. The toolbar's back arrow finishes the activity.
 */
package com.selritor.pksitinerary.view.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.widget.RZWebView;

public class WebActy extends BaseActy {

    public static final String WEB_BEAN = "WEB_BEAN";//Web实体bean
    public static final String WEB_TITLE = "WEB_TITLE";//web标题
    public static final String WEB_URL = "WEB_URL";//web链接
    /*WebView布局*/
    private RZWebView mWebView;


    @Override
    public int getLayoutID() {
        return R.layout.activity_ad_cont_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*初始化控件*/
    private void initView() {
        Intent intent = getIntent();
        TodayBean bean = intent.getParcelableExtra(WEB_BEAN);
        String title = intent.getStringExtra(WEB_TITLE);
        String url = intent.getStringExtra(WEB_URL);
        // A bean overrides both WEB_TITLE and WEB_URL, even when those extras were also supplied.
        if(null != bean){
            title = bean.getSubject();
            url = bean.getLocation();
        }

        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.mWebView);
        mWebView.loadUrl(url);
        // Being focusable in touch mode lets form fields on the page take keyboard input.
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);

    }

}
