/*
 * Callback invoked with the Movies item picked from search results.
 */
package com.briroren.PERSEUS.interfaces;

import com.briroren.PERSEUS.models.Movies;

public interface SearchClickInterface {
    void onSearchMovieClick(Movies movie);

}
