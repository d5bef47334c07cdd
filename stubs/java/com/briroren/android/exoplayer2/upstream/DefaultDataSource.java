// Stand-in for the player fork's DefaultDataSource: local files, and other URIs through a base source.
package com.briroren.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Reads a file URI (or one without a scheme) as a file, and any other URI through the base factory's source. */
public final class DefaultDataSource implements DataSource {

    private final DataSource.Factory baseDataSourceFactory;
    private DataSource dataSource;

    public DefaultDataSource(DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public long open(Uri uri) throws IOException {
        dataSource = uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileDataSource() : baseDataSourceFactory.createDataSource();
        return dataSource.open(uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return dataSource.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                dataSource = null;
            }
        }
    }
}
