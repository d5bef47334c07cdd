// Stand-in for the player fork's DownloadNotificationHelper.
package com.briroren.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.briroren.android.exoplayer2.offline.Download;

import java.util.List;

/** Builds the notifications of downloads on a channel. */
public final class DownloadNotificationHelper {

    private final String channelId;

    public DownloadNotificationHelper(Context context, String channelId) {
        this.channelId = channelId;
    }

    /** Builds the ongoing notification of the downloads in progress. */
    public Notification buildProgressNotification(Context context, int smallIcon,
            PendingIntent contentIntent, String message, List<Download> downloads) {
        // Progress is fixed at 0 and marked indeterminate whenever any download is listed, while
        // ExoPlayer's helper derives a percentage from the downloads' progress.
        return build(context, smallIcon, contentIntent, message)
                .setProgress(100, 0, !downloads.isEmpty()).setOngoing(true).build();
    }

    public Notification buildDownloadCompletedNotification(Context context, int smallIcon,
            PendingIntent contentIntent, String message) {
        return build(context, smallIcon, contentIntent, message).build();
    }

    public Notification buildDownloadFailedNotification(Context context, int smallIcon,
            PendingIntent contentIntent, String message) {
        return build(context, smallIcon, contentIntent, message).build();
    }

    private NotificationCompat.Builder build(Context context, int smallIcon,
            PendingIntent contentIntent, String message) {
        return new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon)
                .setContentIntent(contentIntent).setContentText(message);
    }
}
