// Stand-in for the player fork's HttpDataSource (types only).
package com.briroren.android.exoplayer2.upstream;

/** A data source over HTTP. */
public interface HttpDataSource extends DataSource {

    /** A factory of HTTP data sources. */
    interface Factory extends DataSource.Factory {}
}
