package app.portal.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import app.ad.SdkManager;

import com.zalvaza.sdk.ZSSdkAgent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private final List<String> calls = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadParams params = new DownloadParams();

    @After
    public void reset() {
        SdkManager.getInstance().javaCallbacks.clear();
    }

    /** Starts a download and lets DownloadManager report it finished with the given status. */
    private void download(int status) {
        ZSSdkAgent.onJAVAEvent((ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ZSSdkAgent.JAVAEvalCallback.class},
                (p, m, a) -> calls.add(m.getName() + Arrays.toString(a)) ? null : null));
        params.application = app;
        new DownloadTask(7, params).start("http://127.0.0.1/game.apk", "log-1");
        ShadowDownloadManager manager = shadowOf(app.getSystemService(DownloadManager.class));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(manager.getRequest(0));
        request.setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadIsReportedRecordedAndInstalled() {
        download(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(Arrays.asList("onGamePortalListener[7, 0]"), calls);
        assertEquals(Arrays.asList(7), params.downloadedLinks);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.zalvaza.cgds.yyb/downloads/Download/game.apk", install.getData().toString());
    }

    @Test
    public void failedDownloadReportsANonZeroStatus() {
        download(DownloadManager.STATUS_FAILED);
        assertEquals(Arrays.asList("onGamePortalListener[7, 1]"), calls);
        assertEquals(new ArrayList<Integer>(), params.downloadedLinks);
    }
}
