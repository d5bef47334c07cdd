// Stand-in for the player fork's MetadataOutput (a type only: there is no metadata renderer).
package com.briroren.android.exoplayer2.metadata;

/** Receives metadata output. */
public interface MetadataOutput {}
