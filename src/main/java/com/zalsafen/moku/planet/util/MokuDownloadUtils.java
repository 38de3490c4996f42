/*
 * Each instance builds one download task from the Builder's url, listener and tag id. The task
 * saves to a file named from the url's hash in the app's external downloads folder. startDownload
 * enqueues that task with the listener, and stopDownload cancels it. getDownloadInfo reads a url's
 * saved progress through a separate task for the same url and file.
 */
package com.zalsafen.moku.planet.util;

import android.content.Context;
import android.os.Environment;

import com.zalsafen.moku.liulishuo.okdownload.DownloadTask;
import com.zalsafen.moku.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.zalsafen.moku.planet.interfacs.MokuDownloadListener;

import java.io.File;

/**
 * Downloads a task's apk into the app's external download folder. The listener is called on the
 * main thread.
 */
public class MokuDownloadUtils {

    private final Context context;
    private final String downloadUrl;
    private final MokuDownloadListener downloadListener;
    private final int tagTaskId;
    private final DownloadTask downloadTask;

    private MokuDownloadUtils(Builder builder) {
        context = builder.context;
        downloadUrl = builder.downloadUrl;
        downloadListener = builder.downloadListener;
        tagTaskId = builder.tagTaskId;
        // The task is made once here, so the url must be set before build; a null url makes
        // apkFile throw NullPointerException.
        downloadTask = new DownloadTask(downloadUrl, apkFile(downloadUrl), tagTaskId);
    }

    //每个下载地址一个安装包文件
    private File apkFile(String url) {
        // The name comes only from the url's hash, e.g. hash -1 gives moku_ffffffff.apk, so the
        // same url always maps to the same file.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "moku_" + Integer.toHexString(url.hashCode()) + ".apk");
    }

    /**
     * The state of an unfinished download of the url, or null when none was begun or it completed.
     */
    public BreakpointInfo getDownloadInfo(String url) {
        // A fresh task with this instance's tag id is built only to read the stored breakpoint; it
        // is never enqueued.
        return new DownloadTask(url, apkFile(url), tagTaskId).getInfo();
    }

    public File getDownloadApkPath() {
        return apkFile(downloadUrl);
    }

    //开始或继续下载
    public void startDownload() {
        downloadTask.enqueue(downloadListener);
    }

    //暂停下载，已下载部分保留
    public void stopDownload() {
        downloadTask.cancel();
    }

    public static class Builder {
        private final Context context;
        private String downloadUrl;
        private MokuDownloadListener downloadListener;
        private int tagTaskId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setDownloadListener(MokuDownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder setTagTaskId(int tagTaskId) {
            this.tagTaskId = tagTaskId;
            return this;
        }

        public MokuDownloadUtils build() {
            return new MokuDownloadUtils(this);
        }
    }
}
