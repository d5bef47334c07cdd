package com.briroren.android.exoplayer2.extractor.ts;

import com.briroren.android.exoplayer2.util.ParsableByteArray;

/**
 * Receives the access units that the stream readers of each PID find, so that they can be
 * joined into one output sample.
 */
public interface AccessUnitProducer {

    /** A new access unit of the PID starts. */
    void accessUnitStart(int pid, long timeUs, int flags);

    /** Data of the PID's current access unit. */
    void accessUnitAddData(int pid, ParsableByteArray data);

    /** The PID's current access unit is complete. */
    void accessUnitComplete(int pid);

    /** The stream was sought: the PID's pending access units are dropped. */
    void accessUnitSeek(int pid);
}
