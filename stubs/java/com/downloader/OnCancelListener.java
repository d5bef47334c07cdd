// Stand-in for PRDownloader's OnCancelListener (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** Called on the main thread when a download is cancelled. */
public interface OnCancelListener {
    void onCancel();
}
