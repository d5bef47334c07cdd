package com.briroren.PERSEUS.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.briroren.PERSEUS.models.MetaData;
import com.briroren.PERSEUS.models.Movies;

import java.util.List;

/**
 * Entry point to the database for the screens. Inserts run on Room's background executor and
 * replace the row with the same key; the lists are LiveData that fire again on every change.
 */
public class MovieRepository {
    public MovieDatabase mNoteDatabase;

    public MovieRepository(Context context) {
        mNoteDatabase = MovieDatabase.getInstance(context);
    }

    public LiveData<List<Movies>> retrieveNotesTask() {
        return mNoteDatabase.movieDao().getNotes();
    }

    public LiveData<List<MetaData>> retrieveMetaDataTask() {
        return mNoteDatabase.metaDataDao().getAll();
    }

    public void insertMoviesTask(Movies movies) {
        mNoteDatabase.getQueryExecutor().execute(() -> mNoteDatabase.movieDao().insertNotes(movies));
    }

    public void insertMetaStringTask(MetaData metaData) {
        mNoteDatabase.getQueryExecutor().execute(() -> mNoteDatabase.metaDataDao().insert(metaData));
    }
}
