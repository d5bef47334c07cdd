// Stand-in for the player fork's TraceUtil: hands on to android.os.Trace.
package com.briroren.android.exoplayer2.util;

import android.os.Trace;

/** Marks sections in the system trace. */
public final class TraceUtil {

    private TraceUtil() {}

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
