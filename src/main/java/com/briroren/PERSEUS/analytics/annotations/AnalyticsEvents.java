/*
 * Defines, as compile-time string constants on a source-retained annotation type, the names that
 * AnalyticsTracker passes to Firebase as the name of each logged event. The constant names exist
 * for code, while the string values are what get recorded. Editing a value that the tracker uses
 * therefore changes the name under which that event is reported. Spelling and letter case vary
 * from value to value and are part of each name.
 */
package com.briroren.PERSEUS.analytics.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsEvents {

        String EVENT_NOTIFICATION_OPEN = "NotificationOpen";
        String EVENT_NOTIFICATION_RECEIVE = "NotificationReceive";
        /**
         * Unlike most values here, this one is upper case with an underscore.
         */
        String EVENT_FACEBOOK_PROFILE = "FACEBOOK_PROFILE";
        String EVENT_CALL_TO_PAY = "CallToPay";
        /**
         * Name sent by trackUser, whose event carries only the base device and app fields.
         */
        String EVENT_USER = "AppUser";
        String EVENT_USER_JOURNEY = "UserJourney";
        String EVENT_USER_PULSE = "UserPulse";
        String EVENT_SIGNUP_START = "SignupStart";
        String EVENT_SIGNUP_SUCCESS = "SignupSuccess";
        String EVENT_SIGNUP_FAILED = "SignupFailed";
        String EVENT_SIGNIN_SUCCESS = "SigninSuccess";
        String EVENT_SIGNIN_FAILED = "SigninFailed";
        String EVENT_LOGOUT = "Logout";
        String EVENT_SUBSCRIPTION_WEB_VIEW = "SubscriptionWebView";
        String EVENT_RATING = "Rating";
        String EVENT_CONTENT_VIEW_START = "ContentViewStart";
        /**
         * These three content view names are the ones the tracker logs for pause, resume and stop,
         * each with ContentID, ContentName and PlaybackMode parameters.
         */
        String EVENT_CONTENT_VIEW_PAUSED = "ContentViewPaused";
        String EVENT_CONTENT_VIEW_RESUMED = "ContentViewResumed";
        String EVENT_CONTENT_VIEW_STOP = "ContentViewStop";
        String EVENT_CONTENT_VIEW_FAILED = "ContentViewFailed";
        String EVENT_DOWNLOAD_CONTENT_START = "DownloadContentStart";
        String EVENT_DOWNLOAD_CONTENT_PAUSED = "DownloadContentPaused";
        String EVENT_DOWNLOAD_CONTENT_RESUME = "DownloadContentResume";
        String EVENT_DOWNLOAD_CONTENT_CANCEL = "DownloadContentCancel";
        String EVENT_DOWNLOAD_CONTENT_FAILED = "DownloadContentFailed";
        String EVENT_DOWNLOAD_CONTENT_COMPLETE = "DownloadContentComplete";
        String EVENT_DOWNLOAD_CONTENT = "DownloadContent";
        String EVENT_SHARE_CONTENT = "ShareContent";
        String EVENT_BLOW_WHISTLE = "BlowWhistle";
        /**
         * Differs from TELL_MY_FRIEND only in letter case, so the two are distinct strings and
         * distinct event names.
         */
        String EVENT_SMS_REFERRAL = "Tellmyfriend";
        String TELL_MY_FRIEND = "TellMyFriend";
        String EVENT_PLAY_B_W_CHANGE = "PlayBWChange";
        String EVENT_PLAY_SUBTITLE_CHANGE = "PlaySubtitleChange";
        String EVENT_SEARCH = "Search";
        String EVENT_REMOVE_FROM_WATCHLIST = "RemoveFromWatchlist";
        String EVENT_REMOVE_FROM_DOWNLOAD_LIST = "RemoveFromDownloadList";
        String EVENT_PLAY_SEEK = "PlaySeek";
        String EVENT_BURST_CRACKER = "BurstCracker";
        /**
         * Same string as CATEGORY_COUPON_RECHARGE in AnalyticsEventCategory, so a category value
         * and an event name can coincide.
         */
        String EVENT_COUPON_RECHARGE = "COUPON_RECHARGE";
        String EVENT_TRANSACTION = "Transaction";
        String EVENT_GALLERY = "Gallery";
        String HOME_RECOMMENDATION_OPENED = "HomeRecommendationOpened";
        String RECOMMENDATION_OPENED = "RecommendationOpened";
        String RECOMMENDATION_SHOWN = "RecommendationShown";
        String EVENT_HAPPY_HOUR_SCHEDULING = "HappyHourSchedulingService";
        String EVENT_HAPPY_HOUR_ELIGIBILITY = "HappyHourEligibility";
        String EVENT_OTP_VALIDATION_SUCCESS = "OtpValidiationSuccess";
        String EVENT_OTP_VALIDATION_FAILURE = "OtpValidiationFailure";
        String EVENT_HAPPY_HOUR_API_FAILURE = "HappyHourAPIFailure";
        String EVENT_STARS_CLICKED = "StarsClicked";
        String EVENT_MOVIES_CLICKED = "MoviesClicked";
        String EVENT_SONGS_CLICKED = "SongsClicked";
        String EVENT_SCENES_CLICKED = "ScenesClicked";
        String EVENT_GRID_CLICKED = "GridClicked";
        /**
         * Contains underscores and mixed case, unlike the camel-case names around it.
         */
        String EVENT_A_TO_Z_CLICKED = "A_to_Z_Clicked";
        String EVENT_STAR_DETAILS = "StarDetails";
        /**
         * Sent by trackMovieDetails, whose parameters are keyed StarID, StarName and Source.
         */
        String EVENT_MOVIE_DETAILS = "MovieDetails";
        String EVENT_SCENE_VIEW_START = "SceneViewStart";
        String EVENT_SCENE_VIEW_PAUSED = "SceneViewPaused";
        String EVENT_SCENE_VIEW_RESUMED = "SceneViewResumed";
        String EVENT_SCENE_VIEW_STOP = "SceneViewStop";
        String EVENT_SCENE_VIEW_FAILED = "SceneViewFailed";
        String EVENT_STAR_MOVIE_BUTTON_CLICKED = "StarMovieBrowsingButtonClicked";
        String EVENT_SONG_VIEW_START = "SongViewStart";
        String EVENT_SONG_VIEW_PAUSED = "SongViewPaused";
        String EVENT_SONG_VIEW_RESUMED = "SongViewResumed";
        String EVENT_SONG_VIEW_STOP = "SongViewStop";
        String EVENT_SONG_VIEW_FAILED = "SongViewFailed";
        String EVENT_STAR_MOVIES = "StarMovies";
        String EVENT_STAR_SONGS = "StarSongs";
        String EVENT_STAR_SCENES = "StarScenes";
        String EVENT_STAR_GALLERY = "StarGallery";
        String EVENT_MOVIE_INFO = "MovieInfo";
        String EVENT_MOVIE_SONGS = "MovieSongs";
        String EVENT_MOVIE_SCENES = "MovieScenes";
        String EVENT_MOVIE_GALLERY = "MovieGallery";
        String EVENT_MOVIE_SIMILAR_MOVIES = "MovieSimilarMovies";
        String EVENT_LANDING_PAGE = "LandingPage";
        String EVENT_NOTIFY_ME = "Notify_me";
        String EVENT_TOP_FANS_CLICKED = "TopFansClicked";
        String EVENT_APP_INSTALL_REFERRER_TRACKER = "AppInstallReferrerTracker";
        String EVENT_CAMPAIGN_TRACKING = "CampaignTracking";
        String EVENT_CASTING_START = "CastingStart";
        String EVENT_CHANNEL_SUBSCRIPTION_SUCCESS="ChannelSubscriptionSuccess";
        String EVENT_CHANNEL_SUBSCRIPTION_FAIL="ChannelSubscriptionFail";
        /**
         * Logged by trackPlayBufferTime with the non-negative LoadTime parameter.
         */
        String EVENT_PLAY_BUFFER_TIME="PlayBufferTime";
        /**
         * Also used as a parameter key in trackPlayBackTime, so the PlaybackTime event carries a
         * PlaybackTime field.
         */
        String EVENT_PLAYBACK_TIME= "PlaybackTime";
        String EVENT_APP_START = "AppStart";
        /**
         * The event name and the parameter key are the same string in trackNumberOfStreamPlayed.
         */
        String EVENT_NUMBER_OF_STREAM_PLAYED = "NumberOfStreamsPlayed";
        /**
         * Likewise equal to the AppSession parameter key sent by trackAppSession.
         */
        String EVENT_APP_SESSION = "AppSession";
        /**
         * Logged by trackAppStop under the APP_PERFORMANCE category, not USER_ACTION as AppStart
         * is.
         */
        String EVENT_APP_STOP = "AppStop";
        /**
         * Same string as the NetworkType parameter that trackAppStop adds to its AppStop event.
         */
        String EVENT_NETWORK_TYPE = "NetworkType";
        String EVENT_MOVIE_SHARE_SUCCESS = "MovieShareSuccess";
        String EVENT_MOVIE_SHARE_FAILURE = "MovieShareFailure";
        String EVENT_MOVIE_SHARE_CANCEL = "MovieShareCancel";
        String EVENT_MOVIE_SEND_DURATION = "MovieSendDuration";
        String EVENT_MOVIE_RECEIVE_DURATION = "MovieReceiveDuration";
        String EVENT_SEARCH_DETAILS = "SearchDetails";
        String EVENT_SET_FAVOURITE_STAR = "SetFavouriteStar";
        String EVENT_REMOVE_FAVOURITE_STAR = "RemoveFavouriteStar";
        String EVENT_SONG_GENRE_CLICKED = "SongGenreClicked";
        String EVENT_SCENE_GENRE_CLICKED = "SceneGenreClicked";
        String EVENT_MOVIE_GENRE_CLICKED = "MovieGenreClicked";
        /**
         * Nothing enforces uniqueness among these values, so two constants with the same string
         * would be logged as one event name.
         */
        String EVENT_USER_PROFILE_CHANGE="UserProfileChange";

}
