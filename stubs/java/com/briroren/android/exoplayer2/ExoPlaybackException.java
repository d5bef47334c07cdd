// Stand-in for the player fork's ExoPlaybackException: a playback failure.
package com.briroren.android.exoplayer2;

/** Thrown when a non-recoverable playback failure occurs. */
public final class ExoPlaybackException extends Exception {}
