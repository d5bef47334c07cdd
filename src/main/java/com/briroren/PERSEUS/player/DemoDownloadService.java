/*
 * Runs downloads as a foreground service whose progress notification lists the current downloads,
 * and posts a separate notification when a download completes or fails. The download manager and
 * notification helper come from DemoUtil. Each call that supplies the manager attaches a listener
 * that turns terminal states into notifications with increasing ids, starting just above the
 * foreground id. On API 21 and later, downloads can be scheduled through a PlatformScheduler with
 * a fixed job id.
 */
package com.briroren.PERSEUS.player;

import android.app.Notification;
import android.content.Context;

import com.briroren.PERSEUS.R;
import com.briroren.android.exoplayer2.offline.Download;
import com.briroren.android.exoplayer2.offline.DownloadManager;
import com.briroren.android.exoplayer2.offline.DownloadService;
import com.briroren.android.exoplayer2.scheduler.PlatformScheduler;
import com.briroren.android.exoplayer2.ui.DownloadNotificationHelper;
import com.briroren.android.exoplayer2.util.NotificationUtil;
import com.briroren.android.exoplayer2.util.Util;

import java.util.List;

/**
 * A service for downloading media.
 */
public class DemoDownloadService extends DownloadService {

  private static final int JOB_ID = 1;
  private static final int FOREGROUND_NOTIFICATION_ID = 1;

  public DemoDownloadService() {
    // The foreground notification refreshes every 1000 ms on the "download_channel" channel, whose
    // name comes from a string resource.
    super(
        FOREGROUND_NOTIFICATION_ID,
        1000L,
        "download_channel",
        R.string.exo_download_notification_channel_name,
        0);
  }

  @Override
  protected DownloadManager getDownloadManager() {
    DownloadManager downloadManager = DemoUtil.getDownloadManager(/* context= */ this);
    DownloadNotificationHelper downloadNotificationHelper =
        DemoUtil.getDownloadNotificationHelper(/* context= */ this);
    // A new listener is added each time this method is called.
    downloadManager.addListener(
        new TerminalStateNotificationHelper(
            this, downloadNotificationHelper, FOREGROUND_NOTIFICATION_ID + 1));
    return downloadManager;
  }

  @Override
  protected PlatformScheduler getScheduler() {
    // Below API 21 no scheduler is returned.
    return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
  }

  @Override
  protected Notification getForegroundNotification(List<Download> downloads) {
    // Progress notification without a tap intent or message.
    return DemoUtil.getDownloadNotificationHelper(/* context= */ this)
        .buildProgressNotification(
            this, R.drawable.ic_download, /* contentIntent= */ null, /* message= */ null, downloads);
  }

    /**
     * Notifies the user about completed and failed downloads.
     */
    private static final class TerminalStateNotificationHelper implements DownloadManager.Listener {
        private final Context context;
        private final DownloadNotificationHelper notificationHelper;
        /**
         * Post-incremented for each notification, so every finished or failed download keeps its
         * own entry.
         */
        private int nextNotificationId;

        public TerminalStateNotificationHelper(
                Context context,
                DownloadNotificationHelper notificationHelper,
                int firstNotificationId) {
            // Stores the application context rather than the service itself.
            this.context = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            nextNotificationId = firstNotificationId;
        }

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            Notification notification;
            // The request's data bytes are decoded as UTF-8 and shown as the notification's
            // message.
            if (download.state == Download.STATE_COMPLETED) {
                notification =
                    notificationHelper.buildDownloadCompletedNotification(context,
                        R.drawable.ic_download_done,
                        null,
                        Util.fromUtf8Bytes(download.request.data));
            }
            else if (download.state == Download.STATE_FAILED) {
                notification =
                    notificationHelper.buildDownloadFailedNotification(context,
                        R.drawable.ic_download_done,
                        null,
                        Util.fromUtf8Bytes(download.request.data));
            }
            else {
                // Non-terminal states post nothing and use up no id.
                return;
            }

            NotificationUtil.setNotification(context, nextNotificationId++, notification);
        }
    }
}
