// Stand-in for the player fork's DatabaseProvider (a type only).
package com.briroren.android.exoplayer2.database;

/** Provides the database that the player's download and cache indexes are kept in. */
public interface DatabaseProvider {}
