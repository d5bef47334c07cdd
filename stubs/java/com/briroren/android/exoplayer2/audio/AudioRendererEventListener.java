// Stand-in for the player fork's AudioRendererEventListener (a type only: there is no audio renderer).
package com.briroren.android.exoplayer2.audio;

/** Listener of audio renderer events. */
public interface AudioRendererEventListener {}
