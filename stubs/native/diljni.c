/* Stand-in for the native LCEVC decoder library (libdiljni26 / libdiljni) that LcevcNativeAdapter
 * loads: plain decoder and image handles that apply no enhancement (the output is the base size);
 * a decode or render completes at once, through the Java callbacks registered on the adapter. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <time.h>

#define SUCCESS 0
#define INVALID_PARAM (-2)
#define NOT_FOUND (-3)
#define MAX_PLANES 4

#define FN(type, name) JNIEXPORT type JNICALL \
    Java_com_briroren_android_exoplayer2_lcevc_LcevcNativeAdapter_##name

typedef struct {
    jboolean passthrough;       /* enhancement off */
    jboolean hasEnhancement;    /* LCEVC data was given (lcevcAddRawData) */
    jint renderedWidth, renderedHeight;
    jmethodID onDecode, onRender, onResize;
} Decoder;

/* The int fields of ImagePlaneTextureDesc, in the order of Plane.texture. */
static const char *TEXTURE_FIELDS[] = {"width", "height", "cropLeft", "cropRight", "cropTop",
        "cropBottom", "id", "target", "internalFormat"};
#define TEXTURE_FIELD_COUNT 9

typedef struct {
    jint texture[TEXTURE_FIELD_COUNT];
    jlong data;
    jint sampleByteStride, rowByteStride, height;
} Plane;

typedef struct {
    jint width, height, type, colorFormat;
    jboolean isManaged, canResize, canModify;
    jfloat pixelAspectRatio;
    Plane planes[MAX_PLANES];
} Image;

#define DECODER(handle) ((Decoder *) (intptr_t) (handle))
#define IMAGE(handle) ((Image *) (intptr_t) (handle))
#define HANDLE(pointer) ((jlong) (intptr_t) (pointer))

static jfieldID field(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, sig);
}
#define GET(T, obj, name, sig) (*env)->Get##T##Field(env, obj, field(env, obj, name, sig))
#define SET(T, obj, name, sig, v) (*env)->Set##T##Field(env, obj, field(env, obj, name, sig), v)

static jlong nowUs(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return (jlong) t.tv_sec * 1000000 + t.tv_nsec / 1000;
}

/* Planes of the LCEVC_ colour formats: unknown, I420_8, NV12_8, RGB_8, RGBA_8, I420_10LE. */
static jint planeCount(const Image *image) {
    static const jint counts[] = {0, 3, 2, 1, 1, 3};
    return image->colorFormat >= 0 && image->colorFormat < 6 ? counts[image->colorFormat] : 0;
}

/* Decoder */

FN(jlong, lcevcCreate)(JNIEnv *env, jobject thiz, jlong eglContext, jobject surface, jstring json) {
    return HANDLE(calloc(1, sizeof(Decoder)));
}

FN(jint, lcevcDestroy)(JNIEnv *env, jobject thiz, jlong instance) {
    free(DECODER(instance));
    return SUCCESS;
}

FN(jboolean, lcevcSupportsSecureMode)(JNIEnv *env, jobject thiz, jlong instance) {
    return JNI_FALSE;
}

FN(jboolean, lcevcGetPassthrough)(JNIEnv *env, jobject thiz, jlong instance) {
    return instance ? DECODER(instance)->passthrough : JNI_FALSE;
}

FN(jint, lcevcSetPassthrough)(JNIEnv *env, jobject thiz, jlong instance, jboolean passthrough) {
    if (!instance) return INVALID_PARAM;
    DECODER(instance)->passthrough = passthrough;
    return SUCCESS;
}

FN(jint, lcevcSetSurface)(JNIEnv *env, jobject thiz, jlong instance, jobject surface,
        jboolean forcePassThrough) {
    return instance ? SUCCESS : INVALID_PARAM;
}

FN(jint, lcevcAddNALData)(JNIEnv *env, jobject thiz, jlong instance, jint cc, jlong timeUs,
        jobject buffer, jboolean hevc, jboolean strip) {
    return instance ? SUCCESS : INVALID_PARAM;
}

FN(jint, lcevcAddRawData)(JNIEnv *env, jobject thiz, jlong instance, jint cc, jlong timeUs,
        jobject buffer) {
    if (!instance) return INVALID_PARAM;
    DECODER(instance)->hasEnhancement = JNI_TRUE;
    return SUCCESS;
}

FN(jint, lcevcDrain)(JNIEnv *env, jobject thiz, jlong instance) {
    return instance ? SUCCESS : INVALID_PARAM;
}

/* Nothing is ever pending: decodes and renders complete when asked. */
FN(jint, lcevcFlush)(JNIEnv *env, jobject thiz, jlong instance) {
    return instance ? SUCCESS : INVALID_PARAM;
}

