// Stand-in for the player fork's MediaCodecUtil, with the fork's getCodecBitDepth.
package com.briroren.android.exoplayer2.mediacodec;

import android.media.MediaCodecInfo.CodecCapabilities;

import com.briroren.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

/** Lists the decoders and reads codec strings. */
public final class MediaCodecUtil {

    /** Thrown when the decoders cannot be queried. */
    public static class DecoderQueryException extends Exception {}

    private MediaCodecUtil() {}

    /**
     * Returns the decoders of the MIME type that have the asked features: the stand-in's blank
     * decoder (BlankMediaCodecAdapter), the one decoder the stand-in engine runs, for a video type
     * that needs neither a secure nor a tunneling decoder.
     */
    public static List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure,
            boolean tunneling) {
        if (secure || tunneling || mimeType == null || !mimeType.startsWith("video/")) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new MediaCodecInfo(BlankMediaCodecAdapter.NAME, mimeType,
                mimeType, new CodecCapabilities(), false));
    }

    /**
     * Returns the bit depth of a format's codec string: 10 for the 10-bit profiles of AVC (High 10
     * and above), HEVC (Main 10), VP9 and AV1 (their bit depth field), else 8.
     */
    public static int getCodecBitDepth(Format format) {
        String[] parts = format.codecs == null ? new String[0] : format.codecs.split("\\.");
        try {
            switch (parts.length > 1 ? parts[0] : "") {
                case "avc1":
                case "avc3":
                    return Integer.parseInt(parts[1].substring(0, 2), 16) >= 110 ? 10 : 8;
                case "hev1":
                case "hvc1":
                    return parts[1].replaceAll("^[A-C]", "").equals("2") ? 10 : 8;
                case "vp09":
                case "av01":
                    return parts.length > 3 ? Integer.parseInt(parts[3]) : 8;
                default:
                    return 8;
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return 8;
        }
    }
}
