/*
 * Room contract for the table of metadata paths.
 */
package com.briroren.PERSEUS.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.briroren.PERSEUS.models.MetaData;

import java.util.List;

/**
 * Access to the metadata table, implemented by MetaDataDao_Impl.
 */
@Dao
public interface MetaDataDao {

    /**
     * REPLACE makes a repeated path overwrite its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MetaData metaData);

    /**
     * The LiveData runs the query again whenever the metadata table changes.
     */
    @Query("SELECT * FROM metadata")
    LiveData<List<MetaData>> getAll();
}