static jint registerCallback(JNIEnv *env, jobject thiz, jmethodID *id, jstring method, jstring sig) {
    const char *name = (*env)->GetStringUTFChars(env, method, NULL);
    const char *signature = (*env)->GetStringUTFChars(env, sig, NULL);
    *id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), name, signature);
    (*env)->ReleaseStringUTFChars(env, method, name);
    (*env)->ReleaseStringUTFChars(env, sig, signature);
    if (*id == NULL) {
        (*env)->ExceptionClear(env);
        return NOT_FOUND;
    }
    return SUCCESS;
}

FN(jint, lcevcRegisterDecodeCallback)(JNIEnv *env, jobject thiz, jlong instance, jstring method,
        jstring sig) {
    return instance ? registerCallback(env, thiz, &DECODER(instance)->onDecode, method, sig) : INVALID_PARAM;
}

FN(jint, lcevcRegisterRenderCallback)(JNIEnv *env, jobject thiz, jlong instance, jstring method,
        jstring sig) {
    return instance ? registerCallback(env, thiz, &DECODER(instance)->onRender, method, sig) : INVALID_PARAM;
}

FN(jint, lcevcRegisterRenderResizeCallback)(JNIEnv *env, jobject thiz, jlong instance,
        jstring method, jstring sig) {
    return instance ? registerCallback(env, thiz, &DECODER(instance)->onResize, method, sig) : INVALID_PARAM;
}

/* No drain or flush callbacks are ever made. */
FN(jint, lcevcRegisterDrainCallback)(JNIEnv *env, jobject thiz, jlong instance, jstring method,
        jstring sig) {
    return instance ? SUCCESS : INVALID_PARAM;
}

FN(jint, lcevcRegisterFlushCallback)(JNIEnv *env, jobject thiz, jlong instance, jstring method,
        jstring sig) {
    return instance ? SUCCESS : INVALID_PARAM;
}

/* The output image takes the base image's size; the result says whether LCEVC data was given and
 * whether the enhancement is on. */
FN(jint, lcevcDecode)(JNIEnv *env, jobject thiz, jlong instance, jint cc, jlong timeUs,
        jlong maxDecodeTimeUs, jlong baseImage, jlong decodeImage) {
    Decoder *decoder = DECODER(instance);
    Image *base = IMAGE(baseImage), *output = IMAGE(decodeImage);
    if (!decoder || !base || !output) return INVALID_PARAM;
    output->width = base->width;
    output->height = base->height;
    output->pixelAspectRatio = base->pixelAspectRatio;
    if (decoder->onDecode) {
        jclass infoClass = (*env)->FindClass(env,
                "com/briroren/android/exoplayer2/lcevc/LcevcNativeAdapter$DecodeInformation");
        jobject info = (*env)->NewObject(env, infoClass,
                (*env)->GetMethodID(env, infoClass, "<init>", "()V"));
        SET(Int, info, "width", "I", output->width);
        SET(Int, info, "height", "I", output->height);
        SET(Boolean, info, "lcevc_available", "Z", decoder->hasEnhancement);
        SET(Boolean, info, "lcevc_enhanced", "Z", decoder->hasEnhancement && !decoder->passthrough);
        (*env)->CallVoidMethod(env, thiz, decoder->onDecode, instance, SUCCESS, cc, timeUs, info);
    }
    return SUCCESS;
}

FN(jint, lcevcDecodeSkip)(JNIEnv *env, jobject thiz, jlong instance, jint cc, jlong timeUs) {
    return instance ? SUCCESS : INVALID_PARAM;
}

/* A change of the output size is told (onRenderResize) before the render completes. */
FN(jint, lcevcRender)(JNIEnv *env, jobject thiz, jlong instance, jint cc, jlong timeUs,
        jlong decodeImage, jobject displayParams, jlong renderDelayUs) {
    Decoder *decoder = DECODER(instance);
    Image *image = IMAGE(decodeImage);
    if (!decoder || !image) return INVALID_PARAM;
    if (decoder->onResize && (image->width != decoder->renderedWidth
            || image->height != decoder->renderedHeight)) {
        decoder->renderedWidth = image->width;
        decoder->renderedHeight = image->height;
        (*env)->CallVoidMethod(env, thiz, decoder->onResize, instance, SUCCESS, cc, timeUs,
                decodeImage, nowUs());
        if ((*env)->ExceptionCheck(env)) return SUCCESS;
    }
    if (decoder->onRender) {
        (*env)->CallVoidMethod(env, thiz, decoder->onRender, instance, SUCCESS, cc, timeUs,
                decodeImage, nowUs());
    }
    return SUCCESS;
}

/* Images */

FN(jlong, lcevcGetImage)(JNIEnv *env, jobject thiz, jlong instance, jobject desc) {
    Image *image = calloc(1, sizeof(Image));
    image->width = GET(Int, desc, "width", "I");
    image->height = GET(Int, desc, "height", "I");
    image->type = GET(Int, desc, "type", "I");
    image->colorFormat = GET(Int, desc, "colorFormat", "I");
    image->isManaged = GET(Boolean, desc, "isManaged", "Z");
    image->canResize = GET(Boolean, desc, "canResize", "Z");
    image->canModify = GET(Boolean, desc, "canModify", "Z");
    image->pixelAspectRatio = GET(Float, desc, "pixelAspectRatio", "F");
    return HANDLE(image);
}

