// Stand-in for PRDownloader's OnDownloadListener (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** Called on the main thread when a download ends, with the file written or with the error. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
