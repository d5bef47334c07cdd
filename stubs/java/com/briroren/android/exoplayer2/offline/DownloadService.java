// Stand-in for the player fork's DownloadService: a foreground service over the DownloadManager.
package com.briroren.android.exoplayer2.offline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.briroren.android.exoplayer2.scheduler.Scheduler;
import com.briroren.android.exoplayer2.util.Util;

import java.util.List;

/** A service that keeps downloading in the foreground, showing their progress. */
public abstract class DownloadService extends Service {

    private final int foregroundNotificationId;
    private final String channelId;
    private final int channelNameResourceId;
    private DownloadManager downloadManager;

    /**
     * The update interval and the channel description resource are ignored in this stub, while
     * ExoPlayer's DownloadService refreshes the foreground notification at that interval.
     */
    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
            String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.channelId = channelId;
        this.channelNameResourceId = channelNameResourceId;
    }

    protected abstract DownloadManager getDownloadManager();

    protected abstract Scheduler getScheduler();

    protected abstract Notification getForegroundNotification(List<Download> downloads);

    @Override
    public void onCreate() {
        if (channelId != null && Util.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    channelId, getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW));
        }
        downloadManager = getDownloadManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent's action is ignored here, unlike in ExoPlayer's service.
        startForeground(foregroundNotificationId,
                getForegroundNotification(downloadManager.getCurrentDownloads()));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
