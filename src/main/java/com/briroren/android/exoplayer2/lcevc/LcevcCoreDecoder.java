/*
 * Runs a native LCEVC enhancement decoder alongside a platform video codec. Each queued input
 * buffer is passed to the native side under the current CC, and its timestamp is rewritten into a
 * time handle. Each decoded base frame then claims a pooled RenderParams, keyed by that handle in
 * mProcessingTexturesMap, and is decoded asynchronously. The native callbacks onDecodeCompleted,
 * onRenderCompleted and onRenderResize move the entry through its states, schedule it for render
 * at a computed release time, and finally return it to mEmptyTexturesQueue. The queue, the map,
 * mPendingDecodesCount and mFirstEnhancedFrameState are shared by the renderer-facing methods and
 * those callbacks. initialise must run before any frame path.
 */
package com.briroren.android.exoplayer2.lcevc;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.drm.DrmInitData;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.briroren.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.util.MediaFormatUtil;
import com.briroren.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.briroren.android.exoplayer2.video.VideoListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply the frame-specific parts: handleNewOutputFrame receives each accepted output
 * buffer, initialiseInputStore sets up a RenderParams' base image, and maybeSetupLcevc creates the
 * surfaces and the native instance. completeFrame is an optional hook that does nothing here.
 */
public abstract class LcevcCoreDecoder extends LcevcNativeAdapter implements LcevcDecoderInterface {

    private static final String TAG = "LcevcCoreDecoder";

    /**
     * Application context; it is used only for secure-surface capability checks and for creating
     * the dummy surface.
     */
    private Context mContext;
    /**
     * Starts as Unknown and changes only through notifyLcevcState. onEnabled replays any known
     * value to a newly created native instance as a passthrough setting.
     */
    protected VideoListener.VideoEnhancementState mLcevcState;    // initial enhancement state

    /**
     * Native EGL context handle parsed from the constructor string. A value of 0 means none was
     * given, and maybeCreateLcevcDecoder then uses the dummy surface's context instead.
     */
    protected long mSharedEGLContext;
    /**
     * notifyListeners calls listeners in insertion order. Nothing in this class removes them, and
     * adding the same listener twice makes it fire twice.
     */
    protected List<LcevcDecoderEventListener> listeners = new ArrayList<>();

    /**
     * Consulted only when frameCheck is called with applyFixedFrameRate true, which happens just
     * before render scheduling.
     */
    private final VideoFrameReleaseHelper frameReleaseHelper;

    // Configuration

    protected LcevcConfig mLcevcConfig;

    /**
     * Running totals read by logStats, in milliseconds from SystemClock.elapsedRealtime. Total
     * spans codec start to render completion, prepare spans codec start to decode start, and
     * decode spans decode start to decode completion. The counts only ever increase.
     */
    private float mStatsTotalElapsed = 0;
    private long  mStatsTotalCount = 0L;
    private float mStatsPrepareElapsed = 0;
    private long  mStatsPrepareCount = 0L;
    private float mStatsDecodeElapsed = 0;
    private long  mStatsDecodeCount = 0L;

    /**
     * Decided once in initialise from a system property, then passed as the strip flag on every
     * lcevcAddNALData call.
     */
    private boolean mStripLcevc;
    /**
     * Only maybeCreateBaseDecoderSurface sets this, and only to true; nothing clears it. It
     * chooses a secure dummy surface, goes into the decoder JSON config, and accompanies every
     * lcevcSetSurface call.
     */
    private boolean mRequiresSecureSurface;
    /**
     * Begins as the configured level. canDecodeSecure downgrades it to "L3" when the configured
     * level is L1 but the native side lacks secure mode, and later checks read this value rather
     * than the config.
     */
    protected String mCurrentWidevineSecurityLevel;

    // Input tracking

    protected boolean mInputChanged;
    /**
     * doInputChanged advances it modulo LcevcTimeHandle.inputCcLimit(), and every queued input
     * buffer is tagged with the current value.
     */
    protected int mInputCc;     // input CC
    protected long mInputTimeUs;
    /**
     * Timestamp of the first buffer queued after the most recent input change. Later buffers with
     * smaller timestamps only produce a warning.
     */
    protected long mChangedByTimeUs;
    protected int mLastInputCc;
    /**
     * mLastTimeUs keeps the input time from just before a change. mLastPositionUs keeps the
     * playback position of the last accepted output buffer and is reset to -1 whenever playback
     * starts.
     */
    protected long mLastTimeUs, mLastPositionUs;

    // Output tracking

    protected int mOutputCc;      // renderer CC
    /**
     * Size last reported through resizeOutput. maybeOutputSizeChanged compares each decoded size
     * against it to decide whether listeners need a resize.
     */
    private int mOutputWidth, mOutputHeight;
    /**
     * Format size of the last accepted output buffer. hasBaseChanged reads these before
     * processOutputBuffer overwrites them for the current frame.
     */
    private int mInputWidth, mInputHeight;
    protected int mRendererState;   // current state of the renderer: 0 disabled, 1 enabled/stopped, 2 started
    /**
     * Highest frame state reached since the last disable or position reset: 0, STATE_DECODED,
     * STATE_SCHEDULED or STATE_RENDERED. It rises only through setFirstEnhancedFrameStateIfHigher
     * and gates pre-roll, pausing and the late-frame checks.
     */
    protected volatile int mFirstEnhancedFrameState;

    /**
     * Created at most once per release cycle. Its EGL context backs the native decoder when no
     * shared context was supplied.
     */
    protected LcevcDummySurface mBaseDecoderSurface;

    /**
     * Surface last passed to setOutput. It is compared before being replaced so that a surface
     * arriving while paused can be detected.
     */
    protected Surface mOutputSurface;

    /**
     * Time handle, start time and release time of the most recently scheduled render. onStopped
     * and onPositionResetEnd clear them, so the next frame is not judged late against stale
     * values.
     */
    protected long mLastRenderTimeHandle;
    protected long mLastRenderStartTime;
    protected long mLastScheduledRenderTimeNs;

    // Render params queues

    protected ArrayBlockingQueue<RenderParams> mEmptyTexturesQueue;

    // Decoder

    /** Map for mapping renderTimeUs to render params. */
    protected ConcurrentSkipListMap<Long, RenderParams> mProcessingTexturesMap;
    /**
     * Frames admitted by processOutputBuffer whose decode has neither completed nor been skipped.
     * It is decremented in processDecodedOutput and skipCountedFrame, and is null outside an
     * initialise–release cycle.
     */
    protected AtomicInteger mPendingDecodesCount;
    /** last texture used in the paused mode to keep displayed image showing. */
    protected RenderParams mLastTexture;

    /**
     * Computed once in initialise by getMaxPendingDecodes. processOutputBuffer compares it against
     * the pending count to throttle admission.
     */
    protected int mMaxPendingDecodes;

    /**
     * Creates a throwaway native instance only to ask whether it supports secure mode, then
     * destroys it. The working instance is created later through maybeSetupLcevc.
     */
    public LcevcCoreDecoder(VideoFrameReleaseHelper frameReleaseHelper, Context context,
                               LcevcConfig lcevcConfig, String sharedEGLContext) {

        mContext = context.getApplicationContext();
        this.frameReleaseHelper = frameReleaseHelper;
        mLcevcConfig = lcevcConfig;
        mCurrentWidevineSecurityLevel = mLcevcConfig.WIDEVINE_SECURITY_LEVEL;
        mLcevcState = VideoListener.VideoEnhancementState.Unknown;
        // The shared EGL context arrives as a decimal string. Null or empty gives 0, while a
        // non-numeric value makes Long.parseLong throw NumberFormatException here.
        mSharedEGLContext = sharedEGLContext != null && !sharedEGLContext.isEmpty() ? Long.parseLong(sharedEGLContext) : 0;
        long instance = lcevcCreate(mSharedEGLContext, null, mLcevcConfig.getJsonString(false));
        mDilSupportsSecureMode = lcevcSupportsSecureMode(instance);
        lcevcDestroy(instance);
    }

    /**
     * A non-null empty queue marks the instance as initialised, so repeated calls do nothing until
     * release clears the queue. onEnabled calls this whenever isInactive reports true.
     */
    public void initialise() {

        Log.d(TAG, ">>>>>> initialise this="  + this.hashCode() + " mEmptyTexturesQueue=" + mEmptyTexturesQueue);
        if (mEmptyTexturesQueue != null)
            return;      // already initialised

        // The native instance is deliberately left unset here; onEnabled creates it lazily through
        // maybeSetupLcevc once a surface context exists.
        mLcevcDecoderInstance = 0L;
        mInputChanged = false;
        mInputCc = 0;
        mLastTimeUs = 0L;
        mChangedByTimeUs = 0L;
        mInputTimeUs = 0L;
        mLastInputCc = -1;
        mLastPositionUs = -1;
        // mOutputCc starts at -1, so hasBaseChanged reports the first frame as a change whenever
        // that frame's CC is not -1.
        mOutputCc = -1;

        // The fair queue holds exactly DECODE_QUEUE_SIZE entries, filled below. poll therefore
        // returns null only while every entry is in the processing map or held as mLastTexture.
        mEmptyTexturesQueue = new ArrayBlockingQueue<>(mLcevcConfig.DECODE_QUEUE_SIZE, true);
        mProcessingTexturesMap = new ConcurrentSkipListMap<>();
        mInputWidth = mInputHeight = mOutputWidth = mOutputHeight = 0;

        // Creating queue with RenderParams available for decoding

        for (int i = 0; i< mLcevcConfig.DECODE_QUEUE_SIZE; i++){
            // IDs run from 0 to DECODE_QUEUE_SIZE-1 and are reused as the texture image IDs in
            // initialiseOutputImage.
            RenderParams renderParams = new RenderParams(i);
            mEmptyTexturesQueue.add(renderParams);
        }
        LcevcTimeHandle.printTimeHandleInfo();

        mPendingDecodesCount = new AtomicInteger(0);
        // Must run after the config is available. For example, with DECODE_QUEUE_SIZE 8 and
        // MAX_PENDING_DECODES 4 the limit is 4.
        mMaxPendingDecodes = getMaxPendingDecodes();

        // Check if device requires stripping the LCEVC enhancement data

        String deviceId = "ro.board.platform";
        // When the platform property contains a specific substring, a second property is read and
        // used instead. Whichever value ends up in deviceOS is also what gets logged with
        // deviceId.
        String deviceOS = LcevcMediaCodecVideoRenderer.getSystemProperty(deviceId);
        if(deviceOS.contains("exynos")) {
            deviceId = "ro.arch";
            deviceOS = LcevcMediaCodecVideoRenderer.getSystemProperty(deviceId);
        }

        // The stripping decision is made once per initialise and stays fixed until release.
        mStripLcevc = deviceNeedsLcevcStrippingWorkaround(deviceOS);

        Log.i(TAG, "LcevcMediaCodecVideoRenderer()");
        Log.i(TAG, "DILJNI_LIB             : " + DILJNI_LIB);
        Log.i(TAG, "Build.HARDWARE         : " + Build.HARDWARE);
        Log.i(TAG, deviceId + "      : " + deviceOS);
        Log.i(TAG, "stripLcevc             : " + mStripLcevc);
        Log.i(TAG, "FREE_RUN_MODE          : " + mLcevcConfig.FREE_RUN_MODE);
        Log.i(TAG, "DECODE_QUEUE_SIZE      : " + mLcevcConfig.DECODE_QUEUE_SIZE);
        Log.i(TAG, "BUFFER_LATE_US         : " + mLcevcConfig.BUFFER_LATE_US);
        Log.i(TAG, "FORCE_ES2              : " + mLcevcConfig.FORCE_ES2);
        Log.i(TAG, "INPUT_MODE             : " + mLcevcConfig.getInputMode());
        Log.i(TAG, "MAX_PENDING_DECODES    : " + mLcevcConfig.MAX_PENDING_DECODES);
        Log.i(TAG, "WIDEVINE_SECURITY_LEVEL: " + mLcevcConfig.WIDEVINE_SECURITY_LEVEL);
    }

