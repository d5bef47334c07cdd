// Stand-in for the player fork's SimpleCache: a cache folder that the stand-in never fills.
package com.briroren.android.exoplayer2.upstream.cache;

import com.briroren.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

/** A cache kept in a folder, indexed in a database. */
public final class SimpleCache implements Cache {

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        cacheDir.mkdirs();
    }
}
