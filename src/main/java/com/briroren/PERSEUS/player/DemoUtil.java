package com.briroren.PERSEUS.player;

import android.content.Context;

import com.briroren.PERSEUS.BriroRenDemoApplication;
import com.briroren.android.exoplayer2.offline.DownloadManager;
import com.briroren.android.exoplayer2.ui.DownloadNotificationHelper;

/**
 * The download objects that DemoDownloadService shares with the application.
 */
public final class DemoUtil {

    /** The channel of the download notifications, the one DemoDownloadService creates. */
    private static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";

    private static DownloadNotificationHelper downloadNotificationHelper;

    private DemoUtil() {}

    /** The application's download manager. */
    public static DownloadManager getDownloadManager(Context context) {
        return ((BriroRenDemoApplication) context.getApplicationContext()).getDownloadManager();
    }

    /** Created once, on the application context. */
    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(
                    context.getApplicationContext(), DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }
}
