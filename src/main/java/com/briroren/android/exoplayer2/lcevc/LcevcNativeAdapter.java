/*
 * Wraps a native LCEVC decoder behind JNI. It loads a shared library chosen by API level, declares
 * the native entry points, and defines plain holders (decode info, image, colour, display and
 * plane descriptors) that those natives fill in or read. One decoder handle,
 * mLcevcDecoderInstance, is shared by the inner image classes, which allocate, describe, fill and
 * release native images through it. An image object holds a native handle that is zero when no
 * image exists. create must come before any plane setup, and reset hands the image back to the
 * decoder and clears the handle so create can run again.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.graphics.Rect;

import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The decoder handle is passed to lcevcGetImage and lcevcReleaseImage, so it has to be in place
 * before any inner image is created or reset.
 */
public class LcevcNativeAdapter {

    private static final String TAG = "LcevcNativeAdapter";

    /**
     * Plain record of a frame's decoded size plus its skip, enhanced and available flags; a new
     * instance describes a 0x0 frame with every flag false.
     */
    public static class DecodeInformation {
        public int width = 0;
        public int height = 0;
        public boolean skip_requested = false;
        public boolean lcevc_enhanced = false;
        public boolean lcevc_available = false;

        static public String getNativeClassName() {
            // Builds the JNI type descriptor for this nested class. Class.getName keeps the '$'
            // and only dots become slashes, giving
            // "Lcom/briroren/android/exoplayer2/lcevc/LcevcNativeAdapter$DecodeInformation;".
            return "L" + DecodeInformation.class.getName().replace('.', '/') + ";";
        }

        @Override
        public String toString() {
            return width + "x" + height + " skip_requested=" + skip_requested + " enhanced=" + lcevc_enhanced + " available=" + lcevc_available;
        }
    }

    /**
     * Picked once at class initialisation: API level 26 and above loads diljni26, older levels
     * load diljni.
     */
    static protected final String DILJNI_LIB = Util.SDK_INT >= 26 ? "diljni26" : "diljni";
    static {
        System.loadLibrary(DILJNI_LIB);
    }

    protected boolean mDilSupportsSecureMode;

    /**
     * Shared by every LcevcImage of this adapter: create and reset pass it as the decoder argument
     * when allocating and releasing native images.
     */
    protected long mLcevcDecoderInstance;

    /**
     * Status codes returned by the int natives. Zero is success and failures are negative; the
     * code here only compares results against LCEVC_Success.
     */
    protected static final int LCEVC_Success = 0;
    protected static final int LCEVC_Error = -1;
    protected static final int LCEVC_InvalidParam = -2;
    protected static final int LCEVC_NotFound = -3;
    protected static final int LCEVC_NotSupported = -4;
    protected static final int LCEVC_Flushed = -5;
    protected static final int LCEVC_Timeout = -6;

    /**
     * Values for ImageDesc.type: LcevcBufferImage always uses the buffer array, while
     * LcevcTextureImage maps its ImageType to one of the three arrays.
     */
    protected static final int LCEVC_UnknownImageType = 0;
    protected static final int LCEVC_Buffer_Array = 1;       /**< Array of buffers. */
    protected static final int LCEVC_Texture_Array = 2;      /**< Array of textures. */
    protected static final int LCEVC_HardwareBuffer_Array = 3; /**< Array of hardware buffers. */

    /**
     * Values for ImageDesc.colorFormat. LcevcBufferImage.create uses its own 1/2/3 selector and
     * translates it into these, so the two numberings differ.
     */
    protected static final int LCEVC_UnknownColorFormat = 0;
    protected static final int LCEVC_I420_8 = 1; /**< 4:2:0 planar 8-bit YUV. Chroma planes are in U then V order. */
    protected static final int LCEVC_NV12_8 = 2; /**< 4:2:0 planar 8-bit YUV. Chroma planes are U/V interleaved. */
    protected static final int LCEVC_RGB_8 = 3;  /**< 3-component 8-bit RGB. */
    protected static final int LCEVC_RGBA_8 = 4; /**< 4-component 8-bit RGBA. */
    protected static final int LCEVC_I420_10LE = 5; /**< 4:2:0 planar 10-bit LE YUV. Chroma planes are in U then V order. */

