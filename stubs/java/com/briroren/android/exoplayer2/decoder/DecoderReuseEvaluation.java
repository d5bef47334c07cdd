// Stand-in for the player fork's DecoderReuseEvaluation.
package com.briroren.android.exoplayer2.decoder;

import com.briroren.android.exoplayer2.Format;

/** Whether a decoder can be reused for a new format, and why not. */
public final class DecoderReuseEvaluation {

    public static final int REUSE_RESULT_NO = 0;
    public static final int REUSE_RESULT_YES_WITH_RECONFIGURATION = 2;
    public static final int DISCARD_REASON_MIME_TYPE_CHANGED = 1 << 3;

    public final int result;
    public final int discardReasons;

    public DecoderReuseEvaluation(String decoderName, Format oldFormat, Format newFormat, int result,
            int discardReasons) {
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
