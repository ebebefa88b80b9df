/*
 * Single-method callback that passes along the task item whose state changed.
 */
package com.belsaren.mango.tubeflim.callback;

import com.jeffmony.downloader.model.VideoTaskItem;

/**
 * Told, on the main thread, of a download task's new state so a list row can redraw its progress.
 */
public interface IDownloadInfoCallback {
    void onDownloadInfo(VideoTaskItem item);
}
