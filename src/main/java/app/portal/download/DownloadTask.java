/*
 * start hands the APK URL to the system DownloadManager and builds a DownloadInstaller holding the
 * context, the manager, the download id and a callback. It then registers the installer's receiver
 * for the DOWNLOAD_COMPLETE broadcast. Failures reported through DownloadTaskCallback are logged
 * and passed to the page listener with this task's linkId.
 */
package app.portal.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.ad.SdkManager;
import app.download.DownloadInstaller;

import lib.common.util.AdLogger;

/**
 * APK下载任务：交给系统 DownloadManager 下载，完成后由 DownloadInstaller 安装
 */
public class DownloadTask {

    public final int linkId;
    public final DownloadParams params;

    public DownloadTask(int linkId, DownloadParams params) {
        this.linkId = linkId;
        this.params = params;
    }

    public void start(String apkUrl, String logId) {
        Context context = params.application;
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Saves into the app's external Downloads directory under the URL's last path segment. For
        // example, a URL ending in /files/game.apk is saved as game.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadInstaller installer = new DownloadInstaller();
        installer.context = context;
        installer.downloadManager = downloadManager;
        // enqueue starts the download at once and returns the id that the installer keeps for this
        // download.
        installer.downloadId = downloadManager.enqueue(request);
        installer.callback = new DownloadTaskCallback(this, logId);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // DOWNLOAD_COMPLETE comes from the download provider, another uid
            context.registerReceiver(installer.receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(installer.receiver, filter);
        }
    }

    /**
     * Links an installer's failure back to its task, so the report carries the right linkId.
     */
    public static class DownloadTaskCallback implements DownloadInstaller.InstallCallback {

        public final DownloadTask task;
        public final String logId;

        public DownloadTaskCallback(DownloadTask task, String logId) {
            this.task = task;
            this.logId = logId;
        }

        public void onFail(String msg) {
            AdLogger.error("APK下载失败 linkId=" + task.linkId + ":" + msg);
            // Tells the page listener that this link failed, passing status 1.
            SdkManager.getInstance().listener.onGamePortalListener(task.linkId, 1);
        }
    }
}
