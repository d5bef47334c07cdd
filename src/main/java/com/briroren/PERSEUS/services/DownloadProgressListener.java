/*
 * Passes each progress callback from the downloader library to DownloadService.onDownloadProgress.
 * Along with the Progress, it hands over the index, list, string and int fixed at construction, so
 * one service method can serve many listeners.
 */
package com.briroren.PERSEUS.services;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.util.ArrayList;

public final class DownloadProgressListener implements OnProgressListener {
    private final DownloadService downloadService;
    private final int index;
    private final ArrayList items;
    private final String value;
    private final int extra;

    public DownloadProgressListener(DownloadService downloadService, int index, ArrayList items, String value, int extra) {
        this.downloadService = downloadService;
        this.index = index;
        this.items = items;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onProgress(Progress progress) {
        this.downloadService.onDownloadProgress(this.index, this.items, this.value, this.extra, progress);
    }
}
