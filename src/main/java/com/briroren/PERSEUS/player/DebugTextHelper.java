/*
 * Shows the playing video's resolution, bitrate and codec as text that refreshes itself, in a
 * TextView or in the log when no view is given. start() registers for player and video events and
 * sends the first refresh; state changes, position discontinuities and each handler tick all go
 * through updateAndPost, which rebuilds the text and posts the next tick one second later.
 * Resolution text is cached from video size events. For VOD, the bitrate is snapped to the nearest
 * entry of the supplied quality list. When power stats are enabled, every refresh adds battery
 * current and voltage over the elapsed time, and stop() logs the averages.
 */
package com.briroren.PERSEUS.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.Player;
import com.briroren.android.exoplayer2.SimpleExoPlayer;
import com.briroren.android.exoplayer2.decoder.DecoderCounters;
import com.briroren.android.exoplayer2.util.Assertions;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.util.Util;
import com.briroren.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.Locale;

/** Helper for showing player debugging information. */
public class DebugTextHelper implements Player.EventListener, VideoListener, Runnable {

    private static final String TAG = "DTVHelper";
    /**
     * Delay between self-posted refreshes; any refresh caused by an event also pushes the next
     * tick back by this much.
     */
    private static final int REFRESH_INTERVAL_MS = 1000;
    private static final int REFRESH_FINER_INTERVAL_MS = 100;

    private final SimpleExoPlayer player;
    private final TextView textView;
    private final Handler handler;
    private boolean showPowerstats;
    /**
     * Chooses how bitrate is shown: "LIVE", "VOD" and one other value are compared
     * case-insensitively in getVideoBitrate.
     */
    private String parent;
    /**
     * Candidate bitrates in the same unit as Format.bitrate, since both sides are divided by 1024
     * before they are compared.
     */
    private ArrayList<Double> moviesQualitiesArrayList;
    private BatteryManager batteryManager;
    /**
     * Sticky battery broadcast captured once at construction; every refresh reads the voltage from
     * this same Intent.
     */
    private Intent intent;
    private boolean started;
    /**
     * Running sums of current times seconds and current times volts times seconds since start();
     * start() resets both.
     */
    private double accumulatedMillicoulombs;
    private double accumulatedMillijoules;
    private long startedTimeNs;
    /**
     * Time of the last refresh; it stays fixed while playback is not running, so power intervals
     * measured from it are then zero.
     */
    private long lastUpdatedTimeNs;
    /**
     * Placeholder shown until the first size event arrives.
     */
    private String resolutionNext = "Resolution :"+"0x0";
    /**
     * When true, the codec name is prefixed with "LCEVC".
     */
    private  boolean enhancementMode = false;


    public DebugTextHelper(SimpleExoPlayer player, TextView textView, String parent, ArrayList<Double> movieQualitiesArrayList) {
        this(player, textView, parent, movieQualitiesArrayList, false);
    }

    public DebugTextHelper(SimpleExoPlayer player, TextView textView, String parent, ArrayList<Double> movieQualitiesArrayList, boolean showPowerstats) {
        this(player, textView, textView.getContext(), parent, movieQualitiesArrayList, showPowerstats);
    }

    public DebugTextHelper(SimpleExoPlayer player, Context context, String parent, ArrayList<Double> movieQualitiesArrayList) {
        this(player, context, parent, movieQualitiesArrayList, false);
    }

    public DebugTextHelper(SimpleExoPlayer player, Context context, String parent,ArrayList<Double> movieQualitiesArrayList, boolean showPowerstats) {
        this(player, null, context, parent, movieQualitiesArrayList, showPowerstats);
    }


    /**
     * The player must use the main looper because the handler posts to the main looper and the
     * listener callbacks share its fields. A null textView sends the text to the log instead.
     */
    public DebugTextHelper(SimpleExoPlayer player, TextView textView, Context context, String parent, ArrayList<Double> movieQualitiesArrayList, boolean showPowerstats) {
        Assertions.checkArgument(player.getApplicationLooper() == Looper.getMainLooper());
        this.player = player;
        this.textView = textView;
        this.moviesQualitiesArrayList = movieQualitiesArrayList;
        this.parent = parent;
        handler = new Handler(Looper.getMainLooper());

        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the current sticky battery Intent; no receiver
        // is left registered.
        intent = context.registerReceiver(null, intentFilter);

        this.showPowerstats = showPowerstats;
    }

