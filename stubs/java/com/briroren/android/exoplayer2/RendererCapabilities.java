// Stand-in for the player fork's RendererCapabilities: format support values.
package com.briroren.android.exoplayer2;

/** Describes what a renderer supports. */
public interface RendererCapabilities {

    int FORMAT_HANDLED = 4;
    int FORMAT_UNSUPPORTED_SUBTYPE = 1;
    int FORMAT_UNSUPPORTED_TYPE = 0;

    /** Returns the capabilities for a format support value, with no adaptive or tunneling support. */
    static int create(int formatSupport) {
        return formatSupport;
    }

    String getName();

    /** Returns the capabilities of the renderer for the format (see {@link #create}). */
    int supportsFormat(Format format) throws ExoPlaybackException;
}