FN(jint, lcevcReleaseImage)(JNIEnv *env, jobject thiz, jlong instance, jlong image) {
    free(IMAGE(image));
    return SUCCESS;
}

FN(jint, lcevcImageGetDesc)(JNIEnv *env, jobject thiz, jlong handle, jobject desc) {
    Image *image = IMAGE(handle);
    if (!image) return INVALID_PARAM;
    SET(Int, desc, "width", "I", image->width);
    SET(Int, desc, "height", "I", image->height);
    SET(Int, desc, "type", "I", image->type);
    SET(Int, desc, "colorFormat", "I", image->colorFormat);
    SET(Boolean, desc, "isManaged", "Z", image->isManaged);
    SET(Boolean, desc, "canResize", "Z", image->canResize);
    SET(Boolean, desc, "canModify", "Z", image->canModify);
    SET(Float, desc, "pixelAspectRatio", "F", image->pixelAspectRatio);
    return SUCCESS;
}

FN(jint, lcevcImageGetPlanesCount)(JNIEnv *env, jobject thiz, jlong handle) {
    return handle ? planeCount(IMAGE(handle)) : 0;
}

static Plane *plane(jlong handle, jint index) {
    return handle && index >= 0 && index < MAX_PLANES ? &IMAGE(handle)->planes[index] : NULL;
}

/* Copies the texture fields between a Plane and an ImagePlaneTextureDesc. */
static jint copyTexture(JNIEnv *env, jlong handle, jint index, jobject desc, jboolean toJava) {
    Plane *p = plane(handle, index);
    if (!p) return INVALID_PARAM;
    for (int i = 0; i < TEXTURE_FIELD_COUNT; i++) {
        if (toJava) {
            SET(Int, desc, TEXTURE_FIELDS[i], "I", p->texture[i]);
        } else {
            p->texture[i] = GET(Int, desc, TEXTURE_FIELDS[i], "I");
        }
    }
    return SUCCESS;
}

FN(jint, lcevcImageSetPlaneTexture)(JNIEnv *env, jobject thiz, jlong handle, jint index,
        jobject desc) {
    return copyTexture(env, handle, index, desc, JNI_FALSE);
}

FN(jint, lcevcImageGetPlaneTexture)(JNIEnv *env, jobject thiz, jlong handle, jint index,
        jobject desc) {
    return copyTexture(env, handle, index, desc, JNI_TRUE);
}

FN(jint, lcevcImageSetPlaneBuffer)(JNIEnv *env, jobject thiz, jlong handle, jobject data,
        jint index, jobject desc) {
    Plane *p = plane(handle, index);
    if (!p) return INVALID_PARAM;
    p->data = GET(Long, desc, "data", "J");
    p->sampleByteStride = GET(Int, desc, "sampleByteStride", "I");
    p->rowByteStride = GET(Int, desc, "rowByteStride", "I");
    return SUCCESS;
}

FN(jint, lcevcImageGetPlaneBuffer)(JNIEnv *env, jobject thiz, jlong handle, jint index,
        jobject desc) {
    Plane *p = plane(handle, index);
    if (!p) return INVALID_PARAM;
    SET(Long, desc, "data", "J", p->data);
    SET(Int, desc, "sampleByteStride", "I", p->sampleByteStride);
    SET(Int, desc, "rowByteStride", "I", p->rowByteStride);
    return SUCCESS;
}

/* planeOffsets: each plane's byte offset in data; strides: {rowStride, height} per plane. */
FN(jint, lcevcImageSetPlaneBuffers)(JNIEnv *env, jobject thiz, jlong handle, jobject data,
        jintArray planeOffsets, jintArray strides) {
    if (!handle) return INVALID_PARAM;
    jint count = (*env)->GetArrayLength(env, planeOffsets);
    if (count > MAX_PLANES || (*env)->GetArrayLength(env, strides) < 2 * count) return INVALID_PARAM;
    jint offsets[MAX_PLANES], sizes[2 * MAX_PLANES];
    (*env)->GetIntArrayRegion(env, planeOffsets, 0, count, offsets);
    (*env)->GetIntArrayRegion(env, strides, 0, 2 * count, sizes);
    char *address = data ? (*env)->GetDirectBufferAddress(env, data) : NULL;
    for (jint i = 0; i < count; i++) {
        Plane *p = &IMAGE(handle)->planes[i];
        p->data = HANDLE(address ? address + offsets[i] : NULL);
        p->rowByteStride = sizes[2 * i];
        p->height = sizes[2 * i + 1];
    }
    return SUCCESS;
}
