// Stand-in for a platform video decoder behind the player fork's MediaCodecAdapter, plain: it decodes
// nothing; each queued sample comes back in its own output buffer as a blank NV12 frame of the
// configured size, and releasing or rendering an output buffer only frees it and counts it.
package com.briroren.android.exoplayer2.mediacodec;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.briroren.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/** A decoder of any video format into blank frames. */
public final class BlankMediaCodecAdapter implements MediaCodecAdapter {

    /** The decoder's name, as MediaCodecUtil lists it. */
    public static final String NAME = "blank.video.decoder";
    private static final int BUFFER_COUNT = 4;

    private final int width;
    private final int height;
    private final MediaFormat outputFormat;
    /** The blank frame: a Y plane, then the U and V samples interleaved. */
    private final ByteBuffer frame;
    private final boolean[] taken = new boolean[BUFFER_COUNT];
    private final long[] presentationTimesUs = new long[BUFFER_COUNT];
    private final ArrayDeque<Integer> decoded = new ArrayDeque<>();
    private int releasedCount;
    private int renderedCount;

    public BlankMediaCodecAdapter(Configuration configuration) {
        width = configuration.format.width;
        height = configuration.format.height;
        outputFormat = MediaFormat.createVideoFormat(configuration.format.sampleMimeType, width, height);
        frame = ByteBuffer.allocateDirect(width * height * 3 / 2);
    }

    /** Returns a free buffer: a queued sample is decoded into the output buffer of its index. */
    @Override
    public int dequeueInputBufferIndex() {
        for (int i = 0; i < BUFFER_COUNT; i++) {
            if (!taken[i]) {
                return i;
            }
        }
        return MediaCodec.INFO_TRY_AGAIN_LATER;
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        taken[index] = true;
        presentationTimesUs[index] = presentationTimeUs;
        decoded.add(index);
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        Integer index = decoded.poll();
        if (index == null) {
            return MediaCodec.INFO_TRY_AGAIN_LATER;
        }
        bufferInfo.set(0, frame.capacity(), presentationTimesUs[index], 0);
        return index;
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return frame.duplicate();
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        taken[index] = false;
        releasedCount++;
        renderedCount += render ? 1 : 0;
    }

    @Override
    public MediaFormat getOutputFormat(int index) {
        return outputFormat;
    }

    @Override
    public Image getOutputImage(int index) {
        return new BlankImage();
    }

    @Override
    public void release() {
        Log.d(NAME, "released " + releasedCount + " output buffers, " + renderedCount + " rendered");
    }

    /** The blank frame as a YUV_420_888 image. */
    private final class BlankImage extends Image {

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Rect getCropRect() {
            return new Rect(0, 0, width, height);
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {plane(0, 1), plane(width * height, 2), plane(width * height + 1, 2)};
        }

        @Override
        public void close() {}

        private Plane plane(int offset, int pixelStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return width;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ((ByteBuffer) frame.duplicate().position(offset)).slice();
                }
            };
        }
    }
}
