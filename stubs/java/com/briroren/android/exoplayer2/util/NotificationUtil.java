// Stand-in for the player fork's NotificationUtil.
package com.briroren.android.exoplayer2.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Shows and cancels notifications. */
public final class NotificationUtil {

    private NotificationUtil() {}

    /** Shows the notification under the id, or cancels the id's notification when it is null. */
    public static void setNotification(Context context, int id, Notification notification) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            manager.notify(id, notification);
        } else {
            manager.cancel(id);
        }
    }
}
