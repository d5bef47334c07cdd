// Stand-in for the player fork's MediaCodecUtil, with the fork's getCodecBitDepth.
package com.briroren.android.exoplayer2.mediacodec;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;

import com.briroren.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.List;

/** Queries the platform's decoders. */
public final class MediaCodecUtil {

    /** Thrown when the decoders cannot be queried. */
    public static class DecoderQueryException extends Exception {}

    private MediaCodecUtil() {}

    /** Returns the platform decoders of the MIME type that have the asked features. */
    public static List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure,
            boolean tunneling) {
        List<MediaCodecInfo> infos = new ArrayList<>();
        for (android.media.MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            for (String type : info.isEncoder() ? new String[0] : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                boolean isSecure = capabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback);
                if ((!secure || isSecure) && (!tunneling
                        || capabilities.isFeatureSupported(CodecCapabilities.FEATURE_TunneledPlayback))) {
                    infos.add(new MediaCodecInfo(info.getName(), mimeType, type, capabilities, isSecure));
                }
            }
        }
        return infos;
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
