// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): fetches files
// over HTTP one after another on a background thread and reports on the main thread.
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PRDownloader {
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancel();
            remove(request);
        }
    }

    /**
     * A finished download stays COMPLETED until its id is downloaded again or cancelAll; a failed
     * or unknown id is UNKNOWN.
     */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }

    static void enqueue(DownloadRequest request) {
        requests.put(request.getDownloadId(), request);
        executor.execute(request::run);
    }

    static void remove(DownloadRequest request) {
        requests.remove(request.getDownloadId(), request);
    }
}
