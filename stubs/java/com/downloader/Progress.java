// Stand-in for PRDownloader's Progress (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** Bytes written so far and the length the server gave (-1 when it gave none). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