    /**
     * Starts periodic updates.
     * * <p>Must be called from the application's main thread.
     */
    public final void start() {
        // A repeated start() is ignored, so listeners are never added twice.
        if (started) {
            return;
        }
        log("start()");
        started = true;
        accumulatedMillicoulombs = 0;
        accumulatedMillijoules = 0;
        startedTimeNs = SystemClock.elapsedRealtimeNanos();
        // Equal start and last-update times make the first power interval zero.
        lastUpdatedTimeNs = startedTimeNs;
        player.addListener(this);
        player.addVideoListener(this);
        // The first refresh also posts the repeating tick.
        updateAndPost();
    }

    /**
     * Stops periodic updates.
     * * <p>Must be called from the application's main thread.
     */
    public final void stop() {
        // stop() before start() does nothing.
        if (started) {
            log("stop()");
            long timeNs = SystemClock.elapsedRealtimeNanos();
            // Called for its side effect of updating the accumulated totals.
            getPowerConsumptionString(timeNs);
            double elapsedSeconds = (timeNs - startedTimeNs) / 1000000000.0;
            double averageMilliamps = accumulatedMillicoulombs / elapsedSeconds;
            Log.i("BatteryManager", "averageMilliamps = " + averageMilliamps);
            double averageMilliwatts = accumulatedMillijoules / elapsedSeconds;
            Log.i("BatteryManager", "averageMilliwatts = " + averageMilliwatts);
            // Average voltage is derived from power over current: 2000 mW at 500 mA gives 1000 *
            // 2000 / 500 = 4000 mV.
            double averageMillivolts = 1000.0 * averageMilliwatts / averageMilliamps;
            Log.i("BatteryManager", "averageMillivolts = " + averageMillivolts);
            started = false;
            // Listeners and the pending tick are both removed, so nothing refreshes after stop().
            player.removeListener(this);
            player.removeVideoListener(this);
            handler.removeCallbacks(this);
        }
    }

