/*
 * Wraps a WebView URL load as a Runnable, so the activity's webView loads the URL whenever the
 * task is run.
 */
package app.web;

import com.zalvaza.sdk.activity.ZSWebActivity;

/**
 * WebView loadUrl任务类
 */
public class LoadUrlTask implements Runnable {

    public final ZSWebActivity activity;
    public final String url;

    public LoadUrlTask(ZSWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(this.url);
    }
}
