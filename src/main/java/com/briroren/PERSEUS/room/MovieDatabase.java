/*
 * Declares the Room database holding the movies and metadata tables at schema version 1, without
 * an exported schema. Access goes through getInstance, which builds it once on the application
 * context.
 */
package com.briroren.PERSEUS.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.briroren.PERSEUS.models.MetaData;
import com.briroren.PERSEUS.models.Movies;

/**
 * The app's database: fetched movies and the metadata paths to fetch. One instance per process.
 */
@Database(entities = {Movies.class, MetaData.class}, version = 1, exportSchema = false)
public abstract class MovieDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "movies_db";
    // volatile makes a fully built instance visible to every thread after the double-checked lock
    // below.
    private static volatile MovieDatabase instance;

    public abstract MovieDao movieDao();

    public abstract MetaDataDao metaDataDao();

    public static MovieDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MovieDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding an Activity. The
                    // database is built on the first call and shared afterwards.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MovieDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