    /** Call DIL release. */
    @Override
    public void release(){

        // Tears down the native instance, the dummy surface and both pools. Each step is
        // null-guarded, so a second call skips it. Afterwards isInactive is true, which makes
        // onEnabled initialise again.
        Log.d(TAG, ">>>>>> release this="  + this.hashCode()+ " mLcevcDecoderInstance=" + mLcevcDecoderInstance);

        // Stats are logged before teardown. With a zero count the float division yields NaN rather
        // than throwing, so early releases log NaN averages.
        logStats();

        if (mLcevcDecoderInstance != 0L) {
            lcevcDestroy(mLcevcDecoderInstance);
            mLcevcDecoderInstance = 0L;
        }

        if (mBaseDecoderSurface != null) {
            mBaseDecoderSurface.release();
            mBaseDecoderSurface = null;
        }

        if (mEmptyTexturesQueue != null){
            mEmptyTexturesQueue.clear();
            mEmptyTexturesQueue = null;
        }

        if (mProcessingTexturesMap != null) {
            mProcessingTexturesMap.clear();
            mProcessingTexturesMap = null;
        }

        // From here until the next initialise, processOutputBuffer, onStarted and the decode
        // callbacks must not run, because they dereference these fields.
        mPendingDecodesCount = null;
        mOutputSurface = null;
    }

    @Override
    public boolean isInactive(){
        // Depends only on the empty queue, which exists only between initialise and release.
        return mEmptyTexturesQueue == null;
    }

    @Override
    public void finalize() {
        // Garbage collection also reaches release, destroying any native instance that is still
        // held.
        release();
    }

    /**
     * Add event listener.
     */
    @Override
    public void addListener(final LcevcDecoderEventListener listener) {
        listeners.add(listener);
    }

    protected interface NotifyListenerInterface {
       public void notify(LcevcDecoderEventListener listener);
    }

    /**
     * Callbacks run synchronously on the calling thread in list order; an exception from one
     * listener stops the rest.
     */
    protected void notifyListeners(final NotifyListenerInterface nli) {
        for (LcevcDecoderEventListener listener : listeners) {
            nli.notify(listener);
        }
    }

    @Override
    public boolean shouldDropOutputBuffer(long earlyUs, long elapsedSinceStartOfLoopUs, boolean isLastBuffer) {
        // Late buffers are dropped unless they are the last one. In free-run mode isBufferLate is
        // always false, so nothing is dropped.
        return isBufferLate(earlyUs) && !isLastBuffer;
    }

    @Override
    public boolean shouldDropBuffersToKeyframe(long earlyUs, long elapsedSinceStartOfLoopUs, boolean isLastBuffer) {
        // A buffer more than 500 ms behind, that is with earlyUs below -500000, triggers dropping
        // to the next keyframe. As with ordinary drops, the last buffer and free-run mode are
        // exempt.
        boolean shouldDropAllBuffers = isBufferVeryLate(earlyUs) && !isLastBuffer;

        if (shouldDropAllBuffers) {
            Log.w(TAG, "shouldDropBuffersToKeyframe( " + earlyUs + " )");
        }

        return shouldDropAllBuffers;
    }

    /**
     * Free-run mode never force-renders either, because isBufferLate returns false there.
     */
    @Override
    public boolean shouldForceRenderOutputBuffer(long earlyUs, long elapsedSinceStartOfLoopUs) {
        // Force render late buffers once more than 100ms have elapsed since the start of the loop.
        return isBufferLate(earlyUs) && (elapsedSinceStartOfLoopUs > 100000);
    }

    /** Handles new output surface set by Android. */
    @Override
    public void setOutput(Surface outputSurface) {
        Log.d(TAG, ">>>>>> setOutput: lcevcSetSurface from " + mOutputSurface + " to " + outputSurface);
        // The native side gets the new surface first, together with the secure flag latched by
        // maybeCreateBaseDecoderSurface.
        lcevcSetSurface(mLcevcDecoderInstance, outputSurface, mRequiresSecureSurface);

        // mOutputSurface still holds the previous surface here. This branch therefore catches a
        // surface arriving while the renderer is enabled but stopped, and re-renders the kept
        // mLastTexture with zero delay so the paused picture reappears.
        if (mOutputSurface == null && outputSurface != null && mRendererState == 1){
            if (mLastTexture != null) {
                int cc = LcevcTimeHandle.getCc(mLastTexture.bufferPresentationTimeHandleUs);
                long timeUs = LcevcTimeHandle.getTimeUs(mLastTexture.bufferPresentationTimeHandleUs);
                Log.d(TAG, ">>>>>> render mLastTexture CC=" + cc + " timeUs=" + timeUs + " timehandle=" + mLastTexture.bufferPresentationTimeHandleUs);
                lcevcRender(mLcevcDecoderInstance, cc, timeUs, mLastTexture.decodeImage.getHandle(), mLastTexture.displayParams, 0);
                mLastTexture.state = RenderParams.STATE_SCHEDULED;
            }
        }

        mOutputSurface = outputSurface;
    }

    /** Sets mode for enhancement disabled. */
    @Override
    public void setVideoEnhancementMode(int mode, boolean active) {

        Log.d(TAG, ">>>>>> setVideoEnhancementMode state=" + mode + " active=" + active);

        // Passthrough is the inverse of active: an inactive enhancement makes the native side pass
        // the base picture through.
        lcevcSetPassthrough(mLcevcDecoderInstance, !active);

        // For mode 0 a synthetic DecodeInformation with lcevc_available set maps to Active or
        // Disabled. Listeners hear of it only if that differs from mLcevcState.
        if (mode == 0){
            DecodeInformation dummyDecodeInformation = new DecodeInformation();
            dummyDecodeInformation.lcevc_available = true;
            dummyDecodeInformation.lcevc_enhanced = active;
            Log.d(TAG, ">>>>>> maybeNotifyEnhancementStateChanged(dummyInfo) active=" + active);
            maybeNotifyEnhancementStateChanged(dummyDecodeInformation);     // set correct mode and notify app
        }
    }


    /** Call when new Format is set. */
    @Override
    public void onInputFormatChanged(Format format) {
        // Every format change starts a new CC, so buffers from the old and new formats carry
        // different time handles.
        doInputChanged("onInputFormatChanged: " + format.width + "x" + format.height);
    }

    /** Handle data if LCEVC is supported. */
    @Override
    public void onQueueInputBuffer(DecoderInputBuffer buffer, MediaCodecInfo codecInfo) {

        // Runs only for the first buffer after doInputChanged. It records where the new CC begins
        // and the input time that preceded it.
        if (mInputChanged) {
            Log.d(TAG, "onQueueInputBuffer: CHANGED: CC=" + mInputCc + " timeUs=" + buffer.timeUs + " strip " + mStripLcevc +
                    " data " + (buffer.data == null ? -1 : buffer.data.limit()));
            mInputChanged = false;
            mChangedByTimeUs = buffer.timeUs;
            mLastTimeUs = mInputTimeUs;
        }

        mInputTimeUs = buffer.timeUs;

        // Warn if the timestamp is going into a previous configuration
        if (buffer.timeUs < mChangedByTimeUs) {
            Log.w(TAG, "onQueueInputBuffer: CHANGED: WARNING CC=" + mInputCc + " timeUs=" + buffer.timeUs +
                    " is prior to mChangedByTimeUs=" + mChangedByTimeUs + " mLastTimeUs=" + mLastTimeUs);
        }

        // Separate LCEVC data takes priority over scanning the NAL units. If there is no separate
        // data and no codec info, nothing reaches the native side, but the timestamp is still
        // rewritten.
        if (buffer.lcevcData != null) {

            lcevcAddRawData(mLcevcDecoderInstance, mInputCc, buffer.timeUs, buffer.lcevcData);

        } else if (codecInfo != null) {

            // H.265 is assumed whenever the codec MIME type contains "hevc"; any other type is
            // passed as not H.265.
            boolean is265 = codecInfo.mimeType.contains("hevc");

            lcevcAddNALData(mLcevcDecoderInstance, mInputCc, buffer.timeUs, buffer.data, is265 /* nal is H.265/HEVC */, mStripLcevc);
        }

        // Every later stage keys on this handle: processOutputBuffer, the map and the render
        // callbacks. LcevcTimeHandle.getCc and getTimeUs recover the two parts; for example, the
        // callbacks rebuild the handle from the cc and timeUs the native side reports.
        buffer.timeUs = LcevcTimeHandle.getTimeHandle(mInputCc, buffer.timeUs);
    }


