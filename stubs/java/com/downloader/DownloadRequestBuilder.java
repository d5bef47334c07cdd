// Stand-in for PRDownloader's DownloadRequestBuilder (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/** What PRDownloader.download returns: the url and the file that build() turns into a request. */
public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
