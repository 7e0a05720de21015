/*
 * Checks DownloadTask against Robolectric's DownloadManager shadow. start enqueues a request for a
 * link, and finish sets that request's status and broadcasts ACTION_DOWNLOAD_COMPLETE. The task's
 * reaction is read from three places: the event callback registered with ZSSdkAgent, which logs
 * the link and a status code; params.downloadedLinks; and the install activity started with a
 * FileProvider content URI. Set-up turns on receiver export-flag checks, and tear-down clears SDK
 * callbacks and FileProvider's cache so tests don't affect each other.
 */
package app.portal.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import app.ad.SdkManager;

import com.zalvaza.sdk.ZSSdkAgent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private final List<String> calls = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadParams params = new DownloadParams();

    @Before
    public void listen() {
        // Android 14 refuses a receiver registered without an export flag by an app that targets 34
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // Each callback is logged as its name plus its arguments; add returns true, and the
        // ternary only makes the lambda return null either way.
        ZSSdkAgent.onJAVAEvent((ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ZSSdkAgent.JAVAEvalCallback.class},
                (p, m, a) -> calls.add(m.getName() + Arrays.toString(a)) ? null : null));
        // One params object is shared by every task a test starts, so downloadedLinks gathers
        // results across them.
        params.application = app;
    }

    @After
    public void reset() {
        System.clearProperty("robolectric.validateReceiverExportFlags");
        SdkManager.getInstance().javaCallbacks.clear();
        // FileProvider keeps the first test's files folder; each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Starts a download of link 7 and lets DownloadManager report it finished with the given status. */
    private void download(int status) {
        finish(start(7), status);
    }

    private DownloadManager.Request start(int linkId) {
        ShadowDownloadManager manager = shadowOf(app.getSystemService(DownloadManager.class));
        // The shadow gives requests ids from 0 in enqueue order, so the count before starting is
        // the id the new request gets.
        int id = manager.getRequestCount();
        new DownloadTask(linkId, params).start("http://127.0.0.1/game" + linkId + ".apk", "log-1");
        return manager.getRequest(id);
    }

    private void finish(DownloadManager.Request request, int status) {
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        // The status is set on the shadow before the broadcast so it is in place when the task's
        // receiver queries the download.
        shadow.setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper delivers the broadcast to the task's receiver and runs whatever
        // it does next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadIsReportedRecordedAndInstalled() throws Exception {
        download(DownloadManager.STATUS_SUCCESSFUL);
        // Success is reported as link 7 with status 0, the link is recorded, and an install is
        // started.
        assertEquals(Arrays.asList("onGamePortalListener[7, 0]"), calls);
        assertEquals(Arrays.asList(7), params.downloadedLinks);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // start asked for game7.apk, and the same file name appears under the Download path of the
        // app's content URI.
        assertEquals("content://com.zalvaza.cgds.yyb/downloads/Download/game7.apk", install.getData().toString());
        // The manifest must request REQUEST_INSTALL_PACKAGES for an app to open a package
        // installer intent.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
    }

    @Test
    public void failedDownloadReportsANonZeroStatus() {
        download(DownloadManager.STATUS_FAILED);
        // Failure reports status 1 and leaves downloadedLinks empty.
        assertEquals(Arrays.asList("onGamePortalListener[7, 1]"), calls);
        assertEquals(new ArrayList<Integer>(), params.downloadedLinks);
    }

    @Test
    public void laterDownloadsLeaveAFinishedOneAlone() {
        // Three tasks are pending at once, and each finish broadcasts the same completion action,
        // so every task's receiver runs each time and must act only on its own request.
        DownloadManager.Request first = start(42);
        DownloadManager.Request second = start(77);
        DownloadManager.Request third = start(91);
        // An empty destination URI makes the third download report 1 despite a successful status,
        // without recording the link or starting an install.
        ReflectionHelpers.setField(third, "mDestinationUri", Uri.EMPTY);
        finish(first, DownloadManager.STATUS_SUCCESSFUL);
        finish(second, DownloadManager.STATUS_FAILED);
        finish(third, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(Arrays.asList("onGamePortalListener[42, 0]", "onGamePortalListener[77, 1]",
                "onGamePortalListener[91, 1]"), calls);
        assertEquals(Arrays.asList(42), params.downloadedLinks);
        assertEquals("content://com.zalvaza.cgds.yyb/downloads/Download/game42.apk",
                shadowOf(app).getNextStartedActivity().getData().toString());
        // Only link 42 started an install, so no second activity is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
