/*
 * Tests the game screen's page loading: MainActivity loads the bundled index.html into its WebView
 * and shows progress text. loadPage() sets up the screen, registers a recording Java callback and
 * a game-load handler, runs the looper, then reports browser progress of 100. The text then reads
 * 50%, and the first test expects it to reach 100% within six seconds. After that the text hides,
 * both callbacks run and gameLoadResult() is evaluated in the page. A load error instead leaves
 * the text at 50% and calls nothing. After each test the screen is destroyed and the static
 * callbacks are cleared.
 */
package com.zalvaza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import app.ad.SdkManager;

import com.zalvaza.sdk.ZSSdkAgent;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Callback method names and the marker setGameLoad, in the order they happen.
     */
    private final List<String> calls = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private ShadowWebView web;

    @After
    public void reset() {
        // Every test calls loadPage, so controller is set here and the screen it built is
        // destroyed.
        controller.destroy();
        SdkManager.getInstance().javaCallbacks.clear();
        ZSSdkAgent.setGameLoad(null);
    }

    /** Opens the game screen and lets the page report that it has loaded. */
    private MainActivity loadPage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Only method names are recorded, so a call reads as gameLoadResult without its arguments.
        ZSSdkAgent.onJAVAEvent((ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ZSSdkAgent.JAVAEvalCallback.class}, (p, m, a) -> calls.add(m.getName()) ? null : null));
        ZSSdkAgent.setGameLoad(() -> calls.add("setGameLoad"));
        // Runs tasks already posted to the main looper, so the page load has started before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = (WebView) controller.get().webView.getView();
        web = shadowOf(view);
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        // Browser progress of 100 shows only as 50%; the rest of the text's run comes later from
        // the looper.
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals("50%", controller.get().progressText.getText().toString());
        return controller.get();
    }

    @Test
    public void progressRunsTo100ThenTheGameCountsAsLoaded() {
        MainActivity activity = loadPage();
        // Six seconds of looper time let the text climb from 50% to 100%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("100%", activity.progressText.getText().toString());
        assertEquals(View.GONE, activity.progressText.getVisibility());
        // The game-load handler runs first, then the Java callback's gameLoadResult.
        assertEquals(Arrays.asList("setGameLoad", "gameLoadResult"), calls);
        assertEquals("gameLoadResult();", web.getLastEvaluatedJavascript());
        // The page's alert, confirm and prompt are handled here: no dialog shows, and each is
        // answered so the page's script goes on.
        WebView view = (WebView) activity.webView.getView();
        List<Boolean> answers = new ArrayList<>();
        JsResult confirm = new JsResult(null);
        JsPromptResult prompt = new JsPromptResult(null);
        assertTrue(web.getWebChromeClient().onJsAlert(view, "u", "hi", new JsResult(r -> answers.add(r.getResult()))));
        assertTrue(web.getWebChromeClient().onJsConfirm(view, "u", "ok?", confirm));
        assertTrue(web.getWebChromeClient().onJsPrompt(view, "u", "name?", "", prompt));
        // The alert is confirmed: its result callback gets true exactly once.
        assertEquals(Arrays.asList(true), answers);
        // Confirm and prompt are cancelled instead, so the page's confirm gets false and its
        // prompt gets null.
        assertTrue(shadowOf(confirm).wasCancelled() && shadowOf(prompt).wasCancelled());
    }

    @Test
    public void loadErrorStopsTheProgress() {
        MainActivity activity = loadPage();
        WebView view = (WebView) activity.webView.getView();
        web.getWebViewClient().onReceivedError(view, -2, "net::ERR_FAILED", "file:///android_asset/index.html");
        // Even after six seconds of looper time the text stays at 50% and visible, and neither
        // callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("50%", activity.progressText.getText().toString());
        assertEquals(View.VISIBLE, activity.progressText.getVisibility());
        assertEquals(new ArrayList<String>(), calls);
    }
}
