/*
 * Implements MovieDatabase in Room's generated form. createOpenHelper creates both tables and the
 * Room master table when the database is created, and forwards the open, create and
 * destructive-migration events to any registered callbacks. The invalidation tracker is told about
 * both tables, which is what lets the DAOs' LiveData refresh. The DAOs are created lazily, once
 * per database, under double-checked locking on volatile fields.
 */
package com.briroren.PERSEUS.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of MovieDatabase, in the shape room-compiler generates; Room finds it by
 * name. The schema has no migrations, so its identity hash only has to stay the same.
 */
@SuppressWarnings("unchecked")
public final class MovieDatabase_Impl extends MovieDatabase {
  /**
   * Written into the Room master table at creation and compared when the database opens; changing
   * it makes Room treat the stored schema as a different one.
   */
  private static final String IDENTITY_HASH = "3c1f9b0d6a2e4f7b8c5d1e0a9f6b2c47";

  private volatile MovieDao _movieDao;

  private volatile MetaDataDao _metaDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 here is the schema version and must match the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // movieId is the primary key that REPLACE inserts match on. fetchingDone is the only NOT
        // NULL column besides the key, so every insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`movieId` TEXT NOT NULL, `movieName` TEXT, `synopsis` TEXT, `manifesrUrl` TEXT, `thumbnailImage` TEXT, `posterImage` TEXT, `thumbnailImagePpro` TEXT, `rating` TEXT, `duration` TEXT, `cast` TEXT, `chunkSize` TEXT, `packaging` TEXT, `isPremium` TEXT, `posterImagePpro` TEXT, `adURL` TEXT, `IsEnabled` TEXT, `Typeid` TEXT, `Weburl` TEXT, `Weburlposter` TEXT, `metadata` TEXT, `bitrate` TEXT, `isExternal` TEXT, `isLive` TEXT, `fetchingDone` INTEGER NOT NULL, `packagingArrayList` TEXT, `movieLanguages` TEXT, `movieImages` TEXT, `moviePProImages` TEXT, `IsP3` TEXT, `IsPrivate` TEXT, `JobID` TEXT, `Codec` TEXT, PRIMARY KEY(`movieId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`metaData` TEXT NOT NULL, PRIMARY KEY(`metaData`))");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Records the identity hash so later opens can check the schema.
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `metadata`");
        // Lets registered callbacks react when the tables are dropped for a destructive migration.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised on it and before
        // the callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Schema validation accepts any existing tables and never reports a mismatch.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names here are the ones the DAOs' createLiveData calls observe; a table missing
    // from this list would never trigger a refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies", "metadata");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `metadata`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so the WAL checkpoint writes the deletions into the main
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only the movie DAO declares required type converters; the metadata DAO needs none.
    _typeConvertersMap.put(MovieDao.class, MovieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetaDataDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MovieDao movieDao() {
    // The fast path reads the volatile field without locking; the synchronized block checks again,
    // so only one DAO is ever built.
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized (this) {
        if (_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public MetaDataDao metaDataDao() {
    if (_metaDataDao != null) {
      return _metaDataDao;
    } else {
      synchronized (this) {
        if (_metaDataDao == null) {
          _metaDataDao = new MetaDataDao_Impl(this);
        }
        return _metaDataDao;
      }
    }
  }
}