    /**
     * Colour description carried inside ImageDesc into lcevcGetImage; reset zeroes both ints and
     * drops the HDR block.
     */
    public static class ColorParams {
        public int colorRange;      /**< Color range. */
        public int colorStandard;   /**< Color standard. */
        public byte[] hdrStaticInfo;    /**< HDR static info block. */

        public void reset() {
            colorRange = 0;
            colorStandard = 0;
            hdrStaticInfo = null;
        }

        @Override
        public String toString() {
            if (hdrStaticInfo != null) {
                String hdr = "size=" + hdrStaticInfo.length + " data=" + Arrays.toString(hdrStaticInfo);
            }
            return "colorRange=" + colorRange + " colorStandard=" + colorStandard;
        }
    }

    /**
     * Filled by the caller before lcevcGetImage and by lcevcImageGetDesc when read back; width,
     * height and pixelAspectRatio are the fields that shouldChange compares.
     */
    public static class ImageDesc {
        public int width;
        public int height;
        public int type;       /**< Type of image i.e the structure of the plane that holds the image for its life time. */
        public int colorFormat;    /**< Color format. */
        public boolean isManaged;
        public boolean canResize;
        public boolean canModify;
        public ColorParams colorParams;
        public float pixelAspectRatio;

        public void reset() {
            width = 0;
            height = 0;
            type = 0;
            colorFormat = 0;
            isManaged = false;
            canResize = false;
            canModify = false;
            colorParams = null;
            // reset sets the aspect ratio to 1, not 0, so a reset descriptor reads as square
            // pixels.
            pixelAspectRatio = 1;
        }

        @Override
        public String toString() {
            String cp = colorParams != null ? colorParams.toString() : "null";
            return "type=" + type + " colorFormat=" + colorFormat + " managed=" + isManaged + " resize=" + canResize +
                    " modify=" + canModify + " " + width + "x" + height + " colorParams=" + cp +
                    " pixelAspectRatio=" + pixelAspectRatio;
        }
    }

    /**
     * Render parameters handed to lcevcRender alongside the buffer index and timestamp.
     */
    static public class DisplayParams {
        public int rotation;
        public int colorTransfer;

        public void reset() {
            rotation = 0;
            colorTransfer = 0;
        }
        @Override
        public String toString() {
            return "rotation=" + rotation + " colorTransfer=" + colorTransfer;
        }
    }

    /**
     * Fields are package-private, so only code in this package sets them; getPlane returns an
     * all-zero instance when the native read fails.
     */
    public static class ImagePlaneBufferDesc {
        long data;
        int sampleByteStride;
        int rowByteStride;

        public void reset() {
            data = 0;
            sampleByteStride = 0;
            rowByteStride = 0;
        }
        @Override
        public String toString() {
            return ("data=" + data + " sampleByteStride=" + sampleByteStride + " rowByteStride=" + rowByteStride);
        }
    }

    /**
     * As setPlane fills it, width and height hold the padded texture size and the four crop fields
     * give the visible region inside it.
     */
    public static class ImagePlaneTextureDesc {
        public int width;
        public int height;
        public int cropLeft;
        public int cropRight;
        public int cropTop;
        public int cropBottom;
        public int id;
        public int target; /**< OpenGL target type to bind to, e.g GL_TEXTURE_2D. */
        public int internalFormat; /**< GL internal format, i.e. the data format for the texture. */

        public void reset() {
            width = 0;
            height = 0;
            cropLeft = 0;
            cropRight = 0;
            cropTop = 0;
            cropBottom = 0;
            id = 0;
            target = 0;
            internalFormat = 0;
        }

