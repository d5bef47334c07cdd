// Stand-in for the player fork's MediaCodecInfo: a platform decoder for a MIME type.
package com.briroren.android.exoplayer2.mediacodec;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.text.TextUtils;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.decoder.DecoderReuseEvaluation;

/** Information about a decoder. */
public final class MediaCodecInfo {

    public final String name;
    public final String mimeType;
    public final String codecMimeType;
    public final CodecCapabilities capabilities;
    public final boolean secure;

    public MediaCodecInfo(String name, String mimeType, String codecMimeType,
            CodecCapabilities capabilities, boolean secure) {
        this.name = name;
        this.mimeType = mimeType;
        this.codecMimeType = codecMimeType;
        this.capabilities = capabilities;
        this.secure = secure;
    }

    /** A decoder is kept across formats of one MIME type, and reconfigured for the new one. */
    public DecoderReuseEvaluation canReuseCodec(Format oldFormat, Format newFormat) {
        boolean sameMimeType = TextUtils.equals(oldFormat.sampleMimeType, newFormat.sampleMimeType);
        return new DecoderReuseEvaluation(name, oldFormat, newFormat,
                sameMimeType ? DecoderReuseEvaluation.REUSE_RESULT_YES_WITH_RECONFIGURATION
                        : DecoderReuseEvaluation.REUSE_RESULT_NO,
                sameMimeType ? 0 : DecoderReuseEvaluation.DISCARD_REASON_MIME_TYPE_CHANGED);
    }
}
