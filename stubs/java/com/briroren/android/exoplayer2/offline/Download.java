// Stand-in for the player fork's Download: a request and its state.
package com.briroren.android.exoplayer2.offline;

/** A download and its state. */
public final class Download {

    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;

    public final DownloadRequest request;
    public final int state;

    public Download(DownloadRequest request, int state) {
        this.request = request;
        this.state = state;
    }
}
