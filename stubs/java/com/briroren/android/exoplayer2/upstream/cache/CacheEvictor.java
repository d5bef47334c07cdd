// Stand-in for the player fork's CacheEvictor (a type only).
package com.briroren.android.exoplayer2.upstream.cache;

/** Decides what a cache evicts. */
public interface CacheEvictor {}