        @Override
        public String toString() {
            return "id="+ id + " target=" + target + " format=" + internalFormat + " " + width + "x" + height +
                    " cropLeft=" + cropLeft + " cropTop=" + cropTop + " cropRight=" + cropRight + " cropBottom=" + cropBottom;
        }
    }

    /**
     * Inner, non-static class so it can reach the enclosing adapter's decoder handle. mHandle is
     * zero until create succeeds and again after reset.
     */
    public class LcevcImage {
        protected int mID;
        protected long mHandle;

        public int getID() {
            return mID;
        }

        public long getHandle() {
            return mHandle;
        }

        public int getNumPlanes() {
            return lcevcImageGetPlanesCount(mHandle);
        }

        /**
         * Nothing is allocated natively here; the handle stays 0 until create.
         */
        public LcevcImage(int id) {
            mID = id;
        }

        /**
         * Refuses to run while a handle is held, so callers must reset first. Otherwise it packs
         * the arguments into a fresh ImageDesc and asks the decoder for an image; a zero result
         * counts as failure and leaves mHandle at 0.
         */
        protected boolean create(boolean isManaged, boolean canModify, boolean canResize,
                                 int type, int colorFormat,
                                 int width, int height, float pixelAspectRatio,
                                 ColorParams colorParams) {
            if (mHandle != 0) {
                Log.e(TAG, "ID=" + mID + " Cant create an image over an already existing one " + mHandle);
                return false;
            }
            ImageDesc imageDesc = new ImageDesc();
            imageDesc.width = width;
            imageDesc.height = height;
            imageDesc.type = type;
            imageDesc.colorFormat = colorFormat;
            imageDesc.canModify = canModify;
            imageDesc.canResize = canResize;
            imageDesc.isManaged = isManaged;
            imageDesc.colorParams = colorParams;
            imageDesc.pixelAspectRatio = pixelAspectRatio;

            mHandle = lcevcGetImage(mLcevcDecoderInstance, imageDesc);

            if (mHandle == 0) {
                Log.e(TAG, "creating: ID=" + mID + " Failed to create baseImage for " + mID);
                return false;
            }
            Log.e(TAG,"ID=" + mID + " image " + mHandle + " new image");
            return true;
        }

        /**
         * Returns a new descriptor on each call. With no handle it keeps Java defaults (0x0 size,
         * aspect ratio 0); if the native read fails it is reset instead (0x0 size, aspect ratio
         * 1).
         */
        public ImageDesc getImageDesc() {
            ImageDesc imageDesc = new ImageDesc();
            if (mHandle != 0) {
                int ret = lcevcImageGetDesc(mHandle, imageDesc);
                if (ret != LCEVC_Success) {
                    Log.e(TAG, "ID=" + mID + " image " + mHandle + " Failed to get image desc ret " + ret);
                    imageDesc.reset();
                }
            }
            return imageDesc;
        }

        /**
         * Releases through the decoder only when a handle is held, then clears it so create can
         * succeed again; a second call in a row releases nothing.
         */
        public void reset(String reason) {
            Log.d(TAG,"reset: " + reason + ": ID=" + mID + " releasing image " + mHandle);
            if (mHandle != 0) {
                lcevcReleaseImage(mLcevcDecoderInstance, mHandle);
            }
            mHandle = 0;
        }

        @Override
        public String toString() {
            return "ID=" + mID + " image=" + mHandle;
        }
    }

    /**
     * Image whose planes are memory buffers; create always requests the buffer-array type.
     */
    public class LcevcBufferImage extends LcevcImage {
        public LcevcBufferImage(int id) {
            super(id);
        }

