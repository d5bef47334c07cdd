package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.view.Surface;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.video.VideoFrameReleaseHelper;

import java.nio.ByteBuffer;

/**
 * LCEVC Base RGB Texture Decoder.
 *
 * <p>The base decoder renders into an external OES texture, which is handed to the LCEVC
 * decoder as an RGBA texture image.
 */
public class LcevcRGBTextureDecoder extends LcevcCoreDecoder implements LcevcEGLSurfaceTexture.TextureImageListener {

    public LcevcRGBTextureDecoder(VideoFrameReleaseHelper frameReleaseHelper, Context context, LcevcConfig lcevcConfig, String mediaCodecName) {
        super(frameReleaseHelper, context, lcevcConfig, mediaCodecName);
    }

// --------------
// LcevcCoreDecoder
// --------------

    @Override
    protected void initialiseInputStore(RenderParams renderParams) {
        // A 1x1 placeholder with aspect ratio 1. It differs from any real frame size, so the first
        // matching onFrameAvailable releases it and recreates it at the decoded size. It needs
        // mBaseDecoderSurface to exist, because createBaseImage reads its texture id.
        renderParams.baseImage = new LcevcNativeAdapter.LcevcTextureImage(renderParams.ID);
        createBaseImage(renderParams,1, 1, 1, 1,1);
    }

    /**
     * Create a DummySurface for the decoder.
     *
     * @param context           Android {@link Context}.
     * @param requiresSecureDecryption Whether a secure version of the dummy surface is required.
     * @return the {@link LcevcDummySurface}.
     */
    @Override
    protected LcevcDummySurface getDummySurface(Context context, boolean requiresSecureDecryption, boolean useOpenGLES31) {
        Log.d(TAG, "SECURITY: getDummySurface requiresSecureSurface=" + requiresSecureDecryption);
        return LcevcDummySurface.newInstanceV17(context, mSharedEGLContext, requiresSecureDecryption, mLcevcConfig.FORCE_ES2, true, useOpenGLES31, this, 1);
    }

    @Override
    protected void handleOutputFormatChanged(RenderParams renderParams, int cause, Format format, MediaCodecAdapter codec) {
        super.handleOutputFormatChanged(renderParams, cause, format, codec);
    }

    @Override
    protected void handleNewOutputFrame(MediaCodecAdapter codec, ByteBuffer bufferData, int index, Format format, RenderParams renderParams) {
        // Nothing is decoded here. Rendering the base buffer is left to the listeners, keyed by
        // index and timestamp.
        renderParams.frameCheck(false, "Continuing");

        // Call render.
        notifyListeners(eventDispatcher -> eventDispatcher.onBufferRender(
                index,
                renderParams.bufferPresentationTimeHandleUs));
    }

// --------------
// TextureImageListener
// --------------

    /**
     * Used to set decoder Surface time stamp.
     * @param bufferPresentationTimeUS The buffers presentation microsecond time.
     */
    @Override
    public void renderOutputBuffer(long bufferPresentationTimeUS) {
        //nanoseconds
        mBaseDecoderSurface.setTimestamp(bufferPresentationTimeUS * 1000);
    }

