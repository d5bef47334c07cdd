// Stand-in for the player fork's MediaSourceFactory (a type only: the stand-in loads no media).
package com.briroren.android.exoplayer2.source;

/** Creates the media sources that load media items. */
public interface MediaSourceFactory {}
