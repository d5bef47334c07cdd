// Stand-in for the player fork's DrmInitData, with the fork's needsLoweredSecurityLevel.
package com.briroren.android.exoplayer2.drm;

/** DRM initialization data of a stream. */
public final class DrmInitData {

    /** Set when the DRM session must ask for a lower (software) security level. */
    public boolean needsLoweredSecurityLevel;
}
