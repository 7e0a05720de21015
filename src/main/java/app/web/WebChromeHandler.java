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
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        AdLogger.debug("onJsAlert s=" + s + ",s1=" + s1 + ",jsResult" + jsResult);
        jsResult.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        AdLogger.debug("onJsConfirm s=" + s + ",s1=" + s1 + ",jsResult" + jsResult);
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        AdLogger.debug("onJsPrompt s=" + s + ",s1=" + s1 + ",jsResult" + jsPromptResult);
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // After the page has loaded or failed, later progress reports are ignored so the runnable
        // is not posted twice.
        if(activity.webLoaded||activity.loadFailed){
            return;
        }
        // Shown value is 5*i/10 in integer math: i=37 shows 18 and i=100 shows 50. Progress then
        // continues from 50.
        if (i == 100) {
            ZSWebActivity.setWebLoaded(activity, true);
            activity.progress=50;
            activity.handler.postDelayed(activity.progressRunnable,100);
        }

        // 网页加载进度只占显示进度的前一半
        activity.progressText.setText(String.format(activity.getResources().getString(R.string.percent),5*i/10));
    }

}
