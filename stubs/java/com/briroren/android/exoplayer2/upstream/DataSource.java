// Stand-in for the player fork's DataSource (types only: the stand-in player loads no media).
package com.briroren.android.exoplayer2.upstream;

/** A source of media data. */
public interface DataSource {

    /** A factory of data sources. */
    interface Factory {}
}
