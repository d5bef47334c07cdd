// Stand-in for the player fork's Metadata (a type only).
package com.briroren.android.exoplayer2.metadata;

/** Metadata of a media stream. */
public final class Metadata {}
