// Stand-in for the player fork's MediaSourceFactory.
package com.briroren.android.exoplayer2.source;

import com.briroren.android.exoplayer2.MediaItem;

/** Creates the media sources that load media items. */
public interface MediaSourceFactory {

    MediaSource createMediaSource(MediaItem mediaItem);
}
