/*
 * Watches one DownloadManager download and, once it finishes, reports it and opens the system
 * installer for the APK. The receiver calls queryDownloadStatus on each broadcast it gets, which
 * looks up downloadId and acts only on success or failure, unregistering the receiver in both
 * cases. On success it notifies SdkManager's listener, posts a load log, calls
 * DownloadParams.onDownloaded and then installApk. context, downloadManager, downloadId and
 * callback must all be set before a broadcast arrives, and callback must be a
 * DownloadTaskCallback.
 */
package app.download;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import lib.common.util.AdLogger;

import app.ad.SdkManager;
import app.config.AppConstants;
import app.portal.download.DownloadParams;
import app.portal.download.DownloadTask;
import app.portal.download.DownloadTask.DownloadTaskCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInstaller {

    public Context context = null;
    public DownloadManager downloadManager = null;
    public long downloadId = 0;
    public InstallCallback callback = null;

    /**
     * Ignores the intent's contents and re-queries by downloadId, so any broadcast delivered here
     * triggers a status check.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryDownloadStatus();
        }
    };

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // When there is no row for downloadId, nothing happens except closing the cursor.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused, pending and running leave the receiver registered, so a later broadcast
                // checks again.
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    String path;
                    // SDK_INT above M means API 24 and up, where the path is taken from the local
                    // URI column; earlier releases read the local filename column.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (uriString != null) {
                            path = Uri.parse(uriString).getPath();
                        } else {
                            path = null;
                        }
                    } else
                        path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    // A null or empty path is reported as a failure, and no log, onDownloaded call
                    // or install follows.
                    if (TextUtils.isEmpty(path)) {
                        ((DownloadTaskCallback) callback).onFail("下载失败");
                    } else {
                        // 通知下载完成，上报日志后安装
                        DownloadTaskCallback taskCallback = (DownloadTaskCallback) callback;
                        DownloadTask task = taskCallback.task;
                        SdkManager.getInstance().listener.onGamePortalListener(task.linkId, 0);
                        DownloadParams params = task.params;
                        Application application = params.application;
                        JSONObject object = new JSONObject();
                        // A JSONException is only printed, so the log is still posted with
                        // whichever fields were put before it.
                        try {
                            object.put("apk_id", params.apkId);
                            object.put("channel", params.channel);
                            object.put("user_id", params.userId);
                            object.put("link_id", String.valueOf(task.linkId));
                            object.put("log_id", taskCallback.logId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdLogger.post(application, "https://admin.example/api/apk_ad/load_log", object,
                                AppConstants.placeholder, null);
                        // Runs before installApk, so the download is recorded even if starting the
                        // installer throws.
                        DownloadParams.onDownloaded(task.params, task.linkId);
                        installApk(new File(path));
                    }
                    // Unregistering only on a final status ends the checks for this download.
                    context.unregisterReceiver(receiver);
                    break;

                case DownloadManager.STATUS_FAILED:
                    ((DownloadTaskCallback) callback).onFail("下载失败");
                    context.unregisterReceiver(receiver);
                    break;
            }
        }
        c.close();
    }

    public final void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required because context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 the APK goes out as a FileProvider content URI whose authority is the
        // package name, so a provider with that authority and a path covering apkFile must be
        // declared; read permission is granted to the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判读版本是否在7.0以上
            // provider authorities
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName(), apkFile);
            // Granting temporary permissions to the URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older releases accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Declares no methods; queryDownloadStatus casts the stored callback to DownloadTaskCallback,
     * so any other implementation fails at that cast.
     */
    public interface InstallCallback {
    }
}
