/*
 * Sets up a WebView for in-app browsing with JavaScript, DOM storage, pinch zoom without on-screen
 * buttons and wide-viewport fitting, and adds a thin red progress line as a child view. The chrome
 * client feeds page progress into the line, which is shown while a page loads and hidden 200 ms
 * after progress reaches 100. Network images are blocked at setup and unblocked when a page
 * finishes, so text renders before images arrive. The web client loads clicked links in this same
 * view.
 */
package com.selritor.pksitinerary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RZWebView extends WebView {

    private Handler handler;
    private WebLineView lineView;
    /**
     * Posted 200 ms after progress reaches 100 to hide the line.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            lineView.setVisibility(GONE);
        }
    };

    /**
     * Always refers to this view; the web client loads URLs through it.
     */
    private WebView mWebView;

    public RZWebView(Context context) {
        this(context,null);
    }

    public RZWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RZWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RZWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        lineView = new WebLineView(context);
        lineView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        lineView.setVisibility(GONE);
        // The line is added as a child of this WebView and stays hidden until loading begins.
        addView(lineView);

        // Bound to the looper of the constructing thread; used only to delay hiding the line.
        handler = new Handler();
        mWebView = this;

        WebSettings settings = getSettings();
        //设置JS可用
        settings.setJavaScriptEnabled(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);
        //设置默认编码
        settings.setDefaultTextEncodingName("utf-8");
        //允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否支持缩放
        settings.setSupportZoom(true);
        //启用内置缩放控件
        settings.setBuiltInZoomControls(true);
        //设置不显示缩放按钮
        settings.setDisplayZoomControls(false);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //内容缩放至适合屏幕
        settings.setLoadWithOverviewMode(true);

        // A scale of 0 leaves the initial zoom to the WebView default.
        setInitialScale(0);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Network images stay blocked until onPageFinished lifts the block, so layout and text
        // load first.
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new RZWebClient());
        setWebChromeClient(new RZWebChromeClient());
    }


    private class RZWebClient extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            mWebView.loadUrl(request.getUrl().toString());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns image loading back on once the page is done, and nothing blocks images again
            // for later pages.
            view.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Takes focus back after a zoom change.
            requestFocus();
            requestFocusFromTouch();
        }
    }


    private class RZWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the line is drawn full width and hidden 200 ms later; below 100 it is made
            // visible if hidden.
            if (newProgress == 100) {
                lineView.setProgress(newProgress);
                handler.postDelayed(runnable, 200);
            } else if (lineView.getVisibility() == GONE){
                lineView.setVisibility(VISIBLE);
            }
            // Values under 10 are drawn as 10, so a load that has just started already shows a
            // tenth of the line; for example 3 draws as 10.
            if (newProgress < 10) {
                newProgress = 10;
            }
            lineView.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
    /**
     * Draws a filled bar whose width is the progress percentage of the view width and whose height
     * follows the line width.
     */
    private class WebLineView extends View {
        private Paint mPaint;
        private int progress;
        private float height;

        public WebLineView(Context context) {
            this(context, null);
        }

        public WebLineView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WebLineView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initLine();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initLine();
        }

        private void initLine() {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.parseColor("#ff5050"));
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(3);
            // Bar height in pixels, which setLineWidth keeps equal to the stroke width.
            height = 3;
            progress = 0;
        }

        public void setLineColor(int color) {
            mPaint.setColor(color);
            invalidate();
        }

        public void setLineColor(String colorString) {
            mPaint.setColor(Color.parseColor(colorString));
            invalidate();
        }

        public void setLineWidth(float width) {
            mPaint.setStrokeWidth(width);
            this.height = width;
            invalidate();
        }

        public void setProgress(int progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Integer arithmetic: a width of 1080 at progress 37 gives 39960 / 100 = 399 pixels.
            canvas.drawRect(0,0,getWidth() * progress / 100,height,mPaint);
        }
    }
}
