/*
 * Keeps a movie repository and a LiveData of Movies in a ViewModel that survives configuration
 * changes.
 */
package com.briroren.PERSEUS.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.room.MovieRepository;

public class SearchViewModel extends AndroidViewModel {
    private MovieRepository movieRepository;
    private MutableLiveData<Movies> searchMoviesLiveData = new MutableLiveData<>();

    /**
     * The repository is not set here and stays null until setMovieRepository runs.
     */
    public SearchViewModel(@NonNull Application application){
        super(application);
    }

    /**
     * Calling it again replaces the stored repository.
     */
    public void setMovieRepository(MovieRepository movieRepository){ this.movieRepository = movieRepository; }

}