    /** Call when decoder started. */
    @Override
    public void onStarted(String decoderName){

        // Requires initialise to have run, since it reads both pool sizes. Switching to state 2
        // lets decode callbacks schedule renders again, and any frames already decoded are
        // scheduled immediately.
        Log.d(TAG, "onStarted() Selected decoder: " + decoderName + " mEmptyTexturesQueue=" + mEmptyTexturesQueue.size() + " mProcessingTexturesMap=" + mProcessingTexturesMap.size());
        mLastPositionUs = -1L;
        mRendererState = 2;
        scheduleDecodedFramesRender();
    }

    /** Call when decoder paused. */
    @Override
    public void onStopped(){
        Log.d(TAG, "onStopped()");
        logStats();
        // Clearing the last render reference means the first frame after restarting is not checked
        // for render lateness against the time before the pause.
        mLastScheduledRenderTimeNs = 0L;
        mLastRenderTimeHandle = 0L;
        mRendererState = 1;
    }


    /** Call when renderer enabled. */
    @Override
    public void onEnabled(boolean joining,
                          boolean mayRenderStartOfStream,
                          Surface outputSurface,
                          boolean secureRequested,
                          boolean requestTunnel) {

        // State 1 must be set before any recycleTexture call, so that a frame finishing while
        // enabled but not started is kept as mLastTexture.
        mRendererState = 1;

        Log.d(TAG, ">>>>>> onEnabled inactive=" + isInactive() + " mLcevcDecoderInstance=" + mLcevcDecoderInstance + " mCurrentOutputSurface=" + mOutputSurface +
                " joining=" + joining + " mayRenderStartOfStream=" + mayRenderStartOfStream + " lcevcState=" + mLcevcState);

        if (isInactive()) {
            initialise();
        }

        if (mLcevcDecoderInstance == 0L) {

            // Passes the surface last stored by setOutput, which may be null at this point. The
            // subclass is expected to set mLcevcDecoderInstance.
            maybeSetupLcevc(mOutputSurface, secureRequested, requestTunnel);

            // A state learned before this instance existed is re-applied: Disabled turns
            // passthrough on, and listeners are told again.
            if (mLcevcState != VideoListener.VideoEnhancementState.Unknown) {
                lcevcSetPassthrough(mLcevcDecoderInstance, (mLcevcState == VideoListener.VideoEnhancementState.Disabled));
                notifyLcevcState(mLcevcState);
            }
        }
    }

    /** Call when renderer disabled. */
    @Override
    public void onDisabled(){
        // Resetting the first-frame state to 0 makes the next playback pre-roll and treat frames
        // as first again. It also stops isPaused from holding back renders.
        mFirstEnhancedFrameState = 0;
        mRendererState = 0;
    }

    /** Flush data in decoder. */
    @Override
    public void flushOrReleaseCodec() {

        Log.d(TAG, "flushOrReleaseCodec CC=" + mInputCc + " lastInputCC=" +
                mLastInputCc + " lastTimeUs=" + mLastPositionUs);

        // The native instance is flushed, but the Java-side map and pools are untouched;
        // onPositionResetStart handles those.
        lcevcFlush(mLcevcDecoderInstance);
    }

    /** Reset position. */
    @Override
    public void onPositionResetStart(long positionUs, boolean joining) {
        // The CC is bumped before recycling, so callbacks that arrive later for the old frames no
        // longer match any new handle.
        doInputChanged("onPositionReset");
        Log.d(TAG, "onPositionReset CC=" + mInputCc + " positionUs=" + positionUs + "  joining=" + joining + " pending=" + mProcessingTexturesMap.size());

        // Every in-flight entry is recycled. ConcurrentSkipListMap iteration is weakly consistent,
        // so removal inside recycleTexture does not throw. While the renderer state is 1, the last
        // entry visited ends up kept as mLastTexture.
        for (Map.Entry<Long, RenderParams> entry : mProcessingTexturesMap.entrySet()) {
            recycleTexture(entry.getValue(), false, "onPositionReset");
        }
    }

    /** Reset position. */
    @Override
    public void onPositionResetEnd() {
        // Completes the reset: the kept paused frame goes back to the pool, and the first-frame
        // and last-render markers are cleared so timing starts fresh.
        mFirstEnhancedFrameState = 0;
        mLastScheduledRenderTimeNs = 0L;
        mLastRenderTimeHandle = 0L;
        if (mLastTexture != null) {
            mLastTexture.reset();
            mEmptyTexturesQueue.offer(mLastTexture);        // recycle
            mLastTexture = null;
        }
    }

    @Override
    public Format getDesiredFormat(Format format) {
        // The workaround is decided per call from a system property; most devices get the format
        // back unchanged.
        return deviceNeedsCodecLevelWorkaround() ? minimizeCodecLevel(format) : format;
    }

    @Override
    public boolean canDecodeSecure(DrmInitData drmInitData) {

        Log.d(TAG, "canDecodeSecure: inputMode=" + mLcevcConfig.getInputMode() +
                ", DilSupportsSecureMode=" + mDilSupportsSecureMode +
                ", Device Widevine Security Level=" + mLcevcConfig.WIDEVINE_SECURITY_LEVEL +
                ", Current Widevine Security Level=" + mCurrentWidevineSecurityLevel);

        // Configured L1 without native secure support: drmInitData is mutated to ask for a lower
        // security level, and this instance records L3 from then on.
        if (mLcevcConfig.WIDEVINE_SECURITY_LEVEL.equalsIgnoreCase("L1") && !mDilSupportsSecureMode){
            // can't handle secure codecs in DIL so lower the security level
            Log.d(TAG, ">>>>>> set drmInitData.needsLoweredSecurityLevel true");
            drmInitData.needsLoweredSecurityLevel = true;
            mCurrentWidevineSecurityLevel = "L3";
        }

        // Example: configured L1 and no native secure mode gives "L3" above, so the second clause
        // returns true. Configured L1 with native secure mode but a non-RGBTexture input mode
        // returns false while the check is enabled.
        return !mLcevcConfig.DO_DEVICE_SECURITY_LEVEL_CHECK
                || !mCurrentWidevineSecurityLevel.equalsIgnoreCase("L1")
                || (mLcevcConfig.INPUT_MODE == LcevcConfig.InputMode.RGBTexture
                    && mDilSupportsSecureMode
                    && LcevcDummySurface.isSecureSupported(mContext));
    }

    @Override
    public boolean isDisabled(){
        return mLcevcConfig.DISABLED;
    }


    /**
     * Listeners receive the surface the base codec should decode into.
     */
    protected void notifyBaseDecoderSurface(final Surface surface) {

            notifyListeners(new NotifyListenerInterface() {
                public void notify(LcevcDecoderEventListener listener) {
                    listener.onSurfaceChanged(surface);
                }
            });

    }

    /**
     * The surface is created once and reused until release. The secure requirement is decided only
     * here, on first creation.
     */
    protected LcevcDummySurface maybeCreateBaseDecoderSurface(boolean secureRequested, boolean requestTunnel) {

        if (mBaseDecoderSurface == null) {
            // Secure is requested only when the current level is L1, the caller asked for secure
            // output and the device supports secure dummy surfaces. Once true, it stays true.
            if (!mRequiresSecureSurface && (this.mCurrentWidevineSecurityLevel.equalsIgnoreCase("L1") && secureRequested)) {
                mRequiresSecureSurface = LcevcDummySurface.isSecureSupported(mContext);
            }

            Log.d(TAG, "SECURITY: setOutputSurface mRequiresSecureSurface=" + mRequiresSecureSurface + " secureSupported=" + LcevcDummySurface.isSecureSupported(mContext) + " WIDEVINE_SECURITY_LEVEL=" + this.mCurrentWidevineSecurityLevel);
            mBaseDecoderSurface = getDummySurface(mContext, mRequiresSecureSurface, requestTunnel);
        }

        return mBaseDecoderSurface;
    }

    protected long maybeCreateLcevcDecoder(Surface outputSurface) {

        // Returns the existing instance unchanged if one exists; only creation registers callbacks
        // and builds the per-entry images.
        if (mLcevcDecoderInstance == 0L) {
            long eglContext = 0L;
            // Context preference: the shared application context first, then the dummy surface's
            // context, otherwise 0. The dummy surface must therefore be created before this call
            // if it is to be used.
            if (mSharedEGLContext != 0L) {       // get eglContext from shared application context
                eglContext = mSharedEGLContext;
            } else {
                if (mBaseDecoderSurface != null) {
                    eglContext = mBaseDecoderSurface.getEGLContext().getNativeHandle();
                }
            }

            Log.d(TAG, hashCode() + " calling lcevcCreate RGB mode " + mLcevcConfig.getInputMode() + " with eglContext=" + Long.toHexString(eglContext) + " surface=" + outputSurface);
            mLcevcDecoderInstance = lcevcCreate(eglContext, outputSurface, mLcevcConfig.getJsonString(this.mRequiresSecureSurface));


            lcevcRegisterDecodeCallback(mLcevcDecoderInstance, "onDecodeCompleted", "(JIIJ" + DecodeInformation.getNativeClassName() + ")V");
            lcevcRegisterRenderCallback(mLcevcDecoderInstance, "onRenderCompleted", "(JIIJJJ)V");
            lcevcRegisterRenderResizeCallback(mLcevcDecoderInstance, "onRenderResize", "(JIIJJJ)V");

            // Only entries currently in the empty queue get new input stores and output images.
            // Entries in the processing map or held as mLastTexture keep whatever they had.
            for (RenderParams renderParams : mEmptyTexturesQueue) { // recreate deleted textures
                initialiseInputStore(renderParams);
                initialiseOutputImage(renderParams);
            }

        }

        return mLcevcDecoderInstance;
    }

