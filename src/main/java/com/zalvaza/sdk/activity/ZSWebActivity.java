/*
 * Abstract activity that shows a full-screen X5 WebView with a centred white progress label.
 * onCreate builds the views, registers jsEvalCallback with ZSSdkAgent so page-event JavaScript
 * runs in this WebView, and posts a LoadUrlTask for getUrl(). progressRunnable counts progress up
 * once every 100 ms until 100, then hides the label and reports that the game has loaded. A
 * main-page load error stops the counting. onDestroy unregisters the callback, cancels the pending
 * tick and destroys the WebView.
 */
package com.zalvaza.sdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.SdkManager;
import app.web.LoadUrlTask;
import app.web.WebChromeHandler;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalvaza.sdk.R;
import com.zalvaza.sdk.ZSSdkAgent;

import lib.common.util.AdLogger;

/**
 * 游戏页面：X5 WebView 加载 getUrl() 给出的页面，上面显示加载进度
 */
public abstract class ZSWebActivity extends Activity {

    public WebView webView;
    public TextView progressText;
    /**
     * 显示的进度，网页加载完成后从50走到100
     */
    public int progress = 0;
    /**
     * Bound to the main looper, so the ticks and the load task run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean webLoaded = false;
    public boolean loadFailed = false;

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // 加载出错后进度停止
            if (loadFailed) {
                // Once loadFailed is set, the label stays at its last value and no load result is
                // reported.
                return;
            }
            // The value is shown before it is incremented. At 99 the label shows 99 and the next
            // tick shows 100 and finishes, so counting from 50 takes 51 ticks, about 5 seconds.
            progressText.setText(getString(R.string.percent, progress));
            if (progress < 100) {
                progress++;
                // Re-posts the same instance, which is what removeCallbacks in onDestroy cancels.
                handler.postDelayed(this, 100);
                return;
            }
            // 进度到100，游戏加载完成
            progressText.setVisibility(View.GONE);
            SdkManager manager = SdkManager.getInstance();
            // gameLoadResult is optional, but manager.listener is used without a check.
            if (manager.gameLoadResult != null) {
                manager.gameLoadResult.onResult();
            }
            manager.listener.gameLoadResult();
        }
    };

    /**
     * 页面事件的 JavaScript 在本页面的 WebView 中执行
     */
    private final ZSSdkAgent.JSEvalCallback jsEvalCallback = new ZSSdkAgent.JSEvalCallback() {
        @Override
        public void onCallJS(final String js) {
            // onCallJS may arrive on any thread, and WebView calls must be made on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(js, null);
                }
            });
        }
    };

    public static void setWebLoaded(ZSWebActivity activity, boolean webLoaded) {
        activity.webLoaded = webLoaded;
    }

    /**
     * 要显示的页面地址
     */
    protected abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setWebViewClient(new WebViewClient() {
            // 主页面的加载错误（新版回调也转到这里）
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AdLogger.error("网页加载失败:" + errorCode + "," + description);
                // Nothing in this class clears the flag again.
                loadFailed = true;
            }
        });
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the WebView fills the frame and the label
        // is only as large as its text.
        layout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        progressText = new TextView(this);
        progressText.setTextColor(Color.WHITE);
        layout.addView(progressText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(layout);

        // Registered before the page load is posted.
        ZSSdkAgent.onJSEvent(jsEvalCallback);
        handler.post(new LoadUrlTask(this, getUrl()));
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling before destroy keeps later events and ticks from touching
        // the destroyed views.
        ZSSdkAgent.offJSEvent(jsEvalCallback);
        handler.removeCallbacks(progressRunnable);
        webView.destroy();
        super.onDestroy();
    }
}
