package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.view.Surface;

import com.briroren.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;

/**
 * The surface of the base decoder in the texture input modes, backed by a
 * {@link LcevcEGLSurfaceTexture}: in RGB texture mode the base decoder draws into its external
 * texture; otherwise it holds the 2D input textures (up to three planes for each render params
 * slot) that decoded base frames are uploaded into.
 */
public final class LcevcDummySurface extends Surface {

    private static final String EXTENSION_PROTECTED_CONTENT = "EGL_EXT_protected_content";
    private static final int MAX_PLANES = 3;

    private final LcevcEGLSurfaceTexture eglSurfaceTexture;
    private final boolean rgbTextureMode;
    private volatile long timestampNs;
    private boolean released;

    private LcevcDummySurface(LcevcEGLSurfaceTexture eglSurfaceTexture, boolean rgbTextureMode) {
        super(eglSurfaceTexture.getSurfaceTexture());
        this.eglSurfaceTexture = eglSurfaceTexture;
        this.rgbTextureMode = rgbTextureMode;
    }

    /** Returns whether the device's EGL can make protected (secure) content. */
    public static boolean isSecureSupported(Context context) {
        if (Util.SDK_INT < 24) {
            return false;
        }
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        String extensions = EGL14.eglInitialize(display, version, 0, version, 1)
                ? EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS) : null;
        return extensions != null && extensions.contains(EXTENSION_PROTECTED_CONTENT);
    }

    /**
     * Makes a surface.
     *
     * @param sharedEglContext The application's EGL context handle: the decoder gives it to the
     *     native side itself; no Java EGL context can be made from a handle, so the surface's
     *     context is not shared with it.
     * @param secure Whether the surface must hold protected content (where supported).
     * @param forceEs2 Whether to use OpenGL ES 2 rather than 3, unless ES 3.1 is asked.
     * @param rgbTextureMode Whether the base decoder draws into the surface (RGB texture mode).
     * @param useGles31 Whether OpenGL ES 3.1 is needed (wide bit depth streams).
     * @param listener Told when the base decoder has drawn a frame, or null.
     * @param textureCount The number of render params slots that need input textures.
     */
    public static LcevcDummySurface newInstanceV17(Context context, long sharedEglContext,
            boolean secure, boolean forceEs2, boolean rgbTextureMode, boolean useGles31,
            LcevcEGLSurfaceTexture.TextureImageListener listener, int textureCount) {
        LcevcEGLSurfaceTexture eglSurfaceTexture = new LcevcEGLSurfaceTexture(listener,
                rgbTextureMode ? 1 : 1 + textureCount * MAX_PLANES);
        eglSurfaceTexture.init(secure && isSecureSupported(context), forceEs2 && !useGles31 ? 2 : 3);
        return new LcevcDummySurface(eglSurfaceTexture, rgbTextureMode);
    }

    public EGLContext getEGLContext() {
        return eglSurfaceTexture.getContext();
    }

    /** Sets the time, in ns, of the frame the base decoder is told to draw next. */
    public void setTimestamp(long timestampNs) {
        this.timestampNs = timestampNs;
    }

    public long getTimestamp() {
        return timestampNs;
    }

    /** Returns the 4x4 transform matrix of the last frame drawn. */
    public float[] getTransformMatrix() {
        return eglSurfaceTexture.getTransformMatrix();
    }

    /** Returns the input texture of a plane of a render params slot (in RGB mode, the one texture). */
    public int getInputTextureId(int renderParamsId, int plane) {
        return eglSurfaceTexture.getTextureId(rgbTextureMode ? 0 : 1 + renderParamsId * MAX_PLANES + plane);
    }

    /** Loads width x height RGBA texels of data into the texture. */
    public void uploadToTexture(int textureId, int width, int height, ByteBuffer data) {
        eglSurfaceTexture.uploadToTexture(textureId, width, height, data);
    }

    @Override
    public synchronized void release() {
        super.release();
        if (!released) {
            released = true;
            eglSurfaceTexture.release();
        }
    }
}
