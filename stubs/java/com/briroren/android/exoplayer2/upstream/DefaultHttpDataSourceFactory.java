// Stand-in for the player fork's DefaultHttpDataSourceFactory (it holds nothing: the stand-in player loads no media).
package com.briroren.android.exoplayer2.upstream;

/** A factory of HTTP data sources sending a user agent. */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {}
}
