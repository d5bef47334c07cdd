package com.briroren.android.exoplayer2.lcevc;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.briroren.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;

/**
 * The GL side of a {@link LcevcDummySurface}: a thread holding an EGL context on a 1x1 pbuffer,
 * the textures (texture 0 is the external texture of the SurfaceTexture that the base decoder
 * draws into, the others are 2D input textures of the LCEVC decoder) and that SurfaceTexture. All
 * GL calls run on this thread. Where the platform offers no EGL, the context stays null and the
 * texture ids 0.
 */
public final class LcevcEGLSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {

    /** Told on the GL thread when the base decoder has drawn a new frame into the texture. */
    public interface TextureImageListener {
        void onFrameAvailable();
    }

    private static final String TAG = "LcevcEGLSurfaceTexture";
    private static final int EGL_PROTECTED_CONTENT_EXT = 0x32C0;

    private final HandlerThread thread = new HandlerThread(TAG);
    private final Handler handler;
    private final TextureImageListener listener;
    private final int[] textures;
    private final float[] transformMatrix = new float[16];
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;
    private SurfaceTexture surfaceTexture;

    public LcevcEGLSurfaceTexture(TextureImageListener listener, int textureCount) {
        this.listener = listener;
        textures = new int[textureCount];
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Makes the context (protected when secure), the textures and the SurfaceTexture. */
    public void init(boolean secure, int glesVersion) {
        runAndWait(() -> {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGLConfig[] configs = new EGLConfig[1];
            int[] protectedAttribute = secure
                    ? new int[] {EGL_PROTECTED_CONTENT_EXT, EGL14.EGL_TRUE} : new int[0];
            if (EGL14.eglInitialize(display, version, 0, version, 1)
                    && EGL14.eglChooseConfig(display, new int[] {
                            EGL14.EGL_RENDERABLE_TYPE,
                            glesVersion == 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT,
                            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                            EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_NONE}, 0, configs, 0, 1, new int[1], 0)) {
                context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                        attributes(protectedAttribute, EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion), 0);
                surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                        attributes(protectedAttribute, EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1), 0);
                EGL14.eglMakeCurrent(display, surface, surface, context);
            }
            if (context == null) {
                Log.w(TAG, "No EGL context: the textures are not made");
            }
            GLES20.glGenTextures(textures.length, textures, 0);
            for (int i = 0; i < textures.length; i++) {
                int target = i == 0 ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
                GLES20.glBindTexture(target, textures[i]);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            }
            surfaceTexture = new SurfaceTexture(textures[0]);
            surfaceTexture.setOnFrameAvailableListener(this, handler);
        });
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public EGLContext getContext() {
        return context;
    }

    public int getTextureId(int index) {
        return textures[index];
    }

    /** Returns the transform matrix of the last frame drawn into the SurfaceTexture. */
    public float[] getTransformMatrix() {
        return transformMatrix;
    }

    /** Loads RGBA data of width x height texels into the 2D texture. */
    public void uploadToTexture(int textureId, int width, int height, ByteBuffer data) {
        runAndWait(() -> {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
        });
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        texture.updateTexImage();
        texture.getTransformMatrix(transformMatrix);
        if (listener != null) {
            listener.onFrameAvailable();
        }
    }

    /** Releases the SurfaceTexture, the textures and the context, and ends the thread. */
    public void release() {
        runAndWait(() -> {
            surfaceTexture.release();
            GLES20.glDeleteTextures(textures.length, textures, 0);
            if (context != null) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
            }
        });
        thread.quitSafely();
    }

    /** Attribute list of the extra attributes, the given pairs and EGL_NONE. */
    private static int[] attributes(int[] extra, int... pairs) {
        int[] list = new int[extra.length + pairs.length + 1];
        System.arraycopy(pairs, 0, list, 0, pairs.length);
        System.arraycopy(extra, 0, list, pairs.length, extra.length);
        list[list.length - 1] = EGL14.EGL_NONE;
        return list;
    }

    private void runAndWait(Runnable task) {
        if (Looper.myLooper() == thread.getLooper()) {
            task.run();
            return;
        }
        ConditionVariable done = new ConditionVariable();
        handler.post(() -> {
            try {
                task.run();
            } finally {
                done.open();
            }
        });
        done.block();
    }
}
