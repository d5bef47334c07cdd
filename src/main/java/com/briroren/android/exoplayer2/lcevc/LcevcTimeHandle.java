package com.briroren.android.exoplayer2.lcevc;

import com.briroren.android.exoplayer2.util.Log;

/**
 * Packs an input CC (the configuration counter) and a microsecond timestamp into one long, the
 * time handle: the CC in the bits above the 44 bits of time (so handles sort by CC, then time),
 * the time as its offset from -2^43 us (about -101 days). Times in [-2^43, 2^43) round-trip
 * exactly, and a handle stays below 2^52, so handle * 1000 (a nanosecond timestamp) cannot
 * overflow.
 */
public final class LcevcTimeHandle {

    private static final String TAG = "LcevcTimeHandle";
    private static final int TIME_BITS = 44;
    private static final int CC_BITS = 8;
    private static final long TIME_MASK = (1L << TIME_BITS) - 1;
    private static final long TIME_OFFSET = 1L << (TIME_BITS - 1);

    private LcevcTimeHandle() {}

    public static long getTimeHandle(int cc, long timeUs) {
        return ((long) cc << TIME_BITS) | ((timeUs + TIME_OFFSET) & TIME_MASK);
    }

    public static int getCc(long timeHandle) {
        return (int) (timeHandle >>> TIME_BITS);
    }

    public static long getTimeUs(long timeHandle) {
        return (timeHandle & TIME_MASK) - TIME_OFFSET;
    }

    /** CCs run from 0 to this limit - 1. */
    public static int inputCcLimit() {
        return 1 << CC_BITS;
    }

    public static void printTimeHandleInfo() {
        Log.d(TAG, "time handle: CC " + CC_BITS + " bits (limit " + inputCcLimit() + "), time "
                + TIME_BITS + " bits [" + -TIME_OFFSET + ", " + (TIME_OFFSET - 1) + "] us");
    }
}
