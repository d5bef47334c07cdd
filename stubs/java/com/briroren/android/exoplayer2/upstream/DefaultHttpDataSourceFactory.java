// Stand-in for the player fork's DefaultHttpDataSourceFactory.
package com.briroren.android.exoplayer2.upstream;

/** A factory of HTTP data sources sending a user agent. */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent);
    }
}
