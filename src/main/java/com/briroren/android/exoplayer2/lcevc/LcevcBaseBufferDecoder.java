/*
 * Describes each decoded base frame to the LCEVC layer as CPU-side YUV planes inside the codec's
 * output ByteBuffer. For a frame that is not late, prepareYUVData derives the plane layout from
 * the codec's output Image into the shared BufferInfo. setupBaseImage then builds or reuses the
 * native buffer image and points it at those planes. Every frame, late or not, continues through
 * onFrameAvailableInternal, and completeFrame reports its buffer index and timestamp.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.view.Surface;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.video.VideoFrameReleaseHelper;

import java.nio.ByteBuffer;

/**
 * Decoder facilitating standard MediaCodec buffer based decoding
 */
public class LcevcBaseBufferDecoder extends LcevcCoreDecoder {

    private final static String TAG = "LcevcBaseBufferDecoder";
    /**
     * Rewritten by prepareYUVData for every prepared frame; its arrays are reused while the plane
     * count stays the same.
     */
    protected BufferInfo bufferInfo;

    /**
     * Creates an instance of {@link LcevcBaseBufferDecoder}
     *
     * @param messageHandler frame release helper
     * @param context        for lcevc decoder
     * @param settings       to be used
     * @param name           for tracking
     */
    public LcevcBaseBufferDecoder(VideoFrameReleaseHelper messageHandler, Context context, LcevcConfig settings, String name) {
        super(messageHandler, context, settings, name);
    }

    @Override
    protected void initialiseInputStore(RenderParams state) {
        bufferInfo = new BufferInfo();
        state.baseImage = new LcevcNativeAdapter.LcevcBufferImage(state.ID);
    }

    @Override
    protected void completeFrame(RenderParams params) {
        notifyListeners(listener -> listener.onBufferRender(params.bufferIndex, params.bufferPresentationTimeHandleUs));
    }

    @Override
    protected void handleNewOutputFrame(MediaCodecAdapter codec, ByteBuffer buffer, int bufferIndex, Format outputFormat,
                                        RenderParams params) {
        // Late frames skip plane setup but still reach onFrameAvailableInternal below, with
        // params.state left as it was.
        RenderTimeCheck rendertimeCheck = params.frameCheck(false, "Continuing");
        params.bufferIndex = bufferIndex;
        if (!rendertimeCheck.decodeIsLate()) {
            if (prepareYUVData(params, codec, buffer, bufferIndex, bufferInfo)) {
                // Set once the layout is derived, before setupBaseImage runs.
                params.state = 2;
                setupBaseImage(params, buffer, bufferInfo.offsets(), bufferInfo.sizes(), params.inputFormat.pixelWidthHeightRatio);
            }
        }
        onFrameAvailableInternal(params, buffer);
    }