        /**
         * Creates a buffer-array image in the decoder.
         * @param isManaged whether the image is managed by the decoder
         * @param canModify whether the image may be modified
         * @param canResize whether the image may be resized
         * @param colorFormat the color format selector (1: RGBA, 2: NV12, 3: I420, otherwise unknown)
         * @param width of the image
         * @param height of the image
         * @param pixelAspectRatio pixel aspect ratio of the image
         * @param params color params
         * @return whether the image was created
         */
        public boolean create(boolean isManaged, boolean canModify, boolean canResize,
                                 int colorFormat,
                                 int width, int height, float pixelAspectRatio,
                                 ColorParams params) {
            int type = LCEVC_Buffer_Array;
            int format;
            // Maps the caller's selector to a native format. For example, 2 gives LCEVC_NV12_8
            // (value 2), while 1 gives LCEVC_RGBA_8 (value 4). Any other selector, including 4,
            // becomes LCEVC_UnknownColorFormat.
            switch (colorFormat) {
                case 1:
                    format = LCEVC_RGBA_8;
                    break;
                case 2:
                    format = LCEVC_NV12_8;
                    break;
                case 3:
                    format = LCEVC_I420_8;
                    break;
                default:
                    format = LCEVC_UnknownColorFormat;
                    break;
            }
            return super.create(isManaged, canModify, canResize, type, format, width, height, pixelAspectRatio, params);
        }

        /**
         * Builds a buffer plane descriptor from planeData and the two strides, then hands it to
         * the native together with the ByteBuffer for the given plane index; the native status is
         * returned unchanged.
         */
        public int setPlane(ByteBuffer data, int index, int planeData, int rowByteStride, int sampleByteStride) {
            ImagePlaneBufferDesc imagePlaneDesc = new ImagePlaneBufferDesc();
            imagePlaneDesc.data = planeData;
            imagePlaneDesc.rowByteStride = rowByteStride;
            imagePlaneDesc.sampleByteStride = sampleByteStride;

            return lcevcImageSetPlaneBuffer(mHandle, data, index, imagePlaneDesc);
        }

        /**
         * Unlike setPlane, no descriptor is built: both arrays go straight to one native call that
         * sets several planes at once.
         */
        public int setPlanes(ByteBuffer data, int[] plane, int[] strides) {
            return lcevcImageSetPlaneBuffers(mHandle, data, plane, strides);
        }

        /**
         * On failure the descriptor is reset to zeros instead of being returned partly filled, so
         * callers see data 0.
         */
        public ImagePlaneBufferDesc getPlane(int index) {
            ImagePlaneBufferDesc imagePlaneDesc = new ImagePlaneBufferDesc();

            int ret = lcevcImageGetPlaneBuffer(mHandle, index, imagePlaneDesc);
            if (ret != LCEVC_Success) {
                Log.e(TAG,"ID " + mID + " Failed to get image plane desc ret " + ret);
                imagePlaneDesc.reset();
            }
            return imagePlaneDesc;
        }

        /**
         * True when the plane count, width, height or aspect ratio differs from the live image.
         * With no handle, getImageDesc reports 0x0, so any non-zero size counts as a change. The
         * aspect ratios are compared as exact floats.
         */
        public boolean shouldChange(int numPlanes, int width, int height, float pixelAspectRatio) {
            ImageDesc currentImageInput = getImageDesc();
            return numPlanes != getNumPlanes() || width != currentImageInput.width || height != currentImageInput.height || pixelAspectRatio != currentImageInput.pixelAspectRatio;
        }
    }

    /**
     * Keeps the crop it was last given in mCrop, which the crop-less setPlane and shouldChange
     * reuse.
     */
    public class LcevcTextureImage extends LcevcImage {
        public LcevcTextureImage(int id) {
            super(id);
        }

        /**
         * GL texture targets for setPlane's target argument; the RGB texture decoder passes the
         * external OES one for its base image.
         */
        public final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;
        public final int GL_TEXTURE_2D           = 0x0DE1;

        /**
         * use this if you want to tell the decoder that your image type is a texture
         */
        public boolean create(boolean isInput, boolean canModify, boolean canResize,
                                 int colorFormat,
                                 int width, int height, float pixelAspectRatio,
                                 ColorParams params) {
            // Defaults the image type to Texture.
            return create(isInput, canModify, canResize, colorFormat, width, height, pixelAspectRatio, params, LcevcConfig.ImageType.Texture);
        }

