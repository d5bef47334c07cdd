// Stand-in for PRDownloader's Status (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** State of a download id, as PRDownloader.getStatus gives it. */
public enum Status {
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    UNKNOWN
}