    protected void handleOutputFormatChanged(RenderParams renderParams, int bufferIndex, Format format, MediaCodecAdapter codec) {
        // Runs for every accepted frame, reading the codec's output format for this buffer index.
        // The new base size and colour data therefore follow each frame.
        renderParams.handleBaseFormatChanged(format, codec.getOutputFormat(bufferIndex));
    }

    /**
     * Recycle texture.
     */
    protected synchronized void recycleTexture(final RenderParams renderParams, boolean frameDrop, String source) {

        renderParams.frameCheck(false, frameDrop ? "Complete:DROP" : "Complete:good");

        if (frameDrop) {
            Log.d(TAG, "recycleTexture:" + source + " CC=" + LcevcTimeHandle.getCc(renderParams.bufferPresentationTimeHandleUs) + " timeUs=" + LcevcTimeHandle.getTimeUs(renderParams.bufferPresentationTimeHandleUs) + " renderParams: " + renderParams.toString());
            notifyListeners(new NotifyListenerInterface() {
                public void notify(LcevcDecoderEventListener listener) {
                    listener.onDropFrame(1);
                }
            });
        }

        // Removal is by this entry's handle, which must still be set; reset afterwards sets it to
        // -1.
        mProcessingTexturesMap.remove(renderParams.bufferPresentationTimeHandleUs);
        // While the renderer is enabled but stopped, the finished frame is kept as mLastTexture
        // for setOutput to redraw, and the previously kept one goes back to the pool. In any other
        // state the entry is reset and returned directly.
        if (mRendererState == 1 && renderParams != mLastTexture) {   // keep last rendered texture
            Log.d(TAG, ">>>>>> save mLastTexture bufferPresentationTimeHandleUs=" + renderParams.bufferPresentationTimeHandleUs);
            if (mLastTexture != null) {
                mLastTexture.reset();
                mEmptyTexturesQueue.offer(mLastTexture);
            }
            mLastTexture = renderParams;
        } else {
            renderParams.reset();
            mEmptyTexturesQueue.offer(renderParams);        // recycle
        }
    }


    /**
     * Lookup by time handle. A missing entry still consumes one pending-decode slot and tells the
     * native side to skip that frame.
     */
    protected synchronized void onFrameAvailableInternal(long timeHandle){
        RenderParams renderParams = mProcessingTexturesMap.get(timeHandle);

        if (renderParams == null){
            skipCountedFrame(timeHandle, "missing renderParams");
            return;
        } else {
            renderParams.state = RenderParams.STATE_LOADED;
            onFrameAvailableInternal(renderParams, null);
        }
    }

    /**
     * Requires renderParams.state to be STATE_LOADED, which the timeHandle overload sets; any
     * other state leads to the skip path. Refreshes the timing check before choosing between
     * decode and skip.
     */
    protected synchronized void onFrameAvailableInternal(RenderParams renderParams, ByteBuffer outputBuffer){

        int cc = LcevcTimeHandle.getCc(renderParams.bufferPresentationTimeHandleUs);
        long timeUs = LcevcTimeHandle.getTimeUs(renderParams.bufferPresentationTimeHandleUs);

        renderParams.decodeStartTime = SystemClock.elapsedRealtime();
        RenderTimeCheck frameChecker = renderParams.frameCheck(false, "AboutToDecode");
        long diffTime = SystemClock.elapsedRealtime() - renderParams.codecStartTime;

        ++mStatsPrepareCount;
        mStatsPrepareElapsed += diffTime;

        // Before the first enhanced frame is rendered, every loaded frame is decoded regardless of
        // timing. After that, a frame must have a positive decode budget and must not render more
        // than 1 ms before the last scheduled render.
        boolean goodToDecode = renderParams.state == RenderParams.STATE_LOADED
                && (!isFirstFrameRendered() || frameChecker.goodToUse(mLastScheduledRenderTimeNs));

        if (goodToDecode){

            renderParams.state = RenderParams.STATE_DECODING;

            // The decode budget passed here is frameChecker.maxDecodeTimeUs(). Completion arrives
            // asynchronously in onDecodeCompleted, and a nonzero return is only logged.
            int lcevc_decode_res = lcevcDecode(mLcevcDecoderInstance, cc,  timeUs, frameChecker.maxDecodeTimeUs(), renderParams.baseImage.getHandle(), renderParams.decodeImage.getHandle());
            if (lcevc_decode_res != 0) {
                Log.e(TAG, "lcevcDecode <" + mLcevcConfig.getInputMode() + "> FAILED for timeUs=" + timeUs);
            }
        } else {
            String source;
            if (frameChecker.decodeIsLate()) {

                Log.d(TAG,  "too late: TH=" + renderParams.bufferPresentationTimeHandleUs + " CC=" + cc + " timeUs=" + timeUs + " rt " + frameChecker.getRenderTimeUs() + " dl " + frameChecker.getDecodeDelayUs() + " frame " + renderParams.baseCropSize[0] + "x" + renderParams.baseCropSize[1] + " " + renderParams.baseSize[0] + "x" + renderParams.baseSize[1] + " -> " + renderParams.decodeImage.toString());

                source = "too late";
            } else
                source = "no good";

            // On the skip path this entry is not recycled here. The drop is reported, and
            // skipCountedFrame releases the pending slot and tells the native side to skip the
            // frame.
            completeFrame(renderParams);

            notifyListeners(new NotifyListenerInterface() {
                public void notify(LcevcDecoderEventListener listener) {
                    listener.onDropFrame(1);
                }
            });
            skipCountedFrame(renderParams.bufferPresentationTimeHandleUs, source);
        }
    }

    /**
     * Called in onFrameAvailableInternal before a drop, and in processDecodedOutput once the entry
     * is found; subclasses can override it.
     */
    protected void completeFrame(RenderParams renderParams) {}

    /** Lower the level of AVC High profile codec strings to level 1.0. */

    private Format minimizeCodecLevel(Format format) {
        // When format or its codecs string is null, the original format is returned untouched.
        // Otherwise a new Format is always built, even if the string ends up unchanged.
        if (format != null && format.codecs != null) {

            String codec = format.codecs;
            String[] parts = codec.split("\\.");

            if (parts.length >= 2 && parts[0].equals("avc1")) {
                try {
                    // Six-character form, e.g. "avc1.640028": the first two hex digits 64 give
                    // profile 0x64, and the last two, "28", parse to 40. Since 40 <= 42, the
                    // string becomes "avc1.64000a".
                    if (parts[1].length() == 6) {
                        Integer profHex = Integer.parseInt(parts[1].substring(0, 2), 16);

                        if (profHex == 0x000064) {      // High profile
                            Integer levelHex = Integer.parseInt(parts[1].substring(4), 16);

                            if (levelHex <= 42) {
                                char [] parts1 = parts[1].toCharArray();
                                // change level to 0x0a

                                parts1[4] = '0'; parts1[5] = 'a';

                                parts[1] = String.valueOf(parts1);
                            }

                        }
                    } else if (parts.length >= 3) {
                        Integer prof = Integer.parseInt(parts[1]);

                        if (prof == 100) {      // High profile
                            Integer level = Integer.parseInt(parts[2]);

                            if (level <= 42) {
                                parts[2] = "10";
                            }

                        }


                    }

                    // A NumberFormatException skips the rejoin, keeping the original string, but
                    // the rebuilt Format below is still produced.
                    codec = TextUtils.join(".", parts);
                } catch (NumberFormatException e) {
                    Log.w(TAG, "Ignoring malformed AVC codec string: " + codec);
                }
            }

            // Only the listed fields are carried over, and both bitrates are set from
            // format.bitrate. Every other field takes the Format.Builder default.
            Format newFormat = new Format.Builder()
                .setId(format.id)
                .setLabel(format.label)
                .setSelectionFlags(format.selectionFlags)
                .setRoleFlags(format.roleFlags)
                .setAverageBitrate(format.bitrate)
                .setPeakBitrate(format.bitrate)
                .setCodecs(codec)
                .setMetadata(format.metadata)
                .setContainerMimeType(format.containerMimeType)
                .setSampleMimeType(format.sampleMimeType)
                .setInitializationData(format.initializationData)
                .setWidth(format.width)
                .setHeight(format.height)
                .setFrameRate(format.frameRate)
                .build();

            return newFormat;
        } else {
            return format;
        }

    }


    @Override
    public void decodeSkip(long timeHandle){

        int cc = LcevcTimeHandle.getCc(timeHandle);
        long timeUs = LcevcTimeHandle.getTimeUs(timeHandle);

        Log.d(TAG,  "shouldSkip CC=" + cc + " timeUs=" + timeUs + " emptyQueue=" + mEmptyTexturesQueue.size());

        lcevcDecodeSkip(mLcevcDecoderInstance, cc, timeUs);
    }


    /** Callback when any processable frame is detected in buffers. */
    @Override
    public boolean processOutputBuffer(LcevcMediaCodecVideoRenderer.OutputBuffer ob) {

        // Admission is refused only when the count already exceeds the limit. With a limit of 4, a
        // fifth decode is still admitted at count 4.
        if (mPendingDecodesCount.get() > mMaxPendingDecodes) {
            // limit the number of parallel decodes
            return false;
        }

        // A null result means every entry is in flight or kept. Returning false lets the caller
        // retry later, and the counter is not yet incremented.
        RenderParams renderParams = mEmptyTexturesQueue.poll();    // try to get free texture params

        if (renderParams == null) {
            return false;  // no free RenderParams, callback will be called later.
        }

        // From here this frame owns a pending slot. It is released either when its decode
        // completes or through skipCountedFrame.
        mPendingDecodesCount.incrementAndGet();

        // Set current playback position.
        mLastPositionUs = ob.positionUs;

        renderParams.startProcessingFrame(ob);

        // Order matters: hasBaseChanged, called inside here, compares against mInputWidth and
        // mInputHeight before the lines below overwrite them with this frame's format size.
        handleOutputFormatChanged(renderParams, ob.bufferIndex, ob.format, ob.codec);

        // The entry must be in the map before handleNewOutputFrame runs, because the timeHandle
        // overload of onFrameAvailableInternal and the native callbacks find it only by this key.
        mProcessingTexturesMap.put(ob.bufferPresentationTimeHandleUs, renderParams);
        mInputWidth = ob.format.width;
        mInputHeight = ob.format.height;

        handleNewOutputFrame(ob.codec, ob.buffer, ob.bufferIndex, ob.format, renderParams);

        return true;
    }

