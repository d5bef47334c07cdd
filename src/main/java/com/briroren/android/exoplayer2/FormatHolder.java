package com.briroren.android.exoplayer2;

import com.briroren.android.exoplayer2.drm.DrmSession;

/**
 * A holder for a {@link Format}.
 */
public final class FormatHolder {

    public Format format;

    public DrmSession drmSession;

    /**
     * Clears the holder.
     */
    public void clear() {
        // Resets both fields so neither a stale format nor a stale session remains.
        drmSession = null;
        format = null;
    }

}