    // Player . EventListener
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Each state change refreshes at once, so the text does not wait for the next tick.
        log("onPlayerStateChanged() playbackState = " + playbackState);
        updateAndPost();
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        log("onPositionDiscontinuity()");
        updateAndPost();
    }

    // Runnable implementation.
    @Override
    public final void run() {
        // Handler tick; updateAndPost reposts this same Runnable.
        updateAndPost();
    }

    // Protected methods.
    protected final void updateAndPost() {
        // Time advances only while started, playWhenReady and READY. Otherwise the last timestamp
        // is reused, so the power interval for that refresh is zero.
        long timeNs =
                (started && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY)
                        ? SystemClock.elapsedRealtimeNanos()
                        : lastUpdatedTimeNs;
        String debugtxt = getDebugString(timeNs);
        if(textView != null) {
            textView.setText(debugtxt);
        }else{
            log(debugtxt);
        }
        lastUpdatedTimeNs = timeNs;
        // Removing before posting keeps at most one pending tick, however many events trigger a
        // refresh.
        handler.removeCallbacks(this);
        handler.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    /**
     * The power string is discarded here; the call only updates the accumulators, and the
     * displayed text is the video string alone.
     */
    protected String getDebugString(long timeNs) {
            if (showPowerstats) {
                getPowerConsumptionString(timeNs);
            }
            return getVideoString();
    }

    /**
     * Produces text such as "playWhenReady:true playbackState:ready window:0".
     */
    protected String getPlayerStateString() {
        int playbackState = player.getPlaybackState();
        String text = "playWhenReady:"
                + player.getPlayWhenReady()
                + " playbackState:";
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                text += "buffering";
                break;
            case Player.STATE_ENDED:
                text += "ended";
                break;
            case Player.STATE_IDLE:
                text += "idle";
                break;
            case Player.STATE_READY:
                text += "ready";
                break;
            default:
                text += "unknown";
                break;
        }
        text += " window:" + player.getCurrentWindowIndex();
        return text;
    }

    /**
     * Below API 21 the current is 0, so both accumulators stay at zero. Each call adds current
     * times the seconds since the last refresh: 500 current at 4000 mV over 1 s adds 500 and 500 *
     * 4.0 = 2000.
     */
    private String getPowerConsumptionString(long timeNs) {
        // mA
        // mV
        long currentMa = Util.SDK_INT >= 21
                ? batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                : 0;
        // The voltage is -1 when the broadcast lacks the extra.
        int voltageMv = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

        double timediffSeconds = (timeNs - lastUpdatedTimeNs) / 1000000000.0;
        accumulatedMillicoulombs += currentMa * timediffSeconds;
        accumulatedMillijoules += (currentMa * (voltageMv / 1000.0)) * timediffSeconds;
        // Averages use the whole span since start(), not just the last interval.
        double totalSeconds = (timeNs - startedTimeNs) / 1000000000.0;
        double averageMilliamps = accumulatedMillicoulombs / totalSeconds;
        double averageMilliwatts = accumulatedMillijoules / totalSeconds;
        String powerConsumptionText = " mA:" + String.valueOf(currentMa) + " mV: " + voltageMv + " avgmA: " + (int)Math.round(averageMilliamps) + " avgmW: " + (int)Math.round(averageMilliwatts);
        return powerConsumptionText;
    }

    protected String getVideoString() {
        Format format = player.getVideoFormat();
        // With no video format the whole text is empty.
        if (format == null) {
            return "";
        }
        return resolutionNext+"\n"+
                getVideoBitrate(format)+"\n"+
                getVideoFormat();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The cached text appears at the next refresh, not immediately.
        resolutionNext = "Resolution :"+width+"x"+height;
    }

    private String getVideoFormat() {
        String formatt = "";
        Format format = player.getVideoFormat();
        if (format == null) {
            return formatt;
        }
        String s = format.sampleMimeType;
        // Takes the MIME subtype, so "video/avc" gives "avc" and then "H.264". A string without a
        // slash is kept whole because indexOf returns -1.
        String testString= s.substring(s.indexOf("/")+1);
        String finalvideoformat= testString;
        if(testString.equalsIgnoreCase("avc")) {
            finalvideoformat = "H.264";
        }
        else if(testString.equalsIgnoreCase("hevc"))
        {
            finalvideoformat = "H.265";
        }
        else if(testString.contains("vp9"))
        {
            finalvideoformat = "VP9";
        }
        else if(testString.contains("av01")){
            finalvideoformat = "AV1";
        }
        String isAvc = enhancementMode ? "LCEVC "+ finalvideoformat: finalvideoformat;
        formatt ="Format : " +isAvc;
        return  formatt;
    }

    /**
     * The new mode shows at the next refresh.
     */
    public  void setVideoEnhancementMode(boolean enhancementMode){
       try {
           this.enhancementMode = enhancementMode;
       }catch (Exception e){
            e.printStackTrace();
       }
    }

    private String getVideoBitrate(Format format){
        String b = "";
        String theNumber="";
        if (format != null) {
            // Converts to kbits by integer division by 1024. A missing bitrate stays NO_VALUE, and
            // the checks below treat only values above -1 as known.
            int bitrate = format.bitrate == Format.NO_VALUE ? Format.NO_VALUE : format.bitrate / 1024;
            android.util.Log.e(TAG,"video bitrate list from vod " + moviesQualitiesArrayList);
            android.util.Log.e(TAG," player bitrate " + bitrate);
            // For VOD, the nearest list entry wins. With list [1048576, 2097152] and bitrate
            // 1900000, bitrate becomes 1855; the distances are 831 and 193, so index 1 and
            // "2048.0" are chosen. Ties keep the earlier entry because the comparison is strict.
            if(bitrate > -1 && moviesQualitiesArrayList != null && !moviesQualitiesArrayList.isEmpty() && parent.equalsIgnoreCase("VOD")) {
                // Pick the listed quality closest to the player's current bitrate.
                String defMY = String.valueOf(moviesQualitiesArrayList.get(0));
                double myD = Double.parseDouble(defMY) / 1024;
                double numberOne = Double.parseDouble(String.valueOf(bitrate));
                double finalOne = Math.abs(myD - numberOne);
                int index = 0;
                for (int i = 1; i < moviesQualitiesArrayList.size(); i++) {
                    double defY = Double.parseDouble(String.valueOf(moviesQualitiesArrayList.get(i)));
                    double myDataY = defY / 1024;
                    double finalY = Math.abs(myDataY - numberOne);
                    android.util.Log.e(TAG,"player bitrate cdistance " + finalY + " distance " + finalOne + " loop value " + defY/1000);
                    if (finalY < finalOne) {
                        finalOne = finalY;
                        index = i;
                    }
                }
                double defMYX = Double.parseDouble(String.valueOf(moviesQualitiesArrayList.get(index)));
                double finalNum = defMYX / 1024;
                theNumber = String.valueOf(finalNum);
                android.util.Log.e(TAG,"player bitrate theNumber " + theNumber);
            }
            android.util.Log.e(TAG,"video bitrate in on load complete :"+theNumber);

            // Live shows the player's own kbits and ignores any list match.
            if (parent.equalsIgnoreCase("LIVE") ) {
                if(bitrate > -1) {
                    b = "Total Bitrate : " + bitrate+" Kbits/sec \n (Including Audio and Overhead) ";
                }
            }  else if(parent.equalsIgnoreCase(" Launch_Player")){
                if(bitrate > -1) {
                    double numberOne = Double.parseDouble(String.valueOf(bitrate));
                    if (numberOne > 1024) {
                        String numberr = String.valueOf(numberOne / 1024);
                        // Only one digit after the point is kept, so 1536 kbits gives "1.5".
                        theNumber = numberr.substring(0, numberr.indexOf(".") + 2);
                        b = "Bitrate : " + theNumber + "Mbps";
                    } else if (numberOne <= 1024) {
                        // Up to 1024 kbits the value is cut at its decimal point, so 800.0 becomes
                        // "800".
                        int d = String.valueOf(numberOne).indexOf(".");
                        theNumber = String.valueOf(numberOne).substring(0, d);
                        b = "Bitrate : " + theNumber + "kbps";
                    }
                }
            }
            else if(!TextUtils.isEmpty(theNumber)) {
                double numberOne = Double.parseDouble(theNumber);
                android.util.Log.e(TAG,"bitrate inside "+numberOne);
                if (numberOne > 1024) {
                    String numberr = String.valueOf(numberOne / 1024);
                    theNumber = numberr.substring(0, numberr.indexOf(".") + 2);
                    b = "Bitrate : " + theNumber + "Mbps";
                } else {
                    int d = String.valueOf(numberOne).indexOf(".");
                    theNumber = String.valueOf(numberOne).substring(0, d);
                    b = "Bitrate : " + theNumber + "kbps";
                }
            }
        }
        return b;
    }

    /**
     * Shows audio MIME type, id, sample rate and channel count with decoder counters. Passing zero
     * time leaves out the fps field.
     */
    protected String getAudioString(long timeNs) {
        Format format = player.getAudioFormat();
        DecoderCounters decoderCounters = player.getAudioDecoderCounters();
        if (format == null || decoderCounters == null) {
            return "";
        }

        return
                "\n"
                        + format.sampleMimeType
                        + "(id:"
                        + format.id
                        + " hz:"
                        + format.sampleRate
                        + " ch:"
                        + format.channelCount
                        + getDecoderCountersBufferCountString(decoderCounters, 0)
                        + ")";
    }

    // Private methods.

    private static String getDecoderCountersBufferCountString(
            DecoderCounters counters, double timeSinceLastUpdate) {
        if (counters == null) {
            return "";
        }
        // Syncs the counters before they are read.
        counters.ensureUpdated();
        String renderFps = null;
        double fpsAccurate;
        // userCount stores the rendered count from the previous call. With 120 new frames over a
        // time of 2, the result is 120 * 100 / 2 = 6000, which is rounded and divided by 100 to
        // give 60.0. The first call, when userCount is 0, shows an empty fps and only sets the
        // baseline.
        if(timeSinceLastUpdate != 0){
            if(counters.userCount != 0) {
                double fps = (counters.renderedOutputBufferCount - counters.userCount ) * 100 / timeSinceLastUpdate;
                fpsAccurate = Math.round(fps) / 100.0;
                renderFps = String.valueOf(fpsAccurate);
            }
            else
                renderFps = "";
            counters.userCount = counters.renderedOutputBufferCount;
        }

        // A null fps (zero time) drops the field, while an empty one still prints " fps:".
        String fpsString = renderFps != null ? " fps:"+renderFps : "";
        return " sib:" + counters.skippedInputBufferCount
                + " sb:" + counters.skippedOutputBufferCount
                + " rb:" + counters.renderedOutputBufferCount
                + " db:" + counters.droppedBufferCount
                + " mcdb:" + counters.maxConsecutiveDroppedBufferCount
                + " dk:" + counters.droppedToKeyframeCount + fpsString;
    }

    private static String getPixelAspectRatioString(float pixelWidthHeightRatio) {
        // The ratio is shown only when known and not 1; 1.333 gives " par:1.33".
        return pixelWidthHeightRatio != Format.NO_VALUE && pixelWidthHeightRatio != 1
                ? " par:" + String.format(Locale.US, "%.02f", pixelWidthHeightRatio)
                : "";
    }


    private static void log(String message) {
        Log.i(TAG, message);
    }
}
