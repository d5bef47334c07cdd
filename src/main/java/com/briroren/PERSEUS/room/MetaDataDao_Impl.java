/*
 * Implements the metadata DAO on the Room database. Inserts go through a prepared INSERT OR
 * REPLACE statement inside a transaction. getAll builds a LiveData from the invalidation tracker,
 * which runs the query again each time the metadata table is marked changed.
 */
package com.briroren.PERSEUS.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.briroren.PERSEUS.models.MetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the metadata table, in the shape of MovieDao_Impl.
 */
public final class MetaDataDao_Impl implements MetaDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MetaData> __insertionAdapterOfMetaData;

  public MetaDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetaData = new EntityInsertionAdapter<MetaData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `metadata` (`metaData`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaData value) {
        // The path is the statement's single parameter, at index 1, and must be non-null for
        // bindString.
        stmt.bindString(1, value.getMetaData());
      }
    };
  }

  @Override
  public void insert(MetaData metaData) {
    // Room throws here if it is called inside a suspending transaction; the insert commits only if
    // setTransactionSuccessful is reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMetaData.insert(metaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MetaData>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM metadata", 0);
    // The table name listed here must match one registered in the invalidation tracker, or the
    // LiveData never refreshes; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"metadata"}, false, new Callable<List<MetaData>>() {
      @Override
      public List<MetaData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          // An empty table gives an empty list, not null.
          final List<MetaData> _result = new ArrayList<MetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MetaData _item = new MetaData();
            _item.setMetaData(_cursor.getString(_cursorIndexOfMetaData));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every refresh, so it goes back to Room's pool only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }
}
