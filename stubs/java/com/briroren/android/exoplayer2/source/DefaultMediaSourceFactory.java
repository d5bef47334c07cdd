// Stand-in for the player fork's DefaultMediaSourceFactory (it holds nothing: the stand-in player loads no media).
package com.briroren.android.exoplayer2.source;

import com.briroren.android.exoplayer2.upstream.DataSource;

/** Creates media sources that load their data through a {@link DataSource.Factory}. */
public final class DefaultMediaSourceFactory implements MediaSourceFactory {

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {}
}
