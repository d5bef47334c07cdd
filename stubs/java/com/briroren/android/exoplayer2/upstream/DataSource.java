// Stand-in for the player fork's DataSource: opens a URI and reads its bytes.
package com.briroren.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** A source of media data. */
public interface DataSource {

    /** A factory of data sources. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the URI for reading; returns its length in bytes, or -1 if unknown. */
    long open(Uri uri) throws IOException;

    /** Reads up to length bytes into buffer; returns how many, or C.RESULT_END_OF_INPUT at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
