// Stand-in for the player fork's TimestampAdjuster: MPEG-TS 90 kHz timestamps to microseconds.
package com.briroren.android.exoplayer2.util;

import com.briroren.android.exoplayer2.C;

/**
 * Turns the 33-bit, 90 kHz timestamps of a transport stream into microseconds: it unwraps them
 * across the 33-bit wrap-around and offsets them so that the first one becomes the given time.
 */
public final class TimestampAdjuster {

    private static final long WRAP = 1L << 33;

    private final long firstSampleTimestampUs;
    private long offsetUs = C.TIME_UNSET;
    private long lastPts = C.TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /** Returns the adjusted time in microseconds of a 90 kHz timestamp. */
    public long adjustTsTimestamp(long pts90Khz) {
        long pts = pts90Khz;
        if (lastPts != C.TIME_UNSET) {
            // Of the unwrapped values, take the one nearest to the last timestamp.
            long base = lastPts - Math.floorMod(lastPts, WRAP);
            for (long candidate = base - WRAP; candidate <= base + WRAP; candidate += WRAP) {
                if (Math.abs(candidate + pts90Khz - lastPts) < Math.abs(pts - lastPts)) {
                    pts = candidate + pts90Khz;
                }
            }
        }
        lastPts = pts;
        long timeUs = pts * 1000000L / 90000;
        if (offsetUs == C.TIME_UNSET) {
            offsetUs = firstSampleTimestampUs - timeUs;
        }
        return timeUs + offsetUs;
    }
}
