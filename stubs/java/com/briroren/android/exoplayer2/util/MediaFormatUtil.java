// Stand-in for the player fork's MediaFormatUtil.
package com.briroren.android.exoplayer2.util;

import android.media.MediaFormat;

import com.briroren.android.exoplayer2.Format;

import java.nio.ByteBuffer;

/** Converts formats to platform media formats. */
public final class MediaFormatUtil {

    private MediaFormatUtil() {}

    /** Returns a media format holding the format's known values. */
    public static MediaFormat createMediaFormatFromFormat(Format format) {
        // Copies only MIME, bitrate, size, input size, rotation, frame rate and csd buffers;
        // ExoPlayer's version also copies audio fields such as channel count and sample rate.
        MediaFormat mediaFormat = new MediaFormat();
        if (format.sampleMimeType != null) {
            mediaFormat.setString(MediaFormat.KEY_MIME, format.sampleMimeType);
        }
        setInteger(mediaFormat, MediaFormat.KEY_BIT_RATE, format.bitrate);
        setInteger(mediaFormat, MediaFormat.KEY_WIDTH, format.width);
        setInteger(mediaFormat, MediaFormat.KEY_HEIGHT, format.height);
        setInteger(mediaFormat, MediaFormat.KEY_MAX_INPUT_SIZE, format.maxInputSize);
        setInteger(mediaFormat, MediaFormat.KEY_ROTATION, format.rotationDegrees);
        if (format.frameRate != Format.NO_VALUE) {
            mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, format.frameRate);
        }
        for (int i = 0; i < format.initializationData.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(format.initializationData.get(i)));
        }
        return mediaFormat;
    }

    private static void setInteger(MediaFormat mediaFormat, String key, int value) {
        if (value != Format.NO_VALUE) {
            mediaFormat.setInteger(key, value);
        }
    }
}
