// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader.model): only the members this app calls; written from the app's callers.
package com.jeffmony.downloader.model;

import java.io.File;
import java.util.Locale;

/**
 * One download: its url and what VideoDownloadManager last reported about it. The manager
 * updates these values on the main thread.
 */
public class VideoTaskItem {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_ERROR = 6;
    public static final int STATE_PAUSE = 7;

    private final String url;
    private String coverUrl;
    private String title;
    private volatile int taskState = STATE_DEFAULT;
    private volatile long downloadSize;
    private volatile long totalSize;
    private volatile float speed;
    private volatile float percent;
    private volatile String filePath;

    public VideoTaskItem(String url) {
        this(url, null, null);
    }

    public VideoTaskItem(String url, String coverUrl, String title) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /** Finished, and the file is still there. */
    public boolean isCompleted() {
        String path = filePath;
        return taskState == STATE_SUCCESS && path != null && new File(path).isFile();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /** Bytes per second. */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** 0..100. */
    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getPercentString() {
        return String.format(Locale.US, "%.1f%%", percent);
    }

    public String getSpeedString() {
        return formatSize((long) speed) + "/s";
    }

    public String getDownloadSizeString() {
        return formatSize(downloadSize);
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2f GB", bytes / (1024f * 1024f * 1024f));
    }

    @Override
    public String toString() {
        return "VideoTaskItem{url=" + url + ", title=" + title + ", state=" + taskState
                + ", percent=" + getPercentString() + ", size=" + downloadSize + "/" + totalSize
                + ", filePath=" + filePath + "}";
    }
}
