// Stand-in for the player fork's DefaultDataSourceFactory (it holds nothing: the stand-in player loads no media).
package com.briroren.android.exoplayer2.upstream;

import android.content.Context;

/** A factory of data sources for local files and assets, and for the network through another factory. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {}
}
