/*
 * Turns the download callbacks of one FileDownloader task into a single progress notification.
 * initNotification sets up the manager, the channel and the builder. pending and progress both
 * feed showProgress, which updates that builder and posts it again under one id, and the ending
 * callbacks remove it through cancel. The builder and the manager are the shared state:
 * showProgress needs the builder and cancel needs the manager, so each checks for null first.
 */
package com.belsaren.mango.tubeflim.datasource;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * Shows an APK download's progress in a notification. initNotification must be called before the
 * listener is set on the task; without it, or without a context, the listener shows nothing.
 * The notification is removed when the download completes, fails or pauses. warn (an identical
 * task is already running) leaves it alone, since that task may share this notification id.
 */
public class ApkDownloadListener extends FileDownloadSampleListener {

    private static final String CHANNEL_ID = "apk_download";

    /**
     * Set in initNotification; it stays null when no context or notification service was
     * available.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * It stays 0 if initNotification never ran or returned before computing it.
     */
    private int mNotificationId;

    /**
     * url is the task's file key; downloads of the same key share one notification.
     */
    public void initNotification(String url) {
        Context context = FileDownloadHelper.getAppContext();
        if (context == null) {
            return;
        }
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // The same URL always gives the same id; a null URL gives 0, and two URLs with equal hash
        // codes would share one notification.
        mNotificationId = url == null ? 0 : url.hashCode();
        // Notification channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Download",
                    NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
        // Starts indeterminate until sizes arrive. Only-alert-once keeps each repost from sounding
        // again, and ongoing keeps the user from swiping the notification away while the download
        // runs.
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(0, 0, true);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // pending reports the sizes known before the transfer starts and uses the same path as
        // progress, so the bar appears early.
        showProgress(soFarBytes, totalBytes);
    }

    /**
     * totalBytes is not above 0 when the server gives no length; the bar is then indeterminate.
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // completed, paused and error all remove the notification, so no final 100% state is ever
        // shown.
        cancel();
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        cancel();
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        cancel();
    }

    private void showProgress(int soFarBytes, int totalBytes) {
        // mBuilder is set only after mNotificationManager, so a non-null builder also means notify
        // below has a manager.
        if (mBuilder == null) {
            return;
        }
        if (totalBytes > 0) {
            // The multiply is done in long. For 30,000,000 of 120,000,000 bytes this gives
            // 3,000,000,000 / 120,000,000 = 25, and 3,000,000,000 would overflow an int.
            int percent = (int) (soFarBytes * 100L / totalBytes);
            mBuilder.setProgress(100, percent, false).setContentText(percent + "%");
        } else {
            mBuilder.setProgress(0, 0, true).setContentText(null);
        }
        // Posting again under the same id replaces the earlier notification instead of adding a
        // new one.
        mNotificationManager.notify(mNotificationId, mBuilder.build());
    }

    private void cancel() {
        // Without initNotification, or when it found no context, there is nothing to cancel.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(mNotificationId);
        }
    }
}
