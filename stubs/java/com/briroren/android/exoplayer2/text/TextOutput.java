// Stand-in for the player fork's TextOutput (a type only: there is no text renderer).
package com.briroren.android.exoplayer2.text;

/** Receives text output. */
public interface TextOutput {}
