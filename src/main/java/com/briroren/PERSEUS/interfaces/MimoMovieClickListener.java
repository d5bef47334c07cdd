/*
 * Callback for taps on catalogue items: a movie with its section, name and list position, a live
 * channel, or a movie's web link.
 */
package com.briroren.PERSEUS.interfaces;

import com.briroren.PERSEUS.fragments.LiveChannels;
import com.briroren.PERSEUS.models.Movies;

public interface MimoMovieClickListener {
    void onMovieClick(Movies movie, String section,String movieName, boolean isFromSearch,int pos);
    void onLiveChannelClick(LiveChannels channel, boolean isFromSearch);
    void openWebUrl(Movies movie);
}
