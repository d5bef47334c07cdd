// Stand-in for the player fork's MediaSource, plain: one video stream, loaded as it plays.
package com.briroren.android.exoplayer2.source;

import com.briroren.android.exoplayer2.Format;

import java.io.IOException;

/** Loads a media item's video format, duration and samples; the samples are read as its stream. */
public interface MediaSource extends SampleStream {

    /** Reads what describes the media (its playlists); throws when they cannot be loaded. */
    void prepare() throws IOException;

    /** Returns the format of the video, once prepared. */
    Format getFormat();

    /** Returns the duration in microseconds, or C.TIME_UNSET for a live stream. */
    long getDurationUs();

    /**
     * Loads the samples that are due at the playback position; returns the position at which the
     * next ones are due, or C.TIME_END_OF_SOURCE once all are loaded.
     */
    long continueLoading(long positionUs) throws IOException;
}
