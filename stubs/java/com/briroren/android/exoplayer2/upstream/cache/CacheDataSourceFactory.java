// Stand-in for the player fork's CacheDataSourceFactory: the stand-in's cache stays empty
// (SimpleCache), so its sources are the upstream factory's.
package com.briroren.android.exoplayer2.upstream.cache;

import com.briroren.android.exoplayer2.upstream.DataSink;
import com.briroren.android.exoplayer2.upstream.DataSource;

/** A factory of data sources reading through a cache. */
public final class CacheDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
            DataSource.Factory cacheReadDataSourceFactory, DataSink.Factory cacheWriteDataSinkFactory,
            int flags, CacheDataSource.EventListener eventListener) {
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        return upstreamFactory.createDataSource();
    }
}
