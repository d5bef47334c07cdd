// Stand-in for the player fork's CacheDataSource (its flag and listener type).
package com.briroren.android.exoplayer2.upstream.cache;

/** A data source that reads from a cache, and from upstream what the cache lacks. */
public final class CacheDataSource {

    /** Read from upstream, bypassing the cache, when reading the cache fails. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    /** Listener of cache reads. */
    public interface EventListener {}
}
