// Stand-in for the player fork's TsPayloadReader, whose calls carry the PID (the fork's change).
package com.briroren.android.exoplayer2.extractor.ts;

import com.briroren.android.exoplayer2.ParserException;
import com.briroren.android.exoplayer2.extractor.ExtractorOutput;
import com.briroren.android.exoplayer2.util.ParsableByteArray;
import com.briroren.android.exoplayer2.util.TimestampAdjuster;

/** Parses the payload of the transport stream packets of a PID. */
public interface TsPayloadReader {

    /** Generates the track ids of a transport stream. */
    final class TrackIdGenerator {}

    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
            TrackIdGenerator idGenerator, int pid);

    void seek();

    /** @param flags Bit 0: the payload unit start indicator. */
    void consume(ParsableByteArray data, int flags, int pid) throws ParserException;
}