    /**
     * Called when a new base frame is available in the base decoder surface texture.
     * Updates the base size from the texture transform matrix and (re)creates the base image
     * when needed before passing the frame on.
     */
    @Override
    public void onFrameAvailable() {
        // The surface timestamp is in nanoseconds. It is divided back to the microsecond key that
        // renderOutputBuffer multiplied by 1000, e.g. 33366 µs becomes 33366000 ns and then 33366
        // again.
        long mostRecentTimeStamp = mBaseDecoderSurface.getTimestamp() / 1000;
        RenderParams renderParamFound = mProcessingTexturesMap.get(mostRecentTimeStamp);
        // Frames with no map entry skip the image update but are still forwarded below.
        if (renderParamFound != null) {

            boolean first_frame = false;
            if(renderParamFound.baseImage == null) {
                first_frame = true;
            }

            // In order to determine the padded surface size we use the transform matrix in [0..15]
            //
            // Matrix m = mTransform
            // [m0, m4, m8, m12]     0   4   8   12
            // [m1, m5, m9, m13]     1   5   9   13
            // [m2, m6, m10, m14]    2   6   10  14
            // [m3, m7, m11, m15]    3   7   11  15
            //
            float[] delta = mBaseDecoderSurface.getTransformMatrix();
            // Each guard leaves baseSize unchanged when the element has the tested value. For
            // example, delta[12] = 0.0005 gives width 2000.
            if (delta[12] != 0.0f) {
                renderParamFound.baseSize[0] = Math.round(1.0f / delta[12]);
            }
            // For example, delta[5] = -0.9 plus delta[13] = 0.9009 sums to 0.0009, giving height
            // 1111. A plain flip (delta[13] = 1) keeps the previous height.
            if (delta[13] != 1.0f) {
                renderParamFound.baseSize[1] = Math.round(1.0f / (delta[5] + delta[13]));
            }

            //Extract crop info
            int outputWidth = renderParamFound.baseCropSize[0];
            int outputHeight = renderParamFound.baseCropSize[1];

            Rect crop = new Rect(0, 0, outputWidth, outputHeight);
            // Only when crop and base heights differ and the matrix is exactly m5 = -1, m13 = 1
            // does the crop extend to the full padded base size.
            if (shouldStretchBase(renderParamFound)) {
                crop.right = renderParamFound.baseSize[0];
                crop.bottom = renderParamFound.baseSize[1];
            }
            float pixelAspectRatio = renderParamFound.inputFormat.pixelWidthHeightRatio;

            //compare
            if (!first_frame) {
                LcevcNativeAdapter.LcevcTextureImage baseImage = (LcevcNativeAdapter.LcevcTextureImage) renderParamFound.baseImage;
                // Either trigger releases the image. The handle then reads 0 and the image is
                // recreated below.
                if(renderParamFound.baseChanged || baseImage.shouldChange(1,
                                          outputWidth, outputHeight,
                                          pixelAspectRatio,
                                          crop)) {
                    Log.d(TAG, "onFrameAvailable: " +
                            "ID " + baseImage.getID() + " releasing image " + baseImage.getHandle() +
                            " changed=" + renderParamFound.baseChanged +
                            " size=" + outputWidth + "x" + outputHeight +
                            " texture=" + renderParamFound.baseSize[0] + "x" + renderParamFound.baseSize[1] +
                            " par=" + pixelAspectRatio +
                            " image=" + baseImage.toString());
                    baseImage.reset("base has changed");
                }
                // Recomputed from the handle, so an earlier failed create or setPlane is retried
                // on the next frame.
                first_frame = baseImage.getHandle() == 0;
            }

            if (first_frame) {
                // The image takes the crop size, while the texture plane takes the padded
                // baseSize.
                createBaseImage(renderParamFound, outputWidth, outputHeight, renderParamFound.baseSize[0], renderParamFound.baseSize[1], pixelAspectRatio, crop);
            }
        }
        onFrameAvailableInternal(mostRecentTimeStamp);
    }

    /**
     * Create base image
     * @param  renderParams capture base image
     * @param w width
     * @param h height
     * @param p_w padded width
     * @param p_h padded height
     */
    private void createBaseImage(RenderParams renderParams, int w, int h, int p_w, int p_h, float pixelAspectRatio)
    {
        // Create a baseImage using the texture
        createBaseImage(renderParams, w, h, p_w, p_h, pixelAspectRatio, new Rect(0, 0, w, h));
    }

    /**
     * Create base image
     * @param renderParams capture base image
     * @param w width
     * @param h height
     * @param p_w padded width
     * @param p_h padded height
     */
    private void createBaseImage(RenderParams renderParams,
                                    int w, int h,
                                    int p_w, int p_h,
                                    float pixelAspectRatio,
                                    Rect crop)
    {
        // Create a baseImage using the texture
        LcevcNativeAdapter.LcevcTextureImage baseImage = (LcevcNativeAdapter.LcevcTextureImage) renderParams.baseImage;
        // Not managed and not resizable. LCEVC_RGBA_8 is passed straight through because the
        // texture create does not remap formats.
        if (!baseImage.create(false, mLcevcConfig.MODIFY_INPUT_IMAGE, false, LCEVC_RGBA_8, w, h, pixelAspectRatio, renderParams.colorParams)) {
            return;
        }

        int id = mBaseDecoderSurface.getInputTextureId(0, 0);
        int ret = baseImage.setPlane(0,
                id,
                baseImage.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_RGBA,
                p_w, p_h, crop);
        // Released on failure so the handle returns to 0 and the next frame retries.
        if (ret != LCEVC_Success) {
            baseImage.reset("Failed setting texture plane");
        }
    }

    static private boolean deviceNeedsBaseFrameStretchingWorkaround(float[] mTransform, int[] baseSize, int[] baseCropSize) {
        // True only when the heights differ and the transform is an exact vertical flip; any other
        // matrix returns false.
        return baseCropSize[1] != baseSize[1] &&
                mTransform[5] == -1 &&
                mTransform[13] == 1;
    }

    protected boolean shouldStretchBase(RenderParams renderParams) {
        return deviceNeedsBaseFrameStretchingWorkaround(mBaseDecoderSurface.getTransformMatrix(), renderParams.baseSize,renderParams.baseCropSize);
    }

    @Override
    protected int getMaxPendingDecodes() {
        return 0;
    }

    @Override
    protected void maybeSetupLcevc(Surface surface, boolean secureDecryption, boolean useOpenGLES31) {
        mBaseDecoderSurface = maybeCreateBaseDecoderSurface(secureDecryption, useOpenGLES31);
        notifyBaseDecoderSurface(mBaseDecoderSurface);
        mLcevcDecoderInstance   = maybeCreateLcevcDecoder(surface);
    }

    private static final String TAG = "LcevcRGBTextureDecoder";
}
