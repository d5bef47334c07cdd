// Stand-in for the player fork's DownloadManager: it runs no downloads, so it has none to report.
package com.briroren.android.exoplayer2.offline;

import android.content.Context;

import com.briroren.android.exoplayer2.database.DatabaseProvider;
import com.briroren.android.exoplayer2.upstream.DataSource;
import com.briroren.android.exoplayer2.upstream.cache.Cache;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/** Manages the downloads into a cache. */
public final class DownloadManager {

    /** Listener of the downloads' changes. */
    public interface Listener {
        default void onDownloadChanged(DownloadManager downloadManager, Download download,
                Exception finalException) {}
    }

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache,
            DataSource.Factory upstreamFactory, Executor executor) {}

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Returns the downloads in progress: none, as the stand-in runs no downloads. */
    public List<Download> getCurrentDownloads() {
        return Collections.emptyList();
    }
}
