// Stand-in for PRDownloader's OnPauseListener (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** Called on the main thread when a download is paused. */
public interface OnPauseListener {
    void onPause();
}
