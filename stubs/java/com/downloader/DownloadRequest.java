// Stand-in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader, not served here).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One file to fetch with an HTTP GET. It runs on PRDownloader's background thread; every listener
 * is called on the main thread.
 */
public class DownloadRequest {
    private final String url;
    private final File file;
    private final int downloadId;
    private volatile Status status = Status.RUNNING;
    private boolean pausedOut;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        // The same url into the same file always gets the same id, as with PRDownloader.
        this.downloadId = (url + File.separator + file.getAbsolutePath()).hashCode();
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Queues the download and returns its id.
     */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        PRDownloader.enqueue(this);
        return downloadId;
    }

    int getDownloadId() {
        return downloadId;
    }

    Status getStatus() {
        return status;
    }

    /**
     * A paused download stops after the block it is writing and keeps what it wrote.
     */
    synchronized void pause() {
        if (status == Status.RUNNING) {
            status = Status.PAUSED;
        }
    }

    /**
     * A cancelled download stops after the block it is writing and deletes its file; one that
     * was paused already is ended here.
     */
    synchronized void cancel() {
        if (status == Status.PAUSED && pausedOut) {
            status = Status.CANCELLED;
            cancelled();
        } else if (status == Status.RUNNING || status == Status.PAUSED) {
            status = Status.CANCELLED;
        }
    }

    /**
     * Runs on the background thread.
     */
    void run() {
        if (stopped()) {
            return;
        }
        post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(new Error(true, false, code + " " + url));
                return;
            }
            long totalBytes = connection.getContentLengthLong();
            long currentBytes = 0;
            byte[] buffer = new byte[8192];
            synchronized (this) {
                // A download cancelled or paused while it waited for the answer creates nothing.
                if (stopped()) {
                    return;
                }
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopped()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    Progress progress = new Progress(currentBytes, totalBytes);
                    post(() -> {
                        if (status == Status.RUNNING && onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            post(() -> {
                if (complete()) {
                    onDownloadListener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            fail(new Error(false, true, e + " " + url));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Whether the download was paused or cancelled; the first time the background thread sees it,
     * the pause or cancel listener is told.
     */
    private synchronized boolean stopped() {
        if (status == Status.PAUSED && !pausedOut) {
            pausedOut = true;
            post(() -> {
                if (onPauseListener != null) {
                    onPauseListener.onPause();
                }
            });
        } else if (status == Status.CANCELLED) {
            cancelled();
        }
        return status != Status.RUNNING;
    }

    private void cancelled() {
        file.delete();
        post(() -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }

    /**
     * The whole file is written: the download completes unless it was cancelled meanwhile.
     */
    private synchronized boolean complete() {
        if (status == Status.CANCELLED) {
            cancelled();
            return false;
        }
        status = Status.COMPLETED;
        return true;
    }

    private void fail(Error error) {
        PRDownloader.remove(this);
        post(() -> {
            if (status == Status.RUNNING) {
                onDownloadListener.onError(error);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
