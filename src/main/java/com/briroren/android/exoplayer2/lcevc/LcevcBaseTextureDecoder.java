/*
 * Moves the upload of each base frame's YUV planes into GL textures onto a worker thread per
 * frame. Each ReleaseOutputBufferThread first joins the thread of the previous frame, so uploads
 * run one at a time in arrival order. It then re-checks lateness, reuses the inherited
 * prepareYUVData layout, and uploads each plane through setupBaseImage. Listener notification and
 * onFrameAvailableInternal run at the end of that thread, or inline for late frames, so
 * completeFrame stays empty. flushOrReleaseCodec and finalize join the newest thread before
 * delegating to the parent.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.video.VideoFrameReleaseHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Decoder facilitating base codec to texture, then texture upload to enhance
 */
public class LcevcBaseTextureDecoder extends LcevcBaseBufferDecoder {

    private final static String TAG = "LcevcBaseTextureDecoder";

    /**
     * Creates an instance of {@link LcevcBaseTextureDecoder}
     *
     * @param messageHandler frame release helper
     * @param context        for lcevc decoder
     * @param settings       to be used
     * @param name           for tracking
     */
    public LcevcBaseTextureDecoder(VideoFrameReleaseHelper messageHandler, Context context, LcevcConfig settings, String name) {
        super(messageHandler, context, settings, name);
    }

    /**
     * Newest upload thread; because each thread joins its predecessor first, joining this one
     * waits for the whole chain.
     */
    private ReleaseOutputBufferThread mLatestReleaseOutputBufferThread;

    protected class ReleaseOutputBufferThread extends Thread {
        private final MediaCodecAdapter codec;
        private RenderParams renderParams;
        private ByteBuffer buffer;
        private ReleaseOutputBufferThread predecessor;

        public ReleaseOutputBufferThread(MediaCodecAdapter codec, RenderParams params, ByteBuffer buffer, ReleaseOutputBufferThread predecessor) {
            this.codec = codec;
            this.renderParams = params;
            this.buffer = buffer;
            this.predecessor = predecessor;
        }

        @Override
        public void run() {
            ReleaseOutputBufferThread previous = this.predecessor;
            // Clearing the reference once running means only threads not yet started keep older
            // threads reachable.
            this.predecessor = null;
            processNewOutputFrame(codec, this.renderParams, this.buffer, previous);
        }
    }

    @Override
    public void finalize() {
        if (null != mLatestReleaseOutputBufferThread) {
            try {
                mLatestReleaseOutputBufferThread.join();
            } catch (Exception ex) {
                throw new RuntimeException("Exception ", ex);
            }
        }
        super.finalize();
    }

    @Override
    protected void initialiseInputStore(RenderParams state) {
        state.baseImage = new LcevcNativeAdapter.LcevcTextureImage(state.ID);
        bufferInfo = new BufferInfo();
        // With no buffer this only creates a one-texture external-OES image at scale factor 1 and
        // returns false, which is ignored here.
        setupBaseImage(state, 1, null, null, 1);
    }

    @Override
    protected void handleNewOutputFrame(MediaCodecAdapter codec, ByteBuffer buffer, int bufferIndex, Format outputFormat,
                                        RenderParams params) {
        RenderTimeCheck rendertimeCheck = params.frameCheck(false, "Continuing");
        params.bufferIndex = bufferIndex;

        if (!rendertimeCheck.decodeIsLate()) {
            //postpone the upload work to a separate thread, chained after the previous one
            mLatestReleaseOutputBufferThread = new ReleaseOutputBufferThread(codec, params, buffer, mLatestReleaseOutputBufferThread);
            mLatestReleaseOutputBufferThread.start();
        } else {
            notifyListeners(listener -> listener.onBufferRender(params.bufferIndex, params.bufferPresentationTimeHandleUs));
            onFrameAvailableInternal(params, buffer);
        }
    }

    @Override
    public void flushOrReleaseCodec() {
        if (null != mLatestReleaseOutputBufferThread) {
            try {
                // Once the newest thread has finished, no upload thread is still running during
                // the flush or release; clearing the field starts a fresh chain afterwards.
                mLatestReleaseOutputBufferThread.join();
                Log.d(TAG, "flushCodec joined " + mLatestReleaseOutputBufferThread);
            } catch (Exception ex) {
                throw new RuntimeException("Exception ", ex);
            }
            mLatestReleaseOutputBufferThread = null;
        }

        super.flushOrReleaseCodec();
    }

