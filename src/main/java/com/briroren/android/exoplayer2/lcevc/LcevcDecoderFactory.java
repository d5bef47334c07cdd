/*
 * Creates an LcevcConfig from the named file and the app assets, then picks the decoder
 * implementation by its INPUT_MODE. Every implementation receives the same frame release helper,
 * context, config and HDR type.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;

import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.video.VideoFrameReleaseHelper;

public class LcevcDecoderFactory {

    public static LcevcDecoderInterface createDecoder(
            VideoFrameReleaseHelper frameReleaseHelper,
            String lcevcJsonFile,
            Context context,
            String hdrType
    ) {
        LcevcConfig lcevcConfig;
        // Config failures, such as a missing asset or malformed JSON, are rethrown unchecked, so
        // callers get no decoder at all.
        try {
            lcevcConfig = new LcevcConfig(lcevcJsonFile, context);
        } catch (Exception e) {
            throw new RuntimeException("Exception ", e);
        }

        Log.d("LcevcDecoderFactory", "createDecoder mode: " +  lcevcConfig.getInputMode());

        // Both BaseBuffer and Unknown reach the last branch, so an unrecognised InputMode string
        // falls back to LcevcBaseBufferDecoder.
        if(lcevcConfig.INPUT_MODE == LcevcConfig.InputMode.RGBTexture) {
            return new LcevcRGBTextureDecoder(frameReleaseHelper, context, lcevcConfig, hdrType);
        } else if(lcevcConfig.INPUT_MODE == LcevcConfig.InputMode.BaseTexture) {
            return new LcevcBaseTextureDecoder(frameReleaseHelper, context, lcevcConfig, hdrType);
        } else {
            return new LcevcBaseBufferDecoder(frameReleaseHelper, context, lcevcConfig, hdrType);
        }
    }
}
