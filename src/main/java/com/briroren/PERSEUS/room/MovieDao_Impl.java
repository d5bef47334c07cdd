/*
 * Stores and loads Movies objects in the movies table of a Room database. The constructor builds
 * four adapters on the shared RoomDatabase, each pairing one SQL statement with a bind routine
 * that copies Movies getters into numbered placeholders. The write methods run one adapter inside
 * a transaction. The batch insert runs at once and replaces conflicting rows, while single insert,
 * delete and update are wrapped in RxJava Single objects that do nothing until subscribed.
 * getNotes returns LiveData that re-reads every row whenever the invalidation tracker reports a
 * change to movies, rebuilding each object through its setters. Four list fields pass through type
 * converters as strings in both directions.
 */
package com.briroren.PERSEUS.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.typeconverter.MovieImageTypeConverter;
import com.briroren.PERSEUS.typeconverter.MovieLanguageTypeConverter;
import com.briroren.PERSEUS.typeconverter.MoviePProImagesTypeConverter;
import com.briroren.PERSEUS.typeconverter.MoviePackagingTypeConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MovieDao over one RoomDatabase. All instance state is final and set in the
 * constructor, so a single instance can serve every call for the database's lifetime.
 */
@SuppressWarnings("unchecked")
public final class MovieDao_Impl implements MovieDao {
  /**
   * Shared by every method: each write opens and ends a transaction on it, and getNotes uses its
   * invalidation tracker to know when to re-query.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter, used only by insertNotes. A row that conflicts with an incoming one
   * is removed and the new row is written in its place.
   */
  private final EntityInsertionAdapter<Movies> __insertionAdapterOfMovies;

  /**
   * INSERT OR ABORT adapter, used only by insertNote. A conflict makes the insert throw instead of
   * overwriting.
   */
  private final EntityInsertionAdapter<Movies> __insertionAdapterOfMovies_1;

  /**
   * Deletes by movieId alone, so the other fields of the passed Movies play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Movies> __deletionAdapterOfMovies;

  /**
   * Rewrites every column of the row whose movieId matches the given object.
   */
  private final EntityDeletionOrUpdateAdapter<Movies> __updateAdapterOfMovies;

