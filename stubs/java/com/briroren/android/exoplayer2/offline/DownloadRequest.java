// Stand-in for the player fork's DownloadRequest: the app data of a download.
package com.briroren.android.exoplayer2.offline;

/** A request to download media. */
public final class DownloadRequest {

    /** Application data kept with the download. */
    public final byte[] data;

    public DownloadRequest(byte[] data) {
        this.data = data;
    }
}
