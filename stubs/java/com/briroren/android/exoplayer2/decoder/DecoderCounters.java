// Stand-in for the player fork's DecoderCounters, with the fork's userCount.
package com.briroren.android.exoplayer2.decoder;

/** Counts of a decoder's buffers. */
public final class DecoderCounters {

    public int skippedInputBufferCount;
    public int skippedOutputBufferCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
    public int maxConsecutiveDroppedBufferCount;
    public int droppedToKeyframeCount;
    /** Free for the user of the counters (the rendered count at the last look). */
    public int userCount;

    /** Makes the counters written on the playback thread visible to the calling thread. */
    public synchronized void ensureUpdated() {}
}
