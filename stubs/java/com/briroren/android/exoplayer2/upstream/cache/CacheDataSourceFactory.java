// Stand-in for the player fork's CacheDataSourceFactory (it holds nothing: the stand-in player loads no media).
package com.briroren.android.exoplayer2.upstream.cache;

import com.briroren.android.exoplayer2.upstream.DataSink;
import com.briroren.android.exoplayer2.upstream.DataSource;

/** A factory of data sources reading through a cache. */
public final class CacheDataSourceFactory implements DataSource.Factory {

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
            DataSource.Factory cacheReadDataSourceFactory, DataSink.Factory cacheWriteDataSinkFactory,
            int flags, CacheDataSource.EventListener eventListener) {}
}