  /**
   * Binds all four adapters to the same database so their statements run on the connection and
   * transaction that the DAO methods open. Each adapter compiles its createQuery text when first
   * used and reuses that statement on later calls.
   */
  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovies = new EntityInsertionAdapter<Movies>(__db) {
      @Override
      public String createQuery() {
        // The 32 listed columns pair one-to-one with the 32 placeholders. bind below fills them by
        // position, so column N here receives bind index N. Adding, removing or reordering a
        // column means changing this list, the bind indices and the read code in getNotes
        // together.
        return "INSERT OR REPLACE INTO `movies` (`movieId`,`movieName`,`synopsis`,`manifesrUrl`,`thumbnailImage`,`posterImage`,`thumbnailImagePpro`,`rating`,`duration`,`cast`,`chunkSize`,`packaging`,`isPremium`,`posterImagePpro`,`adURL`,`IsEnabled`,`Typeid`,`Weburl`,`Weburlposter`,`metadata`,`bitrate`,`isExternal`,`isLive`,`fetchingDone`,`packagingArrayList`,`movieLanguages`,`movieImages`,`moviePProImages`,`IsP3`,`IsPrivate`,`JobID`,`Codec`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movies value) {
        // Every text column follows one rule: a null getter value is stored as SQL NULL, anything
        // else as text. Index 1 is movieId, matching the first column in the insert list.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
        if (value.getMovieName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieName());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSynopsis());
        }
        if (value.getManifesrUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManifesrUrl());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailImage());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPosterImage());
        }
        if (value.getThumbnailImagePpro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailImagePpro());
        }
        if (value.getRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRating());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getCast() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCast());
        }
        if (value.getChunkSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChunkSize());
        }
        if (value.getPackaging() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackaging());
        }
        if (value.getIsPremium() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIsPremium());
        }
        if (value.getPosterImagePpro() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPosterImagePpro());
        }
        if (value.getAdURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdURL());
        }
        if (value.getIsEnabled() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsEnabled());
        }
        if (value.getTypeid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTypeid());
        }
        if (value.getWeburl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeburl());
        }
        if (value.getWeburlposter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeburlposter());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMetadata());
        }
        if (value.getBitrate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBitrate());
        }
        if (value.getIsExternal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIsExternal());
        }
        if (value.getIsLive() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIsLive());
        }
        // Unlike the text columns, fetchingDone is bound as an integer with no null branch.
        // getNotes reads it back with getInt.
        stmt.bindLong(24, value.getFetchingDone());
        // The packaging list is stored as one string made by its converter. If the converter
        // returns null, the column gets SQL NULL, and on read that null is handed back to the
        // converter's reverse method.
        final String _tmp = MoviePackagingTypeConverter.someObjectListToString(value.getPackagingArrayList());
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        // Languages, images and PPro images (indices 26 to 28) use the same
        // convert-then-null-check steps, each with its own converter class.
        final String _tmp_1 = MovieLanguageTypeConverter.someObjectListToString(value.getMovieLanguages());
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_1);
        }
        final String _tmp_2 = MovieImageTypeConverter.someObjectListToString(value.getMovieImages());
        if (_tmp_2 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_2);
        }
        final String _tmp_3 = MoviePProImagesTypeConverter.someObjectListToString(value.getMoviePProImages());
        if (_tmp_3 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_3);
        }
        // Bind indices 29 to 32 follow the last four columns in the list, after the converted list
        // fields.
        if (value.getIsP3() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIsP3());
        }
        if (value.getIsPrivate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIsPrivate());
        }
        if (value.getJobID() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJobID());
        }
        if (value.getCodec() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCodec());
        }
      }
    };
    this.__insertionAdapterOfMovies_1 = new EntityInsertionAdapter<Movies>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the REPLACE adapter, but with OR ABORT. If the new row conflicts,
        // SQLite aborts the statement and the insert call throws, so the existing row is kept.
        return "INSERT OR ABORT INTO `movies` (`movieId`,`movieName`,`synopsis`,`manifesrUrl`,`thumbnailImage`,`posterImage`,`thumbnailImagePpro`,`rating`,`duration`,`cast`,`chunkSize`,`packaging`,`isPremium`,`posterImagePpro`,`adURL`,`IsEnabled`,`Typeid`,`Weburl`,`Weburlposter`,`metadata`,`bitrate`,`isExternal`,`isLive`,`fetchingDone`,`packagingArrayList`,`movieLanguages`,`movieImages`,`moviePProImages`,`IsP3`,`IsPrivate`,`JobID`,`Codec`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movies value) {
        // Binding must stay identical to the REPLACE adapter's routine, because both share the
        // same column list and placeholder order.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
        if (value.getMovieName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieName());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSynopsis());
        }
        if (value.getManifesrUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManifesrUrl());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailImage());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPosterImage());
        }
        if (value.getThumbnailImagePpro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailImagePpro());
        }
        if (value.getRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRating());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getCast() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCast());
        }
        if (value.getChunkSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChunkSize());
        }
        if (value.getPackaging() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackaging());
        }
        if (value.getIsPremium() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIsPremium());
        }
        if (value.getPosterImagePpro() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPosterImagePpro());
        }
        if (value.getAdURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdURL());
        }
        if (value.getIsEnabled() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsEnabled());
        }
        if (value.getTypeid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTypeid());
        }
        if (value.getWeburl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeburl());
        }
        if (value.getWeburlposter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeburlposter());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMetadata());
        }
        if (value.getBitrate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBitrate());
        }
        if (value.getIsExternal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIsExternal());
        }
        if (value.getIsLive() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIsLive());
        }
        // fetchingDone is again bound as an integer with no null branch, at the same position 24
        // as in the other insert.
        stmt.bindLong(24, value.getFetchingDone());
        final String _tmp = MoviePackagingTypeConverter.someObjectListToString(value.getPackagingArrayList());
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        final String _tmp_1 = MovieLanguageTypeConverter.someObjectListToString(value.getMovieLanguages());
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_1);
        }
        final String _tmp_2 = MovieImageTypeConverter.someObjectListToString(value.getMovieImages());
        if (_tmp_2 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_2);
        }
        final String _tmp_3 = MoviePProImagesTypeConverter.someObjectListToString(value.getMoviePProImages());
        if (_tmp_3 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_3);
        }
        if (value.getIsP3() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIsP3());
        }
        if (value.getIsPrivate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIsPrivate());
        }
        if (value.getJobID() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJobID());
        }
        if (value.getCodec() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCodec());
        }
      }
    };
    this.__deletionAdapterOfMovies = new EntityDeletionOrUpdateAdapter<Movies>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, the movieId. When no row has that id, nothing is deleted and handle
        // reports 0.
        return "DELETE FROM `movies` WHERE `movieId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movies value) {
        // A null movieId binds NULL. In SQL, movieId = NULL is never true, so such a delete
        // matches no row.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
      }
    };
    this.__updateAdapterOfMovies = new EntityDeletionOrUpdateAdapter<Movies>(__db) {
      @Override
      public String createQuery() {
        // 33 placeholders: 32 SET values in insert-column order, then the WHERE movieId. movieId
        // is set to the same value used to find the row, so its key stays the same. OR ABORT makes
        // a constraint clash throw instead of partly applying.
        return "UPDATE OR ABORT `movies` SET `movieId` = ?,`movieName` = ?,`synopsis` = ?,`manifesrUrl` = ?,`thumbnailImage` = ?,`posterImage` = ?,`thumbnailImagePpro` = ?,`rating` = ?,`duration` = ?,`cast` = ?,`chunkSize` = ?,`packaging` = ?,`isPremium` = ?,`posterImagePpro` = ?,`adURL` = ?,`IsEnabled` = ?,`Typeid` = ?,`Weburl` = ?,`Weburlposter` = ?,`metadata` = ?,`bitrate` = ?,`isExternal` = ?,`isLive` = ?,`fetchingDone` = ?,`packagingArrayList` = ?,`movieLanguages` = ?,`movieImages` = ?,`moviePProImages` = ?,`IsP3` = ?,`IsPrivate` = ?,`JobID` = ?,`Codec` = ? WHERE `movieId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movies value) {
        // Indices 1 to 32 bind exactly as the insert adapters do. Only the extra WHERE value at
        // index 33 differs.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
        if (value.getMovieName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieName());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSynopsis());
        }
        if (value.getManifesrUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManifesrUrl());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailImage());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPosterImage());
        }
        if (value.getThumbnailImagePpro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailImagePpro());
        }
        if (value.getRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRating());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getCast() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCast());
        }
        if (value.getChunkSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChunkSize());
        }
        if (value.getPackaging() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackaging());
        }
        if (value.getIsPremium() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIsPremium());
        }
        if (value.getPosterImagePpro() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPosterImagePpro());
        }
        if (value.getAdURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdURL());
        }
        if (value.getIsEnabled() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsEnabled());
        }
        if (value.getTypeid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTypeid());
        }
        if (value.getWeburl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeburl());
        }
        if (value.getWeburlposter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeburlposter());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMetadata());
        }
        if (value.getBitrate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBitrate());
        }
        if (value.getIsExternal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIsExternal());
        }
        if (value.getIsLive() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIsLive());
        }
        stmt.bindLong(24, value.getFetchingDone());
        final String _tmp = MoviePackagingTypeConverter.someObjectListToString(value.getPackagingArrayList());
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        final String _tmp_1 = MovieLanguageTypeConverter.someObjectListToString(value.getMovieLanguages());
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_1);
        }
        final String _tmp_2 = MovieImageTypeConverter.someObjectListToString(value.getMovieImages());
        if (_tmp_2 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_2);
        }
        final String _tmp_3 = MoviePProImagesTypeConverter.someObjectListToString(value.getMoviePProImages());
        if (_tmp_3 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_3);
        }
        if (value.getIsP3() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIsP3());
        }
        if (value.getIsPrivate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIsPrivate());
        }
        if (value.getJobID() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJobID());
        }
        if (value.getCodec() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCodec());
        }
        // Placeholder 33 is the WHERE key, taken from the same getter as index 1. The row updated
        // is the one whose stored movieId equals the object's current id. A null id binds NULL and
        // so matches no row.
        if (value.getMovieId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMovieId());
        }
      }
    };
  }

  /**
   * Inserts every given Movies in one transaction and returns their row ids in argument order,
   * e.g. three objects give a three-element array. If any insert throws, the success mark is never
   * set and endTransaction rolls back all of them. An empty call returns an empty array.
   */
  @Override
  public long[] insertNotes(Movies... notes) {
    // Room's check that this blocking call is not made from inside a suspending transaction,
    // before the blocking transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is bound through the REPLACE adapter's bind routine and executed in turn,
      // collecting the rowid SQLite reports for each.
      long[] _result = __insertionAdapterOfMovies.insertAndReturnIdsArray(notes);
      // Marked successful only after every insert has returned. endTransaction in the finally
      // block then commits, or rolls back when this line was skipped by an exception.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> insertNote(final Movies note) throws Exception {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the ABORT adapter, so an existing row with a conflicting key is left as it was
          // and the exception leaves through the Single as onError after the rollback in finally.
          long _result = __insertionAdapterOfMovies_1.insertAndReturnId(note);
          __db.setTransactionSuccessful();
          return Long.valueOf(_result);
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteNote(final Movies note) throws Exception {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the movieId, runs the DELETE and returns the count of rows it changed.
          int _total = __deletionAdapterOfMovies.handle(note) + 0;
          __db.setTransactionSuccessful();
          return Integer.valueOf(_total);
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateNote(final Movies note) throws Exception {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 33 values and returns how many rows the UPDATE changed. An abort from
          // a constraint clash is thrown here and rolled back in finally.
          int _total = __updateAdapterOfMovies.handle(note) + 0;
          __db.setTransactionSuccessful();
          return Integer.valueOf(_total);
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<List<Movies>> getNotes() {
    final String _sql = "SELECT * FROM movies";
    // No placeholders, so the query is acquired with an argument count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the movies table alone means writes through any of this DAO's adapters trigger a
    // re-query. false runs the callable without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"movies"}, false, new Callable<List<Movies>>() {
      @Override
      public List<Movies> call() throws Exception {
        // Runs the shared statement against the database, with no cancellation signal and no copy
        // of the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws when a named column is absent from the result, so the
          // table must hold every column read below.
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movieName");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfManifesrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifesrUrl");
          final int _cursorIndexOfThumbnailImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailImage");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
          final int _cursorIndexOfThumbnailImagePpro = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailImagePpro");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkSize");
          final int _cursorIndexOfPackaging = CursorUtil.getColumnIndexOrThrow(_cursor, "packaging");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfPosterImagePpro = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImagePpro");
          final int _cursorIndexOfAdURL = CursorUtil.getColumnIndexOrThrow(_cursor, "adURL");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnabled");
          final int _cursorIndexOfTypeid = CursorUtil.getColumnIndexOrThrow(_cursor, "Typeid");
          final int _cursorIndexOfWeburl = CursorUtil.getColumnIndexOrThrow(_cursor, "Weburl");
          final int _cursorIndexOfWeburlposter = CursorUtil.getColumnIndexOrThrow(_cursor, "Weburlposter");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
          final int _cursorIndexOfFetchingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchingDone");
          final int _cursorIndexOfPackagingArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingArrayList");
          final int _cursorIndexOfMovieLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "movieLanguages");
          final int _cursorIndexOfMovieImages = CursorUtil.getColumnIndexOrThrow(_cursor, "movieImages");
          final int _cursorIndexOfMoviePProImages = CursorUtil.getColumnIndexOrThrow(_cursor, "moviePProImages");
          final int _cursorIndexOfIsP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "IsP3");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPrivate");
          final int _cursorIndexOfJobID = CursorUtil.getColumnIndexOrThrow(_cursor, "JobID");
          final int _cursorIndexOfCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "Codec");
          // Sized from the cursor's row count up front. An empty table yields an empty list, never
          // null.
          final List<Movies> _result = new ArrayList<Movies>(_cursor.getCount());
          // The cursor starts before the first row, so each moveToNext both advances and ends the
          // loop when rows run out.
          while(_cursor.moveToNext()) {
            final Movies _item;
            _item = new Movies();
            final String _tmpMovieId;
            // Each text column is read as null when the stored value is SQL NULL and as a string
            // otherwise, the mirror of the bind rules used on write.
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpMovieId = null;
            } else {
              _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
            }
            _item.setMovieId(_tmpMovieId);
            final String _tmpMovieName;
            if (_cursor.isNull(_cursorIndexOfMovieName)) {
              _tmpMovieName = null;
            } else {
              _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
            }
            _item.setMovieName(_tmpMovieName);
            final String _tmpSynopsis;
            if (_cursor.isNull(_cursorIndexOfSynopsis)) {
              _tmpSynopsis = null;
            } else {
              _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            }
            _item.setSynopsis(_tmpSynopsis);
            final String _tmpManifesrUrl;
            if (_cursor.isNull(_cursorIndexOfManifesrUrl)) {
              _tmpManifesrUrl = null;
            } else {
              _tmpManifesrUrl = _cursor.getString(_cursorIndexOfManifesrUrl);
            }
            _item.setManifesrUrl(_tmpManifesrUrl);
            final String _tmpThumbnailImage;
            if (_cursor.isNull(_cursorIndexOfThumbnailImage)) {
              _tmpThumbnailImage = null;
            } else {
              _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            }
            _item.setThumbnailImage(_tmpThumbnailImage);
            final String _tmpPosterImage;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmpPosterImage = null;
            } else {
              _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
            }
            _item.setPosterImage(_tmpPosterImage);
            final String _tmpThumbnailImagePpro;
            if (_cursor.isNull(_cursorIndexOfThumbnailImagePpro)) {
              _tmpThumbnailImagePpro = null;
            } else {
              _tmpThumbnailImagePpro = _cursor.getString(_cursorIndexOfThumbnailImagePpro);
            }
            _item.setThumbnailImagePpro(_tmpThumbnailImagePpro);
            final String _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getString(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            _item.setCast(_tmpCast);
            final String _tmpChunkSize;
            if (_cursor.isNull(_cursorIndexOfChunkSize)) {
              _tmpChunkSize = null;
            } else {
              _tmpChunkSize = _cursor.getString(_cursorIndexOfChunkSize);
            }
            _item.setChunkSize(_tmpChunkSize);
            final String _tmpPackaging;
            if (_cursor.isNull(_cursorIndexOfPackaging)) {
              _tmpPackaging = null;
            } else {
              _tmpPackaging = _cursor.getString(_cursorIndexOfPackaging);
            }
            _item.setPackaging(_tmpPackaging);
            final String _tmpIsPremium;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _cursor.getString(_cursorIndexOfIsPremium);
            }
            _item.setIsPremium(_tmpIsPremium);
            final String _tmpPosterImagePpro;
            if (_cursor.isNull(_cursorIndexOfPosterImagePpro)) {
              _tmpPosterImagePpro = null;
            } else {
              _tmpPosterImagePpro = _cursor.getString(_cursorIndexOfPosterImagePpro);
            }
            _item.setPosterImagePpro(_tmpPosterImagePpro);
            final String _tmpAdURL;
            if (_cursor.isNull(_cursorIndexOfAdURL)) {
              _tmpAdURL = null;
            } else {
              _tmpAdURL = _cursor.getString(_cursorIndexOfAdURL);
            }
            _item.setAdURL(_tmpAdURL);
            final String _tmpIsEnabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIsEnabled = null;
            } else {
              _tmpIsEnabled = _cursor.getString(_cursorIndexOfIsEnabled);
            }
            _item.setIsEnabled(_tmpIsEnabled);
            final String _tmpTypeid;
            if (_cursor.isNull(_cursorIndexOfTypeid)) {
              _tmpTypeid = null;
            } else {
              _tmpTypeid = _cursor.getString(_cursorIndexOfTypeid);
            }
            _item.setTypeid(_tmpTypeid);
            final String _tmpWeburl;
            if (_cursor.isNull(_cursorIndexOfWeburl)) {
              _tmpWeburl = null;
            } else {
              _tmpWeburl = _cursor.getString(_cursorIndexOfWeburl);
            }
            _item.setWeburl(_tmpWeburl);
            final String _tmpWeburlposter;
            if (_cursor.isNull(_cursorIndexOfWeburlposter)) {
              _tmpWeburlposter = null;
            } else {
              _tmpWeburlposter = _cursor.getString(_cursorIndexOfWeburlposter);
            }
            _item.setWeburlposter(_tmpWeburlposter);
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item.setMetadata(_tmpMetadata);
            final String _tmpBitrate;
            if (_cursor.isNull(_cursorIndexOfBitrate)) {
              _tmpBitrate = null;
            } else {
              _tmpBitrate = _cursor.getString(_cursorIndexOfBitrate);
            }
            _item.setBitrate(_tmpBitrate);
            final String _tmpIsExternal;
            if (_cursor.isNull(_cursorIndexOfIsExternal)) {
              _tmpIsExternal = null;
            } else {
              _tmpIsExternal = _cursor.getString(_cursorIndexOfIsExternal);
            }
            _item.setIsExternal(_tmpIsExternal);
            final String _tmpIsLive;
            if (_cursor.isNull(_cursorIndexOfIsLive)) {
              _tmpIsLive = null;
            } else {
              _tmpIsLive = _cursor.getString(_cursorIndexOfIsLive);
            }
            _item.setIsLive(_tmpIsLive);
            // fetchingDone is read with getInt and no null check, matching how it is bound as an
            // integer.
            _item.setFetchingDone(_cursor.getInt(_cursorIndexOfFetchingDone));
            final String _tmpPackagingArrayList;
            if (_cursor.isNull(_cursorIndexOfPackagingArrayList)) {
              _tmpPackagingArrayList = null;
            } else {
              _tmpPackagingArrayList = _cursor.getString(_cursorIndexOfPackagingArrayList);
            }
            // The stored string, or null when the column is NULL, goes back through the same
            // converter class that wrote it. The list set on the object is whatever that converter
            // returns for the input.
            _item.setPackagingArrayList(MoviePackagingTypeConverter.stringToSomeObjectList(_tmpPackagingArrayList));
            final String _tmpMovieLanguages;
            if (_cursor.isNull(_cursorIndexOfMovieLanguages)) {
              _tmpMovieLanguages = null;
            } else {
              _tmpMovieLanguages = _cursor.getString(_cursorIndexOfMovieLanguages);
            }
            // Languages, images and PPro images are restored the same way, each through the
            // converter that produced its column.
            _item.setMovieLanguages(MovieLanguageTypeConverter.stringToSomeObjectList(_tmpMovieLanguages));
            final String _tmpMovieImages;
            if (_cursor.isNull(_cursorIndexOfMovieImages)) {
              _tmpMovieImages = null;
            } else {
              _tmpMovieImages = _cursor.getString(_cursorIndexOfMovieImages);
            }
            _item.setMovieImages(MovieImageTypeConverter.stringToSomeObjectList(_tmpMovieImages));
            final String _tmpMoviePProImages;
            if (_cursor.isNull(_cursorIndexOfMoviePProImages)) {
              _tmpMoviePProImages = null;
            } else {
              _tmpMoviePProImages = _cursor.getString(_cursorIndexOfMoviePProImages);
            }
            _item.setMoviePProImages(MoviePProImagesTypeConverter.stringToSomeObjectList(_tmpMoviePProImages));
            final String _tmpIsP3;
            if (_cursor.isNull(_cursorIndexOfIsP3)) {
              _tmpIsP3 = null;
            } else {
              _tmpIsP3 = _cursor.getString(_cursorIndexOfIsP3);
            }
            _item.setIsP3(_tmpIsP3);
            final String _tmpIsPrivate;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _cursor.getString(_cursorIndexOfIsPrivate);
            }
            _item.setIsPrivate(_tmpIsPrivate);
            final String _tmpJobID;
            if (_cursor.isNull(_cursorIndexOfJobID)) {
              _tmpJobID = null;
            } else {
              _tmpJobID = _cursor.getString(_cursorIndexOfJobID);
            }
            _item.setJobID(_tmpJobID);
            final String _tmpCodec;
            if (_cursor.isNull(_cursorIndexOfCodec)) {
              _tmpCodec = null;
            } else {
              _tmpCodec = _cursor.getString(_cursorIndexOfCodec);
            }
            _item.setCodec(_tmpCodec);
            // Only fully populated objects are added, one per row, in the order the cursor returns
            // them. The query has no ORDER BY, so that order is not fixed by this code.
            _result.add(_item);
          }
          // This list becomes the LiveData's next value for its observers.
          return _result;
        } finally {
          // The cursor is closed on both normal return and any exception thrown while reading
          // columns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list. The type converters in this class are called directly as static methods
   * rather than supplied through this list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
