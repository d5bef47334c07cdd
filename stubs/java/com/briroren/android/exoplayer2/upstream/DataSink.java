// Stand-in for the player fork's DataSink (types only).
package com.briroren.android.exoplayer2.upstream;

/** A sink of media data. */
public interface DataSink {

    /** A factory of data sinks. */
    interface Factory {}
}
