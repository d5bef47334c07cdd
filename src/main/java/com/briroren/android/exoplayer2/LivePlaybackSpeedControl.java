package com.briroren.android.exoplayer2;

/** Provider for providing the live offset and tweak playback speed to keep the offset close to target. */
public interface LivePlaybackSpeedControl {

    /** Sets the live configuration currently used by the player. */
    void setLiveConfiguration(MediaItem.LiveConfiguration liveConfiguration);

    /**
     * Adjusts the playback speed to try and keep the live media item close to the target live offset.
     *
     * @param liveOffsetUs The live offset in microseconds.
     * @param bufferedDurationUs The duration currently buffered from the current playback position, in
     *     microseconds.
     * @return The factor by which the standard speed is adjusted.
     */
    float getAdjustedPlaybackSpeed(long liveOffsetUs, long bufferedDurationUs);

    /** Notifies the provider that a rebuffer occurred. */
    void notifyRebuffer();

    /** Returns the target live offset, in microseconds. */
    long getTargetLiveOffsetUs();

    /** Sets an override for the target live offset. */
    void setTargetLiveOffsetOverrideUs(long liveOffsetUs);

}
