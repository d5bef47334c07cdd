package com.briroren.PERSEUS.player;

import android.content.Context;

import com.briroren.android.exoplayer2.offline.DownloadManager;
import com.briroren.android.exoplayer2.upstream.HttpDataSource;

/**
 * Keeps the application's download manager and the HTTP data source factory that the
 * application's screens download with.
 */
public class DownloadTracker {

    private final Context context;
    private final HttpDataSource.Factory httpDataSourceFactory;
    private final DownloadManager downloadManager;

    public DownloadTracker(Context context, HttpDataSource.Factory httpDataSourceFactory,
                           DownloadManager downloadManager) {
        this.context = context;
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.downloadManager = downloadManager;
    }
}