    private void processNewOutputFrame(MediaCodecAdapter codec, RenderParams params, ByteBuffer buffer, ReleaseOutputBufferThread predecessorReleaseOutputBufferThread) {
        RenderTimeCheck rendertimeCheck;

        if (null != predecessorReleaseOutputBufferThread) {
            //wait for the previous frame to be processed first
            try {
                predecessorReleaseOutputBufferThread.join();
            } catch (Exception ex) {
                throw new RuntimeException("Exception ", ex);
            }
        }
        // Checked again because waiting for the predecessor can make the frame late.
        rendertimeCheck = params.frameCheck(false, "Continuing");

        // Short-circuits, so state becomes 2 only when the frame is on time, the layout is derived
        // and every plane is uploaded.
        if (!rendertimeCheck.decodeIsLate()
                && prepareYUVData(params, codec, buffer, params.bufferIndex, bufferInfo)
                && setupBaseImage(params, bufferInfo.offsets().length, buffer, bufferInfo, params.inputFormat.pixelWidthHeightRatio)) {
            params.state = 2;
        }
        notifyListeners(listener -> listener.onBufferRender(params.bufferIndex, params.bufferPresentationTimeHandleUs));
        // No buffer is passed on, since its plane data was either uploaded to textures or skipped.
        onFrameAvailableInternal(params, null);
    }

    /**
     * Returns true only when the image exists and every plane of buffer was uploaded; a null
     * buffer or bufferInfo always yields false.
     */
    private boolean setupBaseImage(RenderParams params, int texturesCount, ByteBuffer buffer, BufferInfo bufferInfo, float inputFormatScaleFactor) {
        boolean res = true;
        LcevcNativeAdapter.LcevcTextureImage baseImage = (LcevcNativeAdapter.LcevcTextureImage) params.baseImage;
        if (params.baseChanged || baseImage.shouldChange(texturesCount, params.baseCropSize[0], params.baseCropSize[1], inputFormatScaleFactor)) {
            baseImage.reset("base changed");
        }
        int textureTarget = GLES20.GL_TEXTURE_2D;
        int textureFormat = GLES20.GL_RGBA;
        // For 2 or 3 textures, each RGBA texel carries four bytes of a row, so a 1920-byte
        // linesize becomes a 480-texel-wide texture.
        int widthDivisor = 4;
        if (baseImage.getHandle() == 0) {
            int planeCount = 0;
            // One texture maps to four native planes on an external OES target with no width
            // division, two textures to two planes, three to one, and any other count to zero.
            switch (texturesCount) {
                case 1:
                    widthDivisor = 1;
                    planeCount = 4;
                    textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
                    break;
                case 2:
                    planeCount = 2;
                    break;
                case 3:
                    planeCount = 1;
                    break;
            }
            if (!baseImage.create(false, mLcevcConfig.MODIFY_INPUT_IMAGE, false, planeCount, params.baseCropSize[0], params.baseCropSize[1], inputFormatScaleFactor, params.colorParams)) {
                res = false;
            }
        }
        if (res && buffer != null && bufferInfo != null) {
            int baseWidth, baseHeight;
            int[] sizes = bufferInfo.sizes();
            int[] offsets = bufferInfo.offsets();
            int[] lengths = bufferInfo.lengths();

            for (int i = 0; i < texturesCount; ++i) {
                int s = i * 2;
                baseWidth = sizes[s + 0] / widthDivisor;
                baseHeight = sizes[s + 1];
                //upload the current i data into plane i, of image to be rendered
                int err = baseImage.setPlane(i, mBaseDecoderSurface.getInputTextureId(params.ID, i), textureTarget, textureFormat, baseWidth, baseHeight);
                if (err != 0) {
                    baseImage.reset("Failed setting texture plane index " + i);
                    res = false;
                    break;
                }
                //then upload texture
                ((Buffer) buffer).position(offsets[i]);
                ((Buffer) buffer).limit(buffer.position() + lengths[i]);
                // The limit is restored to capacity afterwards; otherwise positioning at a later
                // plane beyond the old limit would throw.
                mBaseDecoderSurface.uploadToTexture(baseImage.getPlane(i).id, baseWidth, baseHeight, buffer);
                ((Buffer) buffer).limit(buffer.capacity());
            }
            return res;
        }
        return false;
    }

    @Override
    protected void maybeSetupLcevc(Surface surface, boolean enableAlpha, boolean isAVCCorSimilarToAvoidUpsampling) {
        // Created before the parent sets up LCEVC, since setupBaseImage takes input texture IDs
        // and uploads from this surface.
        mBaseDecoderSurface = maybeCreateBaseDecoderSurface(enableAlpha, isAVCCorSimilarToAvoidUpsampling);
        super.maybeSetupLcevc(surface, enableAlpha, isAVCCorSimilarToAvoidUpsampling);
    }

    @Override
    protected void completeFrame(RenderParams params) {
        //listeners are notified in processNewOutputFrame
    }
}
