// Stand-in for the player fork's DecoderInputBuffer, with the fork's lcevcData.
package com.briroren.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

/** An input buffer of a decoder. */
public class DecoderInputBuffer {

    public ByteBuffer data;
    public long timeUs;
    /** LCEVC enhancement data carried beside the sample, or null. */
    public ByteBuffer lcevcData;
}
