// Stand-in for the player fork's ParserException: media that cannot be parsed.
package com.briroren.android.exoplayer2;

import java.io.IOException;

/** Thrown when an error occurs parsing media data. */
public class ParserException extends IOException {}