    protected abstract void handleNewOutputFrame(MediaCodecAdapter codec, ByteBuffer buffer,
                                                 int bufferIndex, Format format, RenderParams renderParams);


    /**
     * Releases one pending-decode slot and tells the native side to skip the frame. A negative
     * count is logged but not corrected.
     */
    private void skipCountedFrame(long timeHandle, String source) {

        int cc = LcevcTimeHandle.getCc(timeHandle);
        long timeUs = LcevcTimeHandle.getTimeUs(timeHandle);

        int decodeCount = mPendingDecodesCount.decrementAndGet();
        if (decodeCount < 0) {
            Log.e(TAG, "skipCountedFrame:" + source + " bad decodeCount " + decodeCount + " this should never happen");
        }

        lcevcDecodeSkip(mLcevcDecoderInstance, cc, timeUs);
    }


    /** Get dummy surface. */
    protected LcevcDummySurface getDummySurface(Context context, boolean requiresSecureSurface, boolean requestsTunnel) {
        // The dummy surface shares mSharedEGLContext, and its sizing argument comes from
        // DECODE_QUEUE_SIZE.
        return LcevcDummySurface.newInstanceV17(context, mSharedEGLContext, requiresSecureSurface, mLcevcConfig.FORCE_ES2, false, requestsTunnel, null, mLcevcConfig.DECODE_QUEUE_SIZE);
    }

    /**
     * Calculates max decode buffers.
     */
    protected int getMaxPendingDecodes() {
        // Capped at DECODE_QUEUE_SIZE - 1. With a queue of 4 and a configured maximum of 8, the
        // limit becomes 3.
        return Math.min(mLcevcConfig.DECODE_QUEUE_SIZE - 1, mLcevcConfig.MAX_PENDING_DECODES);
    }

    private void initialiseOutputImage(RenderParams renderParams) {

        LcevcTextureImage decodeImage = new LcevcTextureImage(renderParams.ID);
        // The decoded output image is created without fixed dimensions, using the entry's colour
        // params and the configured image type. The entry's ID ties the image to its pool slot.
        decodeImage.create(true, true, true, 0, 0, 0, 1.0f, renderParams.colorParams, mLcevcConfig.DECODED_IMAGE_TYPE);
        Log.d(TAG, "Created decode Image " + decodeImage.toString() + " desc " + decodeImage.getImageDesc().toString());

        renderParams.decodeImage = decodeImage;
    }

    /** Initialise input textures. */
    protected abstract void initialiseInputStore(RenderParams renderParams);

    /** Set up the LCEVC decoder for the given output surface. */
    protected abstract void maybeSetupLcevc(Surface outputSurface, boolean secureRequested, boolean requestTunnel);

    /** Debug helper to dump the start of a ByteBuffer as a hex string. */
    private String hexdump(ByteBuffer data, int maxLimit)
    {
        StringBuilder sb = new StringBuilder(maxLimit * 3);

        for (int i = 0; i < maxLimit && i < data.remaining(); i++) {
            sb.append(String.format(" %02X", data.get(i)));
        }

        return sb.toString();
    }

    private void logStats() {
        float prepAvg = mStatsPrepareElapsed / mStatsPrepareCount;
        float decodeAvg = mStatsDecodeElapsed / mStatsDecodeCount;
        float totalAvg = mStatsTotalElapsed / mStatsTotalCount;

        Log.d(TAG, "STATS: inputMode=" + mLcevcConfig.getInputMode() + " maxPendingDecodes=" + mMaxPendingDecodes + " avPrep=" + prepAvg + " avDecode=" + decodeAvg + " avTotal=" + totalAvg +
                " prepareCount=" + mStatsPrepareCount + " decodeCount=" + mStatsDecodeCount + " totalCount=" + mStatsTotalCount);
    }

    /** nested class which keeps information about Frame.*/
    protected class RenderParams {

        /**
         * Pool entry life cycle: READY in the empty queue, PROCESSING once claimed, LOADED when
         * the base frame is available, then DECODING, DECODED and SCHEDULED after lcevcRender.
         * reset returns it to READY. STATE_RENDERED is only ever stored in
         * mFirstEnhancedFrameState.
         */
        public final static int STATE_PROCESSING = 1;
        public final static int STATE_READY = 0;
        public final static int STATE_LOADED = 2;
        public final static int STATE_DECODING = 3;
        public final static int STATE_DECODED = 4;
        public final static int STATE_SCHEDULED = 5;
        public final static int STATE_RENDERED = 6;

        public Format inputFormat;
        public Format outputFormat;
        public LcevcImage baseImage;
        public int[] baseSize, baseCropSize, baseCropOrigin;
        /**
         * Time handle of the frame this entry carries. It is the key in mProcessingTexturesMap,
         * and -1 while the entry is idle.
         */
        public long bufferPresentationTimeHandleUs;

        LcevcNativeAdapter.ColorParams   colorParams;
        LcevcNativeAdapter.DisplayParams displayParams;

        public int state;
        public int sliceHeight;
        public LcevcImage decodeImage;
        public int ID;
        public int bufferIndex;
        public long presentationTimeUs;
        public long positionUs;
        public long elapsedRealtimeUs;
        /**
         * Set per frame by hasBaseChanged. maybeOutputSizeChanged then notifies a resize even when
         * the enhanced size matches the last reported one.
         */
        public boolean baseChanged;

        public long decodeStartTime;
        public long renderStartTime;
        /**
         * Millisecond timestamps from SystemClock.elapsedRealtime. They feed the stats and the
         * sinceLast check in checkAndHandleRenderLate.
         */
        public long codecStartTime;

        /**
         * One checker per entry, reused by every frameCheck call.
         */
        private RenderTimeCheck frameChecker;

        /**
         * String keys read from the codec's MediaFormat in getSizes; all four must be present for
         * a crop to be used.
         */
        final String KEY_CROP_LEFT = "crop-left";
        final String KEY_CROP_RIGHT = "crop-right";
        final String KEY_CROP_TOP = "crop-top";
        final String KEY_CROP_BOTTOM = "crop-bottom";

        public RenderParams(int ID) {

            this.ID = ID;
            baseSize = new int[] {0, 0};
            baseCropSize = new int[] {0, 0}; // video region within the frame
            baseCropOrigin = new int[] {0, 0}; // video region within the frame
            this.colorParams = new LcevcNativeAdapter.ColorParams();
            this.displayParams = new LcevcNativeAdapter.DisplayParams();
            frameChecker = new RenderTimeCheck();

            // At this point the entry's time fields still hold Java defaults. This first check's
            // timing values are overwritten by the next frameCheck.
            frameCheck(false, "Create");

            reset();
        }

        public RenderTimeCheck frameCheck(boolean applyFixedFrameRate, String from) {
            // Returns the shared checker itself. Its values stay valid only until the next
            // frameCheck on this entry.
            frameChecker.update(this, applyFixedFrameRate, from);
            return frameChecker;
        }

        /** Reset values in render params to default state. */
        public void reset() {

            // Clears everything per-frame while keeping the allocated arrays and images, so the
            // entry can be reused.
            state = STATE_READY;
            sliceHeight = 0;
            bufferIndex = -1;
            inputFormat = null;
            bufferPresentationTimeHandleUs = -1L;
            elapsedRealtimeUs = -1L;
            positionUs = -1L;
            presentationTimeUs = -1L;
            baseChanged = false;

            codecStartTime = 0L;
            renderStartTime = 0L;
            decodeStartTime = 0L;

            Arrays.fill(baseSize, 0);
            Arrays.fill(baseCropSize, 0);
            Arrays.fill(baseCropOrigin, 0);
            colorParams.reset();
            displayParams.reset();
        }

        /** Called after base has changed. */
        public void handleBaseFormatChanged(Format newFormat, MediaFormat mediaFormat) {

            // getSizes must run first, because setDisplayAndColorParams falls back to the crop
            // height for the slice height and hasBaseChanged reads the crop size.
            getSizes(mediaFormat, baseSize, baseCropOrigin, baseCropSize);  // fill in sizes etc.
            setDisplayAndColorParams(newFormat, mediaFormat);

            baseChanged = hasBaseChanged(baseCropSize[0], baseCropSize[1], newFormat.pixelWidthHeightRatio);

            inputFormat = newFormat;
        }

        /**
         * Only logs the change; outputFormat itself is updated later, in maybeSetOutputFormat.
         */
        public void handleEnhancedSizeChange(int cc, long timeUs, DecodeInformation decodeInformation) {

            boolean enhancedChanged = outputFormat == null || outputFormat.width != decodeInformation.width || outputFormat.height != decodeInformation.height;

            if (enhancedChanged) {
                Log.d(TAG, "handleEnhancedSizeChange: CHANGED: CC=" + cc + " timeUs=" + timeUs + " ID=" + ID + " " +
                        (outputFormat != null ? outputFormat.width : -1) + "x" + (outputFormat != null ? outputFormat.height : -1)
                        + " base " + (inputFormat != null ? inputFormat.width : -1) + "x" + (inputFormat != null ? inputFormat.height : -1)
                        + " " + decodeInformation.toString());
            }
        }

        private void setDisplayAndColorParams(Format inputFormat, MediaFormat mediaFormat) {

            // If the codec does not report a slice height, the crop height is used; for example, a
            // 1080-line crop gives 1080.
            sliceHeight = mediaFormat.containsKey(MediaFormat.KEY_SLICE_HEIGHT)
                ? mediaFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT)
                : baseCropSize[1]; // default is just height

            displayParams.rotation = inputFormat.rotationDegrees;
            colorParams.colorRange = mediaFormat.containsKey(MediaFormat.KEY_COLOR_RANGE)
                    ? mediaFormat.getInteger(MediaFormat.KEY_COLOR_RANGE)
                    : 0; // MediaFormat.COLOR_RANGE_UNSPECIFIED (hidden API)
            colorParams.colorStandard = mediaFormat.containsKey(MediaFormat.KEY_COLOR_STANDARD)
                    ? mediaFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD)
                    : 0; // MediaFormat.COLOR_STANDARD_UNSPECIFIED (hidden API)
            displayParams.colorTransfer = mediaFormat.containsKey(MediaFormat.KEY_COLOR_TRANSFER)
                    ? mediaFormat.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
                    : 0; // MediaFormat.COLOR_TRANSFER_UNSPECIFIED (hidden API)

