/*
 * Holds screen-name strings as compile-time constant fields of a source-retained annotation, so
 * each value is inlined into any class that reads it.
 */
package com.briroren.PERSEUS.analytics.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsScreen {
    String SCREEN_SPLASH = "Splash";

    String SCREEN_HUB_HOME = "HubAndHome";

    String SCREEN_MOVIES = "Movies";

    /**
     * Several values differ from their field names, as here and for SCREEN_HUB_HOME and
     * SCREEN_SHARE, so map a string back to its field by value.
     */
    String SCREEN_SCENES = "Clips";

    String SCREEN_STARS = "Stars";

    String SCREEN_STAR_DETAILS = "StarDetails";

    String SCREEN_MOVIE_DETAILS = "MovieDetails";

    String SCREEN_PLAYBACK = "Playback";

    String SCREEN_EXPLORE = "Explore";

    String SCREEN_MYFILMZ = "MyFastfilmz";

    String SCREEN_SHARE = "ShareFragment";

    String SCREEN_UNKNOWN = "Unknown";

    String SCREEN_STAR_LEADERBOARD = "ActorLeaderboard";
    String APPLICATION = "Application";
}
