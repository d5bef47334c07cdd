// Stand-in for the player fork's ExtractorOutput (a type only).
package com.briroren.android.exoplayer2.extractor;

/** Receives the tracks an extractor finds. */
public interface ExtractorOutput {}
