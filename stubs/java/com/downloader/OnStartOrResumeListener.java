// Stand-in for PRDownloader's OnStartOrResumeListener (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** Called on the main thread when a download starts. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
