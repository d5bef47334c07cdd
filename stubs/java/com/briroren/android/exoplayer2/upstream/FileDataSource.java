// Stand-in for the player fork's FileDataSource.
package com.briroren.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** A data source of a local file. */
public final class FileDataSource implements DataSource {

    /** A factory of file data sources. */
    public static final class Factory implements DataSource.Factory {
        @Override
        public FileDataSource createDataSource() {
            return new FileDataSource();
        }
    }

    private FileInputStream inputStream;

    @Override
    public long open(Uri uri) throws IOException {
        File file = new File(uri.getPath());
        // Failures surface here as plain IOExceptions, which ExoPlayer wraps in
        // FileDataSourceException.
        inputStream = new FileInputStream(file);
        return file.length();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inputStream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
    }
}