        /**
         * use this to tell the decoder which image type backs this image
         */
        public boolean create(boolean isInput, boolean canModify, boolean canResize,
                                 int colorFormat,
                                 int width, int height, float pixelAspectRatio,
                                 ColorParams params, LcevcConfig.ImageType imageType) {
            // The stored crop is reset to the full width x height before the native call, so even
            // a failed create changes mCrop.
            mCrop = new Rect(0, 0, width, height);
            int type = LCEVC_UnknownImageType;
            // An ImageType outside these three cases leaves type at LCEVC_UnknownImageType (0).
            switch (imageType) {
                case Texture:
                    type = LCEVC_Texture_Array;
                    break;
                case HardwareBuffer:
                    type = LCEVC_HardwareBuffer_Array;
                    break;
                case Buffer:
                    type = LCEVC_Buffer_Array;
                    break;
            }
            return super.create(isInput, canModify, canResize, type, colorFormat, width, height, pixelAspectRatio, params);
        }

        /**
         * Reuses the crop from the last create, setPlane or resizePlane.
         */
        public int setPlane(int plane, int id, int target, int internalformat, int width_padding, int height_padding) {
            return setPlane(plane, id, target, internalformat, width_padding, height_padding, mCrop);
        }

        protected Rect mCrop;
        /**
         * The padded texture size goes into width and height and the visible region into the crop
         * fields, e.g. a 1920x1088 texture with crop (0,0,1920,1080). mCrop is stored before the
         * native call, so it changes even if the native rejects the plane.
         */
        public int setPlane(int index, int id, int target, int internal_format, int width_padding, int height_padding, Rect crop) {
            ImagePlaneTextureDesc imagePlaneDesc = new ImagePlaneTextureDesc();
            imagePlaneDesc.width                = width_padding;
            imagePlaneDesc.height               = height_padding;
            imagePlaneDesc.cropLeft             = crop.left;
            imagePlaneDesc.cropRight            = crop.right;
            imagePlaneDesc.cropTop              = crop.top;
            imagePlaneDesc.cropBottom           = crop.bottom;
            imagePlaneDesc.id                   = id;
            imagePlaneDesc.target               = target;
            imagePlaneDesc.internalFormat       = internal_format;

            mCrop = crop;

            return lcevcImageSetPlaneTexture(mHandle, index, imagePlaneDesc);
        }

        /**
         * Reads the plane's current descriptor first so its id, target and internal format are
         * kept, then replaces only the size and crop. If that read fails, its status is returned
         * and neither the plane nor mCrop changes.
         */
        public int resizePlane(int index, int width_padding, int height_padding, Rect crop) {
            ImagePlaneTextureDesc imagePlaneDesc = new ImagePlaneTextureDesc();
            int ret = lcevcImageGetPlaneTexture(mHandle, index, imagePlaneDesc);
            if (ret != LCEVC_Success) {
                return ret;
            }

            imagePlaneDesc.width = width_padding;
            imagePlaneDesc.height = height_padding;
            imagePlaneDesc.cropLeft = crop.left;
            imagePlaneDesc.cropRight = crop.right;
            imagePlaneDesc.cropTop = crop.top;
            imagePlaneDesc.cropBottom = crop.bottom;

            mCrop = crop;

            return lcevcImageSetPlaneTexture(mHandle, index, imagePlaneDesc);
        }

        /**
         * Same failure rule as the buffer version: a failed read gives an all-zero descriptor.
         */
        public ImagePlaneTextureDesc getPlane(int index) {
            ImagePlaneTextureDesc imagePlaneDesc = new ImagePlaneTextureDesc();

            int ret = lcevcImageGetPlaneTexture(mHandle, index, imagePlaneDesc);
            if (ret != LCEVC_Success) {
                Log.e(TAG,"ID " + mID + " Failed to get image plane desc ret " + ret);
                imagePlaneDesc.reset();
            }
            return imagePlaneDesc;
        }

