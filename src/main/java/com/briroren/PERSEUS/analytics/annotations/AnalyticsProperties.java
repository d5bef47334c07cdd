/*
 * Groups string constants that name analytics properties, most under a PROPERTY_ prefix, as fields
 * of an annotation type, so each is implicitly public, static and final. Each is a compile-time
 * constant, so the compiler copies its value into every class that reads it, and a changed value
 * only takes effect in classes recompiled against it. At run time only the string values exist,
 * not the field names, so renaming a field leaves the key unchanged while editing a value changes
 * the key itself. Every value here is distinct, so no two fields map to the same key.
 */
package com.briroren.PERSEUS.analytics.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation itself from the class file; the constants stay usable
 * because they are inlined wherever they are referenced.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsProperties {

    /**
     * Unlike most fields below, this one and PLATFORM carry no PROPERTY_ prefix, so look for both
     * forms when listing every key.
     */
    String APP_VERSION = "AppVersion";

    String PROPERTY_APP_SESSION = "AppSession";
    String PROPERTY_APP_START_TIME = "AppStartTime";
    String PROPERTY_BANDWIDTH_VALUE = "BandwidthValue";
    String PROPERTY_OLD_BANDWIDTH_VALUE = "OldBandwidthValue";
    String PROPERTY_USER_PROFILE_SOURCE = "ProfileSource";
    String PROPERTY_SESSION_DURATION = "SessionDuration";
    String PROPERTY_PLAY_DURATION = "PlayDuration";
    String PROPERTY_PAUSE_DURATION = "PauseDuration";
    String PROPERTY_EXPIRED_USER = "ExpiredUser";
    String PROPERTY_TRIAL_USER = "TrialUser";
    String PROPERTY_DATA_CONSUMED = "DataConsumed";
    String PROPERTY_CONTENT_ID = "ContentID";
    String PROPERTY_SCENE_ID = "SceneID";
    String PROPERTY_SCENE_NAME = "SceneName";
    String PROPERTY_STAR_ID = "StarID";
    String PROPERTY_STAR_NAME = "StarName";
    String PROPERTY_CAST_N_CREW_ID = "CastnCrewID";
    String PROPERTY_CAST_N_CREW_NAME = "CastnCrewName";
    String PROPERTY_GENRE = "Genre";
    String PROPERTY_SUBGENRE = "SubGenre";
    String PROPERTY_RECEIVE_MOVIES = "ReceivedMovies";
    String PROPERTY_USER_NAME = "UserName";
    /**
     * OtpValidation is a prefix of OtpValidationMode, so a lookup that matched keys by prefix
     * rather than by equality would confuse the two.
     */
    String PROPERTY_OTP_VALIDATION_MODE = "OtpValidationMode";
    String PROPERTY_OTP_VALIDATION = "OtpValidation";
    String PROPERTY_DEVICE_ID = "DeviceId";
    String PROPERTY_USER_ID = "UserId";
    String PROPERTY_USER_FEEDBACK = "UserFeedback";
    String PROPERTY_NUMBER_OF_STREAM_PLAYED = "NumberOfStreamsPlayed";
    String PROPERTY_SUBTITLE = "Subtitle";
    String PROPERTY_SUBTITLE_DURATION = "SubtitleDuration";
    String PROPERTY_MOBILE_NUMBER = "MobileNumber";
    String PROPERTY_TYPE = "Type";
    String PROPERTY_ROLE = "Role";
    String PROPERTY_CALL_TO_ACTION = "CallToAction";
    String PROPERTY_CONTENT_NAME = "ContentName";
    String PROPERTY_CONTENT_TYPE = "ContentType";
    String PROPERTY_LOAD_TIME = "LoadTime";
    String PROPERTY_PLAYBACK_TIME = "PlaybackTime";
    String PROPERTY_MEDIUM = "Medium";
    String PROPERTY_SCREEN = "Screen";
    String PROPERTY_ERROR_MESSAGE = "ErrorMessage";
    String PROPERTY_REFERRING_MOBILE_NUMBER = "ReferredMobileNumber";
    String PROPERTY_PERCENT_COMPLETE = "PercentageCompleted";
    String PROPERTY_SOURCE = "Source";
    String PROPERTY_TOTAL_DURATION = "TotalDuration";
    String PROPERTY_CONTENT_QUALITY = "ContentQuality";
    String PROPERTY_TIME_SINCE_LAST_STOP = "TimeSinceLastStop";
    String PROPERTY_EVENT_TIME = "EventTime";
    String PROPERTY_PAUSE_POSITION = "PausePosition";
    String PROPERTY_PLAYBACK_MODE = "PlaybackMode";
    String PROPERTY_STARS_CLICKED = "StarsClicked";
    String PROPERTY_MOVIES_CLICKED = "MoviesClicked";
    String PROPERTY_SCENES_CLICKED = "ScenesClicked";
    String PROPERTY_SONGS_CLICKED = "SongsClicked";
    /**
     * These values, and Top_Fans_Clicked further down, use underscores where the other values are
     * camel case, so they must be matched exactly as written.
     */
    String PROPERTY_A_TO_Z = "A_to_Z_Clicked";
    String PROPERTY_GRID_CLICKED = "Grid_Clicked";
    String PROPERTY_CAMPAIGN_REFERRAL_SOURCE = "CampaignReferralSource";
    String PROPERTY_DOWNLOAD_PAUSE_REASON = "DownloadPauseReason";
    String PROPERTY_USER_RATING = "UserRating";


    String PROPERTY_TRANSACTION_STATE = "TransactionState";
    String PROPERTY_TRANSACTION_MODE = "TransactionMode";
    String PROPERTY_TRANSACTION_TXNID = "TransactionTxnId";
    String PROPERTY_TRANSACTION_FREQUENCY = "TransactionFrequency";

    /**
     * The profile values drop the UserProfile wording of their field names; for example,
     * PROPERTY_USER_PROFILE_EMAIL holds just Email.
     */
    String PROPERTY_USER_PROFILE_SUBSCRIBER_NAME = "SubscriberName";
    String PROPERTY_USER_PROFILE_EMAIL = "Email";
    String PROPERTY_USER_PROFILE_AGE = "Age";
    String PROPERTY_USER_PROFILE_GENDER = "Gender";

    String PROPERTY_NETWORK_TYPE = "NetworkType";
    String PROPERTY_CARRIER = "Carrier";

    String PROPERTY_TRANSFER_DURATION = "TransferDuration";
    String PROPERTY_TRANSFER_MOVIE_COUNT = "TotalMovieTransferCount";
    String PROPERTY_TRANSFER_MOVIE_NUMBER = "TransferingMovieNumber";



    String PROPERTY_DIRECTION = "Direction";
    String PROPERTY_REGION = "Region";
    String PROPERTY_CITY = "City";
    String PROPERTY_SUBSCRIBER_TYPE = "SubscriberType";
    String PROPERTY_TOP_FANS_CLICKED= "Top_Fans_Clicked";

    String PROPERTY_NOTIFICATION_CAMPAIGN= "NotificationCampaign";
    String PROPERTY_NOTIFICATION_TITLE= "NotificationTitle";
    String PROPERTY_NOTIFICATION_BODY= "NotificationBody";

    /**
     * ReferralSource differs from both Source and CampaignReferralSource above, so these three
     * fields are separate keys despite their similar names.
     */
    String PROPERTY_UTM_INSTALL_REFERRER_SOURCE= "ReferralSource";
    String PROPERTY_USER_JOURNEY= "UserJourney";

    String PLATFORM = "Platform";


}
