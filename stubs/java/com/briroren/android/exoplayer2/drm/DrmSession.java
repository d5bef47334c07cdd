// Stand-in for the player fork's DrmSession (a type only).
package com.briroren.android.exoplayer2.drm;

/** A DRM session. */
public interface DrmSession {}
