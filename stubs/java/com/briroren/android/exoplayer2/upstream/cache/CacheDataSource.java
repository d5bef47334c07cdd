// Stand-in for the player fork's CacheDataSource (its flag and listener type).
package com.briroren.android.exoplayer2.upstream.cache;

import com.briroren.android.exoplayer2.upstream.DataSource;

/** A data source that reads from a cache, and from upstream what the cache lacks. */
public final class CacheDataSource implements DataSource {

    /** Read from upstream, bypassing the cache, when reading the cache fails. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    /** Listener of cache reads. */
    public interface EventListener {}
}
