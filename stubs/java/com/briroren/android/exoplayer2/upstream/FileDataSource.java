// Stand-in for the player fork's FileDataSource (types only).
package com.briroren.android.exoplayer2.upstream;

/** A data source of a local file. */
public final class FileDataSource implements DataSource {

    /** A factory of file data sources. */
    public static final class Factory implements DataSource.Factory {}
}
