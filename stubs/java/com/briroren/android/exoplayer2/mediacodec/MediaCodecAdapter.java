// Stand-in for the player fork's MediaCodecAdapter, with the fork's output format and image getters.
package com.briroren.android.exoplayer2.mediacodec;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import com.briroren.android.exoplayer2.Format;

import java.nio.ByteBuffer;

/** The player's view of a MediaCodec. */
public interface MediaCodecAdapter {

    /** What a codec is configured with. */
    final class Configuration {
        public final MediaCodecInfo codecInfo;
        public final MediaFormat mediaFormat;
        public final Format format;
        public final Surface surface;
        public final MediaCrypto crypto;
        public final int flags;

        public Configuration(MediaCodecInfo codecInfo, MediaFormat mediaFormat, Format format,
                Surface surface, MediaCrypto crypto, int flags) {
            this.codecInfo = codecInfo;
            this.mediaFormat = mediaFormat;
            this.format = format;
            this.surface = surface;
            this.crypto = crypto;
            this.flags = flags;
        }
    }

    /** Returns the index of an input buffer that can be queued, or MediaCodec.INFO_TRY_AGAIN_LATER. */
    int dequeueInputBufferIndex();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    /** Returns the index of a decoded output buffer and fills bufferInfo, or MediaCodec.INFO_TRY_AGAIN_LATER. */
    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getOutputBuffer(int index);

    void releaseOutputBuffer(int index, boolean render);

    /** Returns the format of the output buffer at the index. */
    MediaFormat getOutputFormat(int index);

    /** Returns the image of the output buffer at the index, or null. */
    Image getOutputImage(int index);

    void release();
}
