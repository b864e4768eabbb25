/*
 * Starts a download through AppUtils.downloadFile with the request's URL, title and file name,
 * then stores the returned id in the app preferences, replacing any earlier id, so only the latest
 * download is tracked.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import model.LoadRequest;

/**
 * Downloads an image package with the system's DownloadManager and keeps the download's id under
 * "downLoadId", where AppUtils looks for a download in progress.
 */
public class ImageDownloader {
    private final Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    public void download(LoadRequest request) {
        long downloadId = AppUtils.downloadFile(context, request.getUrl(), request.getTitle(), request.getFileName());
        GlobalApplication.getPreferences(context).edit().putLong("downLoadId", downloadId).apply();
    }
}
