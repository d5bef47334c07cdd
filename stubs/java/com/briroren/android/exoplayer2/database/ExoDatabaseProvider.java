// Stand-in for the player fork's ExoDatabaseProvider: nothing of the stand-in keeps an index in it.
package com.briroren.android.exoplayer2.database;

import android.content.Context;

/** The database of the player's indexes, in the application's databases folder. */
public final class ExoDatabaseProvider implements DatabaseProvider {

    public ExoDatabaseProvider(Context context) {}
}
