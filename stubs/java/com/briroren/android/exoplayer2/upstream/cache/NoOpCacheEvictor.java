// Stand-in for the player fork's NoOpCacheEvictor.
package com.briroren.android.exoplayer2.upstream.cache;

/** An evictor that evicts nothing. */
public final class NoOpCacheEvictor implements CacheEvictor {}
