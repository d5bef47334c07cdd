// Stand-in for the player fork's Cache (a type only).
package com.briroren.android.exoplayer2.upstream.cache;

/** A cache of media data. */
public interface Cache {}
