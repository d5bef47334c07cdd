// Stand-in for the player fork's DefaultDownloadIndex: an index the stand-in never fills.
package com.briroren.android.exoplayer2.offline;

import com.briroren.android.exoplayer2.database.DatabaseProvider;

/** The index of downloads, kept in a database. */
public final class DefaultDownloadIndex {

    public DefaultDownloadIndex(DatabaseProvider databaseProvider) {}
}
