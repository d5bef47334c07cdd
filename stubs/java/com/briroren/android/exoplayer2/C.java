// Stand-in for the player fork's constants (C): the few the project uses.
package com.briroren.android.exoplayer2;

import java.util.UUID;

/** Defines constants used by the player. */
public final class C {

    /** Represents an unset or unknown time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** The time of the end of a source's loading: all of its media is loaded. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    /** A read of a data source reached the end of its input. */
    public static final int RESULT_END_OF_INPUT = -1;

    /** Results of reading a sample stream: nothing yet, a sample, or the format. */
    public static final int RESULT_NOTHING_READ = -3;
    public static final int RESULT_BUFFER_READ = -4;
    public static final int RESULT_FORMAT_READ = -5;

    /** A type constant for video tracks. */
    public static final int TRACK_TYPE_VIDEO = 2;

    /** UUID of the Widevine DRM scheme. */
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private C() {}
}