        /**
         * Passes mCrop itself, so when mCrop is set the crop term adds no change and only plane
         * count, size and aspect ratio decide.
         */
        public boolean shouldChange(int numPlanes, int width, int height, float pixelAspectRatio) {
            return shouldChange(numPlanes, width, height, pixelAspectRatio, mCrop);
        }

        /**
         * Extends the buffer-image check with the crop: a crop whose edges differ from mCrop
         * counts as a change, compared edge by edge through Rect.equals.
         */
        public boolean shouldChange(int numPlanes, int width, int height, float pixelAspectRatio, Rect crop) {
            ImageDesc currentImageInput = getImageDesc();
            return numPlanes != getNumPlanes() || width != currentImageInput.width || height != currentImageInput.height || !crop.equals(mCrop) || pixelAspectRatio != currentImageInput.pixelAspectRatio;
        }
    }

    /**
     * Decoder-level natives take the decoder handle as their first argument.
     */
    protected native boolean lcevcSupportsSecureMode(long instance);
    protected native boolean lcevcGetPassthrough(long instance);

    protected native int lcevcSetSurface(long instance, Object surface, boolean forcePassThrough);
    protected native int lcevcSetPassthrough(long instance, boolean passthrough);

    /**
     * Returns a long, the same form in which the decoder handle is held.
     */
    protected native long lcevcCreate(long instance, Object callback, String mime);
    protected native int lcevcAddNALData(long instance, int len, long ts, ByteBuffer buf, boolean eos, boolean passthrough);
    protected native int lcevcAddRawData(long instance, int len, long ts, ByteBuffer buf);
    protected native int lcevcDrain(long instance);
    protected native int lcevcFlush(long instance);
    protected native int lcevcDestroy(long instance);
    protected native int lcevcDecode(long instance, int buffer_index, long ts, long baseImage, long nativeEnhancedImage, long renderImage);
    protected native int lcevcDecodeSkip(long instance, int buffer_index, long ts);
    protected native int lcevcRender(long instance, int buffer_index, long ts, long bufNativeHandle, DisplayParams renderParams, long optExecuteImage);

    /**
     * Callbacks are registered as a method name plus a JNI type signature, both passed as strings.
     */
    protected native int lcevcRegisterDecodeCallback(long instance, String method, String signature);
    protected native int lcevcRegisterRenderCallback(long instance, String method, String signature);
    protected native int lcevcRegisterDrainCallback(long instance, String method, String signature);
    protected native int lcevcRegisterFlushCallback(long instance, String method, String signature);
    protected native int lcevcRegisterRenderResizeCallback(long instance, String method, String signature);

    /**
     * Image natives: allocation and release need the decoder handle, while the descriptor and
     * plane calls below take only the image handle.
     */
    protected native long lcevcGetImage(long instance, ImageDesc desc);                                                                         //allocate
    protected native int lcevcReleaseImage(long instance, long image);                                                                          //release
    protected native int lcevcImageGetDesc(long image, ImageDesc desc);                                                                         // get image desc
    protected native int lcevcImageSetPlaneBuffer(long image, ByteBuffer data, int index, ImagePlaneBufferDesc imagePlaneDesc);                 //set image planes
    protected native int lcevcImageSetPlaneBuffers(long image, ByteBuffer data, int[] plane, int[] strides);                                    //set image planes
    protected native int lcevcImageGetPlaneBuffer(long image, int index, ImagePlaneBufferDesc imagePlaneDesc);                                  //get image planes
    protected native int lcevcImageSetPlaneTexture(long image, int index, ImagePlaneTextureDesc imagePlaneDesc);                                //set image planes
    protected native int lcevcImageGetPlaneTexture(long image, int index, ImagePlaneTextureDesc imagePlaneDesc);                                //get image planes
    protected native int lcevcImageGetPlanesCount(long image);                                                                                  //get image plane count

}
