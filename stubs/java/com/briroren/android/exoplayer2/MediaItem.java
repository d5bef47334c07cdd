// Stand-in for the player fork's MediaItem: a media URI.
package com.briroren.android.exoplayer2;

import android.net.Uri;

/** A piece of media to play. */
public final class MediaItem {

    /** Live playback configuration. */
    public static final class LiveConfiguration {}

    /** Where the media is loaded from. */
    public static final class PlaybackProperties {
        public final Uri uri;

        private PlaybackProperties(Uri uri) {
            this.uri = uri;
        }
    }

    public final PlaybackProperties playbackProperties;

    private MediaItem(PlaybackProperties playbackProperties) {
        this.playbackProperties = playbackProperties;
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(new PlaybackProperties(uri));
    }
}
