// Stand-in for the player fork's ElementaryStreamReader.
package com.briroren.android.exoplayer2.extractor.ts;

import com.briroren.android.exoplayer2.ParserException;
import com.briroren.android.exoplayer2.extractor.ExtractorOutput;
import com.briroren.android.exoplayer2.util.ParsableByteArray;

/** Extracts the samples of an elementary stream from the payload of PES packets. */
public interface ElementaryStreamReader {

    void seek();

    void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator);

    void packetStarted(long pesTimeUs, int flags);

    void consume(ParsableByteArray data) throws ParserException;

    void packetFinished();
}
