// Stand-in for the player fork's DefaultDataSourceFactory.
package com.briroren.android.exoplayer2.upstream;

import android.content.Context;

/** A factory of data sources for local files, and for the network through another factory. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(baseDataSourceFactory);
    }
}
