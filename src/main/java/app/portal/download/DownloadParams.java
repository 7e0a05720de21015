/*
 * Holds the application context and the identifiers used for APK downloads, together with the ids
 * of links whose download finished.
 */
package app.portal.download;

import android.app.Application;

import java.util.ArrayList;

/**
 * APK下载参数
 */
public class DownloadParams {

    public Application application;
    public String apkId;
    public String channel;
    public String userId;

    /**
     * 已下载完成的链接
     */
    public ArrayList<Integer> downloadedLinks = new ArrayList<>();

    /**
     * 记录下载完成的链接
     */
    public static void onDownloaded(DownloadParams params, int linkId) {
        // Integer ids are compared by value, so a repeated completion for the same link is
        // recorded only once.
        if (!params.downloadedLinks.contains(linkId)) {
            params.downloadedLinks.add(linkId);
        }
    }
}
