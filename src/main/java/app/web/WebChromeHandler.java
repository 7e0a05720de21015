package app.web;

import lib.common.util.AdLogger;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zalvaza.sdk.R;
import com.zalvaza.sdk.activity.ZSWebActivity;

public class WebChromeHandler extends WebChromeClient {
    public final ZSWebActivity activity;

    public WebChromeHandler(ZSWebActivity activity) {
        this.activity = activity;
    }


    /**
     * Returning true marks the dialog as handled here, so no dialog is shown. The message is only
     * logged, and the result is answered at once so the page's script goes on: an alert is
     * confirmed, a confirm or prompt is cancelled as if dismissed.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        AdLogger.debug("onJsAlert url=" + url + ",message=" + message + ",jsResult" + jsResult);
        jsResult.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        AdLogger.debug("onJsConfirm url=" + url + ",message=" + message + ",jsResult" + jsResult);
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        AdLogger.debug("onJsPrompt url=" + url + ",message=" + message + ",jsResult" + jsPromptResult);
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // After the page has loaded or failed, later progress reports are ignored so the runnable
        // is not posted twice.
        if(activity.webLoaded||activity.loadFailed){
            return;
        }
        // Shown value is 5*newProgress/10 in integer math: 37 shows 18 and 100 shows 50. Progress
        // then continues from 50.
        if (newProgress == 100) {
            ZSWebActivity.setWebLoaded(activity, true);
            activity.progress=50;
            activity.handler.postDelayed(activity.progressRunnable,100);
        }

        // 网页加载进度只占显示进度的前一半
        activity.progressText.setText(String.format(activity.getResources().getString(R.string.percent),5*newProgress/10));
    }

}
