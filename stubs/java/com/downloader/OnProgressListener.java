// Stand-in for PRDownloader's OnProgressListener (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** Called on the main thread after each block written to the file. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
