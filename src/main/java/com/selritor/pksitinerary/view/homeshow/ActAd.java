/*
 * Full-screen page that shows a title and an HTML body received as the intent extras "title" and
 * "html"; the body is rendered in a WebView and the toolbar's back arrow closes the page.
 */
package com.selritor.pksitinerary.view.homeshow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;

import org.jsoup.Jsoup;

public class ActAd extends AppCompatActivity {
    private TextView lbltitle;
    private Toolbar mToolBar;
    private String imgUrl = "";
    private WebView mWebView;
    private Handler handler;
    private String html;//網頁
    private String HtmlImg = "";//圖片
    private String title;//標題
    private CharSequence charSequence;
    private Spanned sp;

    private void Initial() {
        handler = new Handler();
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle("公告");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.mWebView);
        lbltitle = findViewById(R.id.lbltitle);
        Intent intent = getIntent();//取得傳遞過來的資料：
        html = intent.getStringExtra("html");
        title = intent.getStringExtra("title");
        lbltitle.setText(title);
        try {
            // The parse result is discarded; if parsing throws, the catch below skips loading the
            // WebView and only prints the stack trace, leaving the page blank under the title.
            Jsoup.parse(html);

            // With a null base URL, relative links and image paths in the HTML have nothing to
            // resolve against, so only absolute ones load.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_ad);
        // Must follow setContentView, since Initial looks up views in that layout.
        Initial();
    }

}