            // The first byte of the buffer is skipped, then 24 bytes are copied. The buffer must
            // have at least 25 bytes remaining, otherwise BufferUnderflowException is thrown.
            if (mediaFormat.containsKey("hdr-static-info")) {    // KEY_HDR_STATIC_INFO
                colorParams.hdrStaticInfo = new byte[24];
                ByteBuffer b = mediaFormat.getByteBuffer("hdr-static-info");
                b.get();
                b.get(colorParams.hdrStaticInfo, 0, colorParams.hdrStaticInfo.length);             // HDR static info
            }
        }

        /**
         * Compares against class-level state: mOutputCc and the previous frame's format size. The
         * pixel aspect ratio comes from baseImage, which must already be non-null.
         */
        private boolean hasBaseChanged(int baseCropWidth, int baseCropHeight, float pixelAspectRatio) {

            int bufferCc = LcevcTimeHandle.getCc(bufferPresentationTimeHandleUs);
            long bufferTimeUs = LcevcTimeHandle.getTimeUs(bufferPresentationTimeHandleUs);
            float basePixelAspectRatio = getBasePixelAspectRatio();

            boolean baseChanged;

            // if the CC has changed always consider this as a change in size
            if (bufferCc == mOutputCc
                && baseCropWidth == mInputWidth
                && baseCropHeight == mInputHeight
                && pixelAspectRatio == basePixelAspectRatio) {
                baseChanged = false;
            } else {
                Log.d(TAG, "handleOutputFormatChanged: CHANGED: CC=" + bufferCc + " (" + mOutputCc + ") timeUs=" + bufferTimeUs + " TH=" + bufferPresentationTimeHandleUs +
                        " crop size " + baseCropWidth + "x" + baseCropHeight + " (" + mInputWidth + "x" + mInputHeight + ") par=" + pixelAspectRatio + " (" + basePixelAspectRatio + ")");
                // Recording the CC here means the next frame with the same CC and size no longer
                // reports a change.
                mOutputCc = bufferCc;
                baseChanged = true;
            }

            return baseChanged;
        }

        /** Get format sizes. */
        private void getSizes(MediaFormat mediaFormat, int[] size, int[] origin, int[] cropSize) {

            // A crop is used only when all four crop keys are present.
            boolean hasCrop = mediaFormat.containsKey(KEY_CROP_RIGHT) &&
                    mediaFormat.containsKey(KEY_CROP_LEFT) &&
                    mediaFormat.containsKey(KEY_CROP_BOTTOM) &&
                    mediaFormat.containsKey(KEY_CROP_TOP);

            size[0] = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            size[1] = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

            if (hasCrop) {

                origin[0] = mediaFormat.getInteger(KEY_CROP_LEFT);
                origin[1] = mediaFormat.getInteger(KEY_CROP_TOP);
                // Crop bounds are inclusive. Left 0 and right 1919 give a width of 1920; top 0 and
                // bottom 1079 give a height of 1080.
                cropSize[0] = mediaFormat.getInteger(KEY_CROP_RIGHT)  - origin[0] + 1;
                cropSize[1] = mediaFormat.getInteger(KEY_CROP_BOTTOM) - origin[1] + 1;

            } else {
                origin[0] = 0;
                origin[1] = 0;
                cropSize[0] = size[0];
                cropSize[1] = size[1];
            }
        }

        /** Sets params before start frame process. */
        public void startProcessingFrame(LcevcMediaCodecVideoRenderer.OutputBuffer ob) {
            // Copies the renderer's timing snapshot, which getReleaseTimeNs later uses to compute
            // the release time. Also stamps the codec start time in milliseconds.
            this.elapsedRealtimeUs = ob.elapsedRealtimeUs;
            this.positionUs = ob.positionUs;
            this.presentationTimeUs = ob.getPresentationTimeUs();
            this.bufferPresentationTimeHandleUs = ob.bufferPresentationTimeHandleUs;
            this.codecStartTime = SystemClock.elapsedRealtime();
            this.state = STATE_PROCESSING;

            this.frameCheck(false, "Starting");
        }

        /** Get base pixel aspect ratio. */
        public float getBasePixelAspectRatio() {
            // Requires baseImage to be set, which happens outside this class.
            return baseImage.getImageDesc().pixelAspectRatio;
        }

        private void maybeSetOutputFormat(int cc, long timeUs) {
            // Uses the decoded image's current description; onRenderCompleted calls this once the
            // frame has been rendered.
            maybeSetOutputFormat(cc, timeUs, decodeImage.getImageDesc());
        }

        private void maybeSetOutputFormat(int cc, long timeUs, LcevcNativeAdapter.ImageDesc desc)
        {
            // A missing description leaves outputFormat as it was.
            if (desc == null)
                return;

            int oldWidth = 0, oldHeight = 0;

            // check if enhanced output size has changed
            if (outputFormat != null) {
                // Any difference in width, height or pixel aspect ratio discards the cached format
                // so it is rebuilt below. An unchanged size keeps the same Format object.
                if (outputFormat.width != desc.width ||
                    outputFormat.height != desc.height ||
                    outputFormat.pixelWidthHeightRatio != desc.pixelAspectRatio) {

                    // handle LCEVC outputSize change
                    oldWidth = outputFormat.width;
                    oldHeight = outputFormat.height;
                    outputFormat = null;
                }
            }

            // Rebuilding needs inputFormat, which is set by handleBaseFormatChanged. The enhanced
            // size and pixel aspect ratio replace the base values, while the other fields come
            // from the base format.
            if (outputFormat == null) {

                Log.d(TAG, ">>>>>> maybeSetOutputFormat CHANGED: CC=" + cc + " timeUs=" + timeUs + " ID=" + ID + " " + oldWidth + "x" + oldHeight + " -> " + desc.width + "x" + desc.height);

                // set the new format for the renderer

                outputFormat = new Format.Builder()
                    .setId(inputFormat.id)
                    .setAverageBitrate(inputFormat.bitrate)
                    .setPeakBitrate(inputFormat.bitrate)
                    .setCodecs(inputFormat.codecs)
                    .setSampleMimeType(inputFormat.sampleMimeType)
                    .setMaxInputSize(inputFormat.maxInputSize)
                    .setInitializationData(inputFormat.initializationData)
                    .setDrmInitData(inputFormat.drmInitData)
                    .setWidth(desc.width)
                    .setHeight(desc.height)
                    .setFrameRate(inputFormat.frameRate)
                    .setRotationDegrees(inputFormat.rotationDegrees)
                    .setPixelWidthHeightRatio(desc.pixelAspectRatio)
                    .build();
            }
        }
    }

    /** Nested class which check time for frame.
     */
    public class RenderTimeCheck {

        /**
         * Results of the last update call: the target release time in nanoseconds, and the
         * microseconds left until it for rendering and for decoding.
         */
        private long renderTimeNs, renderDelayUs, decodeDelayUs;

        private long getReleaseTimeNs(RenderParams renderParams) {

            // Example: presentation 1,000,000 us, position 960,000 us and 10,000 us elapsed since
            // the loop snapshot give deltaUs of 30,000. The release time is then now plus
            // 30,000,000 ns. elapsedRealtime has millisecond resolution, so the elapsed term moves
            // in 1000 us steps.
            long presentationTimeUs = LcevcTimeHandle.getTimeUs(renderParams.bufferPresentationTimeHandleUs);

            // Calculate release time
            long elapsedSinceStartOfLoopUs = (SystemClock.elapsedRealtime() * 1000) - renderParams.elapsedRealtimeUs;
            long deltaUs = presentationTimeUs - renderParams.positionUs - elapsedSinceStartOfLoopUs;
            return SystemClock.elapsedRealtimeNanos() + (deltaUs * 1000);
        }

        private void setDelayTimes(long candidateTimeNs) {

            long nowNs = SystemClock.elapsedRealtimeNanos();

            // Before the first enhanced frame is rendered, or in free-run mode, frames target the
            // current time with minimal 1 us delays, so they are never judged late.
            if (isFirstFrameRendered() && !mLcevcConfig.FREE_RUN_MODE) {
                long delayUs = (candidateTimeNs - nowNs) / 1000;
                renderTimeNs = candidateTimeNs;
                // A delay that truncates to 0 is bumped to 1, so a frame due right now does not
                // count as late; negative delays pass through and mark it late.
                renderDelayUs = delayUs == 0 ? 1 : delayUs;

                // The decode delay is a scaled down render delay (0.9 by default).
                double scale = mLcevcConfig.MAX_DECODE_TIME_SCALE;
                // A configured scale of 0 falls back to 0.9. For example, a 20,000 us render delay
                // gives an 18,000 us decode budget, and -5,000 us gives -4,500 us, which
                // decodeIsLate treats as late.
                if (scale == 0) // constant default
                    scale = 0.9;
                decodeDelayUs = (long) (renderDelayUs * scale);
            } else {
                renderTimeNs = nowNs;
                renderDelayUs = 1L;
                decodeDelayUs = 1L;
            }
        }

        public void update(RenderParams renderParams, boolean applyFixedFrameRate, String from) {

            long candidateTimeNs = getReleaseTimeNs(renderParams);      // get release time in ns

            if (applyFixedFrameRate) {
                try {
                    // Any exception from the release helper is rethrown unchecked and propagates
                    // to the frame path.
                    candidateTimeNs = frameReleaseHelper.adjustReleaseTime(candidateTimeNs);
                } catch (Exception e) {
                    throw new RuntimeException("Exception ", e);
                }
            }

            setDelayTimes(candidateTimeNs);
        }

        public long maxDecodeTimeUs() {

            // A configured scale of 0 returns 0. Otherwise the budget is at least 1 us, even when
            // the decode delay is already negative.
            long maxDecodeUs = (mLcevcConfig.MAX_DECODE_TIME_SCALE == 0) ? 0
                : ( decodeDelayUs <= 0 ? 1 : decodeDelayUs );

            return maxDecodeUs;
        }

        public long getDecodeDelayUs() {
            return decodeDelayUs;
        }

        public long getRenderDelayUs() {
            return renderDelayUs;
        }

        public long getRenderTimeUs() {
            return getRenderTimeUs(0L);
        }

        public long getRenderTimeUs(long ref) {
            // Returns the render time relative to ref in microseconds; with ref 0 it is the
            // absolute elapsed-realtime value.
            return (renderTimeNs - ref) / 1000;
        }

        public long getRenderTimeNs() { return renderTimeNs; }

        public boolean decodeIsLate() {

            // Lateness is ignored while a debugger is attached, so stepping through code does not
            // cause drops.
            return decodeDelayUs <= 0 && !Debug.isDebuggerConnected(); // can be late in debug mode without dropping
        }

        public boolean renderIsLate(long lastRenderTimeNs) {
            // Late means more than 1 ms before the previous scheduled render. Last at
            // 5,000,000,000 ns and this at 4,998,500,000 ns is 1.5 ms earlier, so the frame is
            // late.
            return renderTimeNs < lastRenderTimeNs - 1000000L; // 1ms resolution
        }

        public boolean goodToUse(long lastRenderTimeNs) {
            return !decodeIsLate() && !renderIsLate(lastRenderTimeNs);
        }
    }



    /**
     * The workaround is decided by substring match on a system property; it is re-read on every
     * call.
     */
    private static boolean deviceNeedsCodecLevelWorkaround()
    {
        String deviceOS = LcevcMediaCodecVideoRenderer.getSystemProperty("ro.hardware.alter");
        if (deviceOS.indexOf("Kirin") >= 0)       // Huawei
            return true;
        else
            return false;
    }

    private static boolean deviceNeedsLcevcStrippingWorkaround(String deviceOS)
    {
        // Substring match against the property value chosen in initialise; any of the four
        // fragments enables stripping.
        return deviceOS.contains("hi36")
            || deviceOS.contains("hi62")
            || deviceOS.contains("mt6873")
            || deviceOS.contains("mt6893");
    }

    private static int getHigher(int a, int b) {
        return (a > b) ? a : b;
    }

    private boolean isBufferLate(long earlyUs) {
        // Example: if BUFFER_LATE_US were 20,000, a buffer only 10,000 us early would count as
        // late. Free-run mode never counts a buffer as late.
        return !mLcevcConfig.FREE_RUN_MODE && (earlyUs < mLcevcConfig.BUFFER_LATE_US);
    }

    private boolean isBufferVeryLate(long earlyUs) {
        return !mLcevcConfig.FREE_RUN_MODE && (earlyUs < -500000);
    }


    private void doInputChanged(String from) {
        mLastInputCc = mInputCc;
        // Example: starting from 0, the first change gives CC 1. If inputCcLimit() returned L, CC
        // L-1 would wrap back to 0.
        mInputCc = (mLastInputCc + 1) % LcevcTimeHandle.inputCcLimit();
        Log.d(TAG, "doInputChanged " + from + ": CHANGED: CC=" + mInputCc + " (" + mLastInputCc + ")");
        mInputChanged = true;
    }

    // Renderer

    @Override
    public void resizeOutput(int width, int height) {
        // Records the size the output was resized to; maybeOutputSizeChanged compares later
        // decoded sizes against it.
        mOutputWidth = width;
        mOutputHeight = height;
    }

    @Override
    public void maybeOutputSizeChanged(int cc, long timeUs, RenderParams renderParams) {

        LcevcNativeAdapter.ImageDesc desc = renderParams.decodeImage.getImageDesc();

        // A zero-sized description means the decoded image has no size yet, so nothing is updated
        // or reported.
        if (desc.width != 0 && desc.height != 0) {

            renderParams.maybeSetOutputFormat(cc, timeUs, desc);

            // check to see if we need to inform the renderer of the dimensions through a resize
            // call (handled initially based on mOutputWidth == desc.width && mOutputHeight == desc.height)

            if (renderParams.baseChanged || desc.width != mOutputWidth || desc.height != mOutputHeight) {

                final MediaFormat format = MediaFormatUtil.createMediaFormatFromFormat(renderParams.outputFormat);

                // notify the app of the resize
                notifyListeners(new NotifyListenerInterface() {
                    public void notify(LcevcDecoderEventListener listener) {
                        listener.onRenderResize(format, renderParams);
                    }
                });
            }
        }
    }

    private MediaFormat getCurrentMediaFormat(Format format) {
        return format != null ? MediaFormat.createVideoFormat("", format.width, format.height) : null;
    }

    private void maybeNotifyEnhancementStateChanged(DecodeInformation decodeInformation) {

        com.briroren.android.exoplayer2.video.VideoListener.VideoEnhancementState state;

        // Enhanced takes priority over available: enhanced gives Active, available but not
        // enhanced gives Disabled, and neither gives Unavailable.
        if (decodeInformation.lcevc_enhanced)
            state = VideoListener.VideoEnhancementState.Active;
        else if (decodeInformation.lcevc_available)
            state = VideoListener.VideoEnhancementState.Disabled;
        else
            state = VideoListener.VideoEnhancementState.Unavailable;

        if (state != mLcevcState) {

            Log.d(TAG, ">>>>>> maybeNotifyEnhancementStateChanged from " + mLcevcState + " to " + state);
            notifyLcevcState(state);
        }
    }

    private void notifyLcevcState(VideoListener.VideoEnhancementState state) {
        try {
            // mLcevcState is updated only after every listener returns. If one throws, the state
            // stays old and the exception is rethrown unchecked.
            notifyListeners(new NotifyListenerInterface() {
                public void notify(LcevcDecoderEventListener listener) {
                    listener.onEnhancementStateChanged(state);
                }
            });

            mLcevcState = state;
            Log.d(TAG, ">>>>>> notifyLcevcState: set mLcevcState=" + mLcevcState);

        } catch (Exception e) {
            throw new RuntimeException("Exception ", e);
        }

    }

    @Override
    public boolean isFirstFrameRendered() {
        return mFirstEnhancedFrameState == RenderParams.STATE_RENDERED;
    }

    /** Callback from decoder (jni call back), no interface to jni so no new signature. */
    public void onDecodeCompleted (final long instance, int res, int cc, long timeUs, final DecodeInformation info) {

        // Native callback. Each result is processed first; rendering is scheduled only once enough
        // frames are pre-rolled and the renderer is not paused after its first scheduled frame.
        processDecodedOutput(res, cc, timeUs, info);

        if (!isPreRolling(cc, timeUs) && !isPaused()) {
            scheduleDecodedFramesRender();
        }
    }

    private void processDecodedOutput(int res, int cc, long timeUs, DecodeInformation info) {

        // The handle is rebuilt from the cc and timeUs the native side reports, which must match
        // the key used in processOutputBuffer.
        Long timeHandle = LcevcTimeHandle.getTimeHandle(cc, timeUs);

        RenderParams renderParams = mProcessingTexturesMap.get(timeHandle);

        // A skip-requested result returns before the pending count is touched; the skip paths do
        // their own accounting.
        if (checkRequestedSkip(renderParams, info)) return;

        int decodeCount = mPendingDecodesCount.decrementAndGet();

        if (decodeCount < 0) {
            Log.e(TAG, "bad decodeCount " + decodeCount + " this should never happen");
        }

        // A missing entry, for example one already recycled by a position reset, still released
        // its pending slot above.
        if (renderParams == null) {
            Log.e(TAG, "processDecodedOutput map: could not find CC=" + cc + " timeUs=" + timeUs + " size=" + mProcessingTexturesMap.size());
            return;
        }

        completeFrame(renderParams);

        // Result -5 means the decode was flushed. The entry is left in the map and not recycled
        // here, while any other failure drops and recycles the frame.
        if (res != 0) {
           if (res == -5 /*LCEVC_DecodeRes_FailedFlush*/) {
               Log.d(TAG, "(" + renderParams.decodeImage.toString() + ") CC=" + cc + " timeUs=" + timeUs + " decode flushed");
           } else {
               Log.e(TAG, "(" + renderParams.decodeImage.toString() + ") CC=" + cc + " timeUs=" + timeUs + " decode failed " + res + ", drop frame");
               recycleTexture(renderParams, true, "processDecodedOutput: failed");
           }
        } else {

            maybeNotifyEnhancementStateChanged(info);
            renderParams.state = RenderParams.STATE_DECODED;
            renderParams.handleEnhancedSizeChange(cc, timeUs, info);

            // The first successful decode moves the first-frame state to DECODED, which starts
            // pre-roll in isPreRolling.
            setFirstEnhancedFrameStateIfHigher(RenderParams.STATE_DECODED);

            updateDecodeStats(renderParams.decodeStartTime);
        }
    }

    private boolean isPaused() {
        // Paused means at least one frame has been scheduled and the renderer is not started
        // (state 2). Before anything is scheduled, decodes may still schedule the first frame.
        return mFirstEnhancedFrameState >= RenderParams.STATE_SCHEDULED && mRendererState != 2;
    }

    private boolean checkRequestedSkip(RenderParams renderParams, DecodeInformation info) {

        // Skip-requested frames are recycled without counting as drops. A frame already gone from
        // the map is ignored.
        if (info.skip_requested) {
            if (renderParams != null) {
                recycleTexture(renderParams, false, "onDecodeComplete:Skip");
            }
            return true;
        } else
            return false;
    }

    private boolean isPreRolling(int cc, long timeUs) {

        /** Helper for realtime scheduling. */
        if (mFirstEnhancedFrameState == RenderParams.STATE_DECODED) {        // we waiting for the first decodes, then we will begin to render
            int decoded = 0;

            for (Map.Entry<Long, RenderParams> entry : mProcessingTexturesMap.entrySet()) {
                decoded += (entry.getValue().state == RenderParams.STATE_DECODED) ? 1 : 0;
            }

            if (decoded < (mLcevcConfig.DECODE_QUEUE_SIZE / 2 )) {
                Log.d(TAG, "Pre-roll CC=" + cc + " timeUs=" + timeUs + " numDecoded = " + decoded);
                return true;
            }
        }

        return false;
    }

    /**
     * Walks the map in ascending time-handle order, scheduling every DECODED entry that passes the
     * lateness checks. Any exception is rethrown unchecked.
     */
    private void scheduleDecodedFramesRender() {

        try {
            RenderParams renderParams;

            for (Map.Entry<Long, RenderParams> entry : mProcessingTexturesMap.entrySet()) {
                renderParams = entry.getValue();
                if (renderParams.state == RenderParams.STATE_DECODED) {

                    // Passing true applies the frame-release helper's adjustment to the release
                    // time, which only happens at render scheduling.
                    RenderTimeCheck frameChecker = renderParams.frameCheck(true, "AboutToRender");
                    renderParams.renderStartTime = SystemClock.elapsedRealtime();

                    int decodedCc = LcevcTimeHandle.getCc(renderParams.bufferPresentationTimeHandleUs);
                    long decodedTimeUs = LcevcTimeHandle.getTimeUs(renderParams.bufferPresentationTimeHandleUs);

                    if (checkAndHandleRenderLate(renderParams, frameChecker, decodedCc, decodedTimeUs)) continue;

                    renderFrame(renderParams, frameChecker, decodedCc, decodedTimeUs);

                    // Until the first frame has been rendered, only one frame is scheduled per
                    // call, so that frame's completion establishes timing before the rest follow.
                    if (!isFirstFrameRendered()) {  // only schedule one frame until the first frame has been rendered
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Exception ", e);
        }
    }

    private void renderFrame(RenderParams renderParams, RenderTimeCheck frameChecker, int decodedCc, long decodedTimeUs) {

        // These markers become the baseline for the next frame's renderIsLate and sinceLast
        // checks.
        mLastScheduledRenderTimeNs = frameChecker.getRenderTimeNs();
        mLastRenderTimeHandle = renderParams.bufferPresentationTimeHandleUs;
        mLastRenderStartTime = renderParams.renderStartTime;

        long sfDelayUs = frameChecker.getRenderDelayUs();

        // The native render is given the delay in microseconds until the release time. Completion
        // comes back in onRenderCompleted.
        lcevcRender(mLcevcDecoderInstance, decodedCc, decodedTimeUs, renderParams.decodeImage.getHandle(), renderParams.displayParams, sfDelayUs);
        renderParams.state = RenderParams.STATE_SCHEDULED;

        setFirstEnhancedFrameStateIfHigher(RenderParams.STATE_SCHEDULED);
    }

    private boolean checkAndHandleRenderLate(RenderParams renderParams, RenderTimeCheck frameChecker, int decodedCc, long decodedTimeUs) {
        // A frame more than 1 ms earlier than the last scheduled one is dropped only when both
        // share a CC. After a CC change the timeline restarts, so earlier times are allowed.
        if (frameChecker.renderIsLate(mLastScheduledRenderTimeNs)) {
            int lastRenderCc = LcevcTimeHandle.getCc(mLastRenderTimeHandle);
            if (lastRenderCc == decodedCc) { // CC matches so this should never happen
                Log.e(TAG, "(" + renderParams.decodeImage.toString() + ") CC=" + decodedCc + " timeUs=" + decodedTimeUs + " negative renderTimeNs delta " + frameChecker.getRenderTimeUs(mLastScheduledRenderTimeNs) + " CC=" + lastRenderCc + " timeUs=" + LcevcTimeHandle.getTimeUs(mLastRenderTimeHandle) + ", drop frame");
                recycleTexture(renderParams, true, "onDecodeCompleted:renderIsLate");
                return true;
            }
        }

        // After the first render, a late decode is dropped only if the previous render started
        // recently. With SHOULD_ATTEMPT_RENDER_TIME_MS at 100, a gap of 40 ms drops the frame,
        // while 150 ms renders it anyway.
        if (frameChecker.decodeIsLate() && isFirstFrameRendered()) {
            long sinceLast = renderParams.renderStartTime - mLastRenderStartTime;
            Log.w(TAG, "(" + renderParams.decodeImage.toString() + ") CC=" + decodedCc + " timeUs=" + decodedTimeUs + " sinceLast " + sinceLast + " renderTimeNs delta " + frameChecker.getRenderTimeUs(mLastScheduledRenderTimeNs) + " last CC=" + LcevcTimeHandle.getCc(mLastRenderTimeHandle)
                    + " timeUs=" + LcevcTimeHandle.getTimeUs(mLastRenderTimeHandle) + " negative delayUs=" + frameChecker.getRenderDelayUs() + ", would drop frame");

            // only drop if the last frame was started less than SHOULD_ATTEMPT_RENDER_TIME_MS ago, otherwise try to render
            if (sinceLast < mLcevcConfig.SHOULD_ATTEMPT_RENDER_TIME_MS) {
                recycleTexture(renderParams, true, "onDecodeCompleted:frameIsLate");
                return true;
            }
        }
        return false;
    }

    /**
     * Callback from renderer at the end of frame rendering.
     */
    public void onRenderCompleted(long instance, int renderResult, int cc, long timeUs, long decodeImageHandle, long renderCompletedTimeUs) {

        // Native render callback. The handle is rebuilt from cc and timeUs to find the entry;
        // flushed results (-5) for missing entries are ignored silently.
        final Long timeHandle = LcevcTimeHandle.getTimeHandle(cc, timeUs);
        RenderParams renderParams = mProcessingTexturesMap.get(timeHandle);

        if (renderParams == null) {
            // Rendered frame can be missing in the map, e.g. after it was dropped or flushed.
            if (renderResult != -5 /* LCEVC_RenderRes_FailedFlush*/ ) {
                Log.d(TAG, "onRenderCompleted: Rendered image " + decodeImageHandle + " CC=" + cc + " timeUs=" + timeUs + " was not found in the map");
            }
            return;
        }

        // The output format is refreshed before listeners are told, so onFrameRendered receives
        // the enhanced size of this frame.
        renderParams.maybeSetOutputFormat(cc, timeUs);

        notifyListeners(new NotifyListenerInterface() {
            public void notify(LcevcDecoderEventListener listener) {
                listener.onFrameRendered(renderParams.presentationTimeUs, SystemClock.elapsedRealtimeNanos(), renderParams.outputFormat);
            }
        });

        // Runs while this entry is still in the map, so firstKey is defined. At most one earlier
        // entry is recycled per call.
        checkDisplayOrderInversion(timeHandle,decodeImageHandle);
        notifyListeners(new NotifyListenerInterface() {
            public void notify(LcevcDecoderEventListener listener) {
                listener.onMaybeFirstBaseDecodedFrame();
            }
        });

        updateRenderStats(renderParams.codecStartTime);

        // Recycled after listeners have used its outputFormat; in renderer state 1 it becomes
        // mLastTexture instead.
        recycleTexture(renderParams, false, "onRenderCompleted:finished");

        notifyListeners(new NotifyListenerInterface() {
            public void notify(LcevcDecoderEventListener listener) {
                listener.onRenderCompleted((SystemClock.elapsedRealtime() * 1000L));
            }
        });

        // Marks the first enhanced frame as rendered. This switches setDelayTimes to real
        // scheduling and relaxes the one-frame limit in scheduleDecodedFramesRender.
        setFirstEnhancedFrameStateIfHigher(RenderParams.STATE_RENDERED);
    }

    private void updateRenderStats(long codecStartTime) {

        // Measures from codec start to render completion in milliseconds.
        long totalTime = SystemClock.elapsedRealtime() - codecStartTime;

        ++mStatsTotalCount;
        mStatsTotalElapsed += totalTime;
    }

    private void updateDecodeStats(long codecStartTime) {

        // Measures from the given start time to now, in milliseconds; processDecodedOutput passes
        // the decode start time.
        long decodeTime = SystemClock.elapsedRealtime() - codecStartTime;

        ++mStatsDecodeCount;
        mStatsDecodeElapsed += decodeTime;
    }

    private void checkDisplayOrderInversion(Long timeHandle, long decodeImageHandle) {
        // This can be checked when frames are not being dropped on the native side and should never happen
        if (!timeHandle.equals(mProcessingTexturesMap.firstKey())) {
            RenderParams earlierRenderParams = mProcessingTexturesMap.firstEntry().getValue();
            Log.e(TAG, "Rendered image " + decodeImageHandle + " @" + timeHandle + " was not the earliest, found " + earlierRenderParams.decodeImage.toString() + " @" + mProcessingTexturesMap.firstKey());
            recycleTexture(earlierRenderParams, false, "onRenderCompleted:not the earliest");
        }
    }

    private void setFirstEnhancedFrameStateIfHigher(int state) {
        // Keeps the maximum, so later lower states such as another DECODED never move it back;
        // only onDisabled and onPositionResetEnd lower it.
        mFirstEnhancedFrameState = getHigher(state, mFirstEnhancedFrameState);
    }

    /**
     * Native resize callback. A nonzero result or a missing entry is only logged; otherwise
     * maybeOutputSizeChanged rebuilds the output format and notifies listeners.
     */
    public void onRenderResize (long instance, int renderResult, int cc, long timeUs, long decodeImageHandle, long renderCompletedTimeUs) {

        if (renderResult != 0) {
            Log.e(TAG, "CC=" + cc + " timeUs=" + timeUs + " onRenderResize error " + renderResult);
            return;
        }

        final Long timeHandle = LcevcTimeHandle.getTimeHandle(cc, timeUs);

        RenderParams renderParams = mProcessingTexturesMap.get(timeHandle);

        if (renderParams == null) {
            Log.d(TAG, "onRenderResize: rendered image " + decodeImageHandle + " CC=" + cc + " timeUs=" + timeUs + " was not found in the map");
            return;
        }

        LcevcNativeAdapter.ImageDesc desc = renderParams.decodeImage.getImageDesc();
        Log.d(TAG, ">>>>>> onRenderResize: CHANGED CC=" + cc + " timeUs=" + timeUs + " " + desc.width + "x" + desc.height + " (" + renderParams.baseCropSize[0] + "x" + renderParams.baseCropSize[1] + ") par=" + desc.pixelAspectRatio );

        maybeOutputSizeChanged(cc, timeUs, renderParams);
    }

}
