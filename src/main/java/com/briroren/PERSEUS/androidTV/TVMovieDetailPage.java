package com.briroren.PERSEUS.androidTV;

import com.briroren.PERSEUS.activities.MovieDetailPage;
import com.briroren.PERSEUS.tvUtils.OpenTVPlayer;

/**
 * The TV's detail page, opened by OpenTVPlayer.goToDetailPage with the phone page's extras: the
 * phone page itself, whose Play goes through OpenTVPlayer.
 */
public class TVMovieDetailPage extends MovieDetailPage {

    @Override
    protected void play() {
        OpenTVPlayer.getInstance().goToPlayer(movie, videoQualities, appPreference, networkUtils, this);
    }
}
