// Stand-in for the player fork's DefaultMediaSourceFactory: every media item is an HLS stream.
package com.briroren.android.exoplayer2.source;

import com.briroren.android.exoplayer2.MediaItem;
import com.briroren.android.exoplayer2.source.hls.HlsMediaSource;
import com.briroren.android.exoplayer2.upstream.DataSource;

/** Creates media sources that load their data through a {@link DataSource.Factory}. */
public final class DefaultMediaSourceFactory implements MediaSourceFactory {

    private final DataSource.Factory dataSourceFactory;

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return new HlsMediaSource(dataSourceFactory, mediaItem.playbackProperties.uri);
    }
}