    /**
     * Returns false only when the codec has no Image for the index; otherwise all offsets and
     * lengths are byte positions from the start of the output buffer.
     */
    protected boolean prepareYUVData(RenderParams params, MediaCodecAdapter codec, ByteBuffer buffer, int bufferIndex, BufferInfo bufferInfo) {
        Rect crop;
        Image.Plane[] planes;
        Image img;
        int[] sizes; /* {linesize0, h0, linesize1, h1, linesize2, h2} */
        int[] planeOffsets;
        int planeCount = 2;

        img = codec.getOutputImage(bufferIndex);
        if (img == null) {
            Log.e(TAG, "prepareYUVData: getOutputImage from codec returned null for index " + bufferIndex);
            return false;
        }
        crop = img.getCropRect();

        planes = img.getPlanes();
        // A chroma pixel stride of 1 means separate U and V planes; otherwise U and V are
        // interleaved in a single plane.
        if (planes[1].getPixelStride() == 1) {
            planeCount = 3;
        } /* else the chroma are interleaved (pixelStride == 2), so bottom layout. Default planeCount=2 */

        bufferInfo.resize(planeCount);
        sizes = bufferInfo.sizes();
        planeOffsets = bufferInfo.offsets();
        int[] planeLengths = bufferInfo.lengths();
        //pos of current plane in buffer
        int pos = 0;

        for (int i = 0; i < planeCount; i++) {
            int linesize = planes[i].getRowStride();
            int s = i * 2;

            //how much x and y offset to apply on this plane
            Point offset = new Point(crop.left * planes[i].getPixelStride(), crop.top);

            //cropped plane height
            int h = (crop.bottom - crop.top);
            // The luma plane occupies rowStride × sliceHeight bytes, which can exceed the cropped
            // height, e.g. 1088 stored rows for 1080 shown.
            int pHeight = params.sliceHeight;

            if (i != 0) {
                offset.set(offset.x / 2, offset.y / 2);
                h /= 2;
                pHeight = h; /* chroma planes use their own halved height instead of the slice height */
            }

            // Example: crop 1920x1080 at (0,0), row stride 1920, slice height 1088, interleaved
            // chroma gives luma offset 0, length 2073600, next pos 2088960, then chroma offset
            // 2088960, height 540, length 1036800.
            int planeOffset = offset.y * linesize + offset.x;
            int planeLength = linesize * h;

            sizes[s + 0] = linesize;
            sizes[s + 1] = h;
            planeOffsets[i] = pos + planeOffset;
            planeLengths[i] = planeLength;

            /* next offset */
            pos += i == 0 ? linesize * pHeight : (planeOffset + planeLength);
        } /* for each plane */
        return true;
    }

    private void setupBaseImage(RenderParams params, ByteBuffer buffer, int[] planeOffsets, int[] sizes, float inputFormatScaleFactor) {
        LcevcNativeAdapter.LcevcBufferImage baseImage = (LcevcNativeAdapter.LcevcBufferImage) params.baseImage;
        // Rebuilds when the base changed or the image no longer matches plane count, crop size or
        // pixel aspect ratio.
        if (params.baseChanged || baseImage.shouldChange(planeOffsets.length, params.baseCropSize[0], params.baseCropSize[1], inputFormatScaleFactor)) {
            baseImage.reset("base changed");
        }
        // A zero handle means no native image exists; if creation fails the frame gets no planes.
        if (baseImage.getHandle() == 0 &&
                !baseImage.create(false, mLcevcConfig.MODIFY_INPUT_IMAGE, false, planeOffsets.length, params.baseCropSize[0], params.baseCropSize[1], inputFormatScaleFactor, params.colorParams)) {
            return;
        }
        // A nonzero error discards the image via reset.
        int err = baseImage.setPlanes(buffer, planeOffsets, sizes);
        if (err != 0) {
            Log.e(TAG, "setupBaseImage: ID " + baseImage.getID() + " Failed setting planeTexture for " + baseImage.getHandle() + " err " + err);
            baseImage.reset("Failed to set buffer planes");
        }
    }

    @Override
    protected void maybeSetupLcevc(Surface surface, boolean enableAlpha, boolean isAVCCorSimilarToAvoidUpsampling) {
        notifyBaseDecoderSurface(null);
        mLcevcDecoderInstance = maybeCreateLcevcDecoder(surface);
    }

    /**
     * Offsets and lengths hold one entry per plane; sizes holds two per plane, linesize then
     * height.
     */
    class BufferInfo {
        /* YUV buffer descriptors. Resolution plane width/height and stride info: [linesize0, h0, linesize1, h1, linesize2, h2] */
        private int[] planeOffsets;
        private int[] planeLengths;
        private int[] planeSizes;

        public int[] offsets() {
            return planeOffsets;
        }

        public int[] sizes() {
            return planeSizes;
        }

        public int[] lengths() {
            return planeLengths;
        }

        public void resize(int planesCount) {
            if (planeOffsets != null && planesCount == planeOffsets.length) {
                return;
            }
            planeOffsets = new int[planesCount];
            planeLengths = new int[planesCount];
            planeSizes = new int[planesCount * 2];
        }
    }
}
