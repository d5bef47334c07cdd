// Stand-in for the player fork's MediaCodecSelector.
package com.briroren.android.exoplayer2.mediacodec;

import java.util.List;

/** Selects the decoders for a MIME type. */
public interface MediaCodecSelector {

    /** Selects the platform's decoders. */
    MediaCodecSelector DEFAULT = MediaCodecUtil::getDecoderInfos;

    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
