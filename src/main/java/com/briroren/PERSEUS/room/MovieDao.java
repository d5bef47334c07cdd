/*
 * Room contract for the movies table, with batch and single writes and an observable full list.
 */
package com.briroren.PERSEUS.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.briroren.PERSEUS.models.Movies;

import java.util.List;

import io.reactivex.Single;

/**
 * Access to the movies table, implemented by MovieDao_Impl.
 */
@Dao
public interface MovieDao {

    /**
     * REPLACE overwrites a movie with the same movieId. The call returns one row id per argument,
     * in order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertNotes(Movies... notes);

    /**
     * Uses the default ABORT conflict strategy, so a movieId that already exists fails the Single
     * with an error.
     */
    @Insert
    Single<Long> insertNote(Movies note) throws Exception;

    /**
     * Delete and update match on the primary key; the Single emits the number of rows affected,
     * which is 0 when the movieId is absent.
     */
    @Delete
    Single<Integer> deleteNote(Movies note) throws Exception;

    @Update
    Single<Integer> updateNote(Movies note) throws Exception;

    @Query("SELECT * FROM movies")
    LiveData<List<Movies>> getNotes();
}
