// Stand-in for the player fork's SampleStream: what a renderer reads its format and samples from.
package com.briroren.android.exoplayer2.source;

import com.briroren.android.exoplayer2.FormatHolder;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;

/** A stream of media samples, preceded by their format. */
public interface SampleStream {

    /**
     * Reads the format into formatHolder first, and then the next loaded sample into buffer.
     *
     * @return C.RESULT_FORMAT_READ, C.RESULT_BUFFER_READ or C.RESULT_NOTHING_READ.
     */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer);
}
