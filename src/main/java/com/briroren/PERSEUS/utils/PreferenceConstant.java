package com.briroren.PERSEUS.utils;

/**
 * Public Access to constant.
 */
public class PreferenceConstant {

    /**
     * The constant Account subscriber id.
     */
    public static final String ACCOUNT_SUBSCRIBER_ID = "ACCOUNT_SUBSCRIBER_ID";
    /**
     * The constant No of the User Profile.
     */
    public static final String PROFILE_NUMBER = "PROFILE_NUMBER";
    /**
     * The constant Refresh content category.
     */
    public static final String REFRESH_CONTENT_CATEGORY = "REFRESH_CONTENT_CATEGORY";
    /**
     * The constant Refresh promoted content name.
     */
    public static final String REFRESH_PROMOTED_CONTENT = "REFRESH_PROMOTED_CONTENT";
    /**
     * The constant Change id.
     */
    public static final String NEW_CHANGEID = "NEW_CHANGEID";
    /**
     * The constant Promoted content.
     */
    public static final String PROMOTEDCONTENT = "PROMOTEDCONTENT";
    /**
     * The constant Live.
     */
    public static final String LIVE = "LIVE";
    /**
     * The constant Promoted content demo.
     */
    public static final String PROMOTEDCONTENT_DEMO = "PROMOTEDCONTENT_DEMO";
    /**
     * The constant Promoted Sha.
     */
    public static final String PROMOTED_SHA = "PROMOTED_SHA";
    /**
     * The constant Promoted Sha demo.
     */
    public static final String PROMOTED_SHA_DEMO = "PROMOTED_SHA_DEMO";
    /**
     * The constant Categories Sha.
     */
    public static final String CATEGORIES_TITLES_SHA = "CATEGORIES_TITLES_SHA";
    /**
     * The constant Categories Sha demo.
     */
    public static final String CATEGORIES_TITLES_SHA_DEMO = "CATEGORIES_TITLES_SHA_DEMO";
    /**
     * The constant Promoted content new Sha.
     */
    public static final String PROMOTED_CONTENT_NEW_SHA = "PROMOTED_CONTENT_NEW_SHA";
    /**
     * The constant Promoted content new demo Sha.
     */
    public static final String PROMOTED_CONTENT_NEW_DEMO_SHA = "PROMOTED_CONTENT_NEW_DEMO_SHA";
    /**
     * The constant Promoted content New.
     */
    public static final String PROMOTED_CONTENT_NEW = "PROMOTED_CONTENT_NEW";
    /**
     * The constant Promoted content New demo.
     */
    public static final String PROMOTED_CONTENT_NEW_DEMO = "PROMOTED_CONTENT_NEW_DEMO";
    /**
     * The constant Change category id.
     */
    public static final String CHANGE_CATEGORY_ID = "CHANGE_CATEGORY_ID";
    /**
     * The constant Change content id.
     */
    public static final String CHANGE_CONTENT_ID = "CHANGE_CONTENT_ID";
    /**
     * The constant Last name.
     */
    public static final String LAST_NAME = "LAST_NAME";
    /**
     * The constant My account last name.
     */
    public static final String MYACCOUNT_LAST_NAME = "MYACCOUNT_LAST_NAME";
    /**
     * The constant First name.
     */
    public static final String FIRST_NAME = "FIRST_NAME";
    /**
     * The constant Vod.
     */
    static final String VOD = "VOD";
    /**
     * The constant Categories ids.
     */
    public static final String ContentCategoriesIds = "ContentCategoriesIds";
    /**
     * The constant Categories ids demo.
     */
    public static final String ContentCategoriesIds_DEMO = "ContentCategoriesIds_DEMO";
    /**
     * The constant Content categories demo.
     */
    public static final String CONTENT_CATEGORIES_DEMO = "CONTENT_CATEGORIES_DEMO";
    /**
     * The constant profile
     */
    public static final String profile = "profile";
    /**
     * The constant Content categories.
     */
    public static final String CONTENT_CATEGORIES = "CONTENT_CATEGORIES";
    /**
     * The constant Perseus.
     */
    public static final String PERSEUS = "PERSEUS";
    /**
     * The constant Active.
     */
    public static final String ACTIVE = "ACTIVE";
    /**
     * The constant Set meta.
     */
    public static final String SET_META = "SET_META";
    /**
     * The constant Text.
     */
    public static final String TEXT = "TEXT";
    /**
     * The constant Number.
     */
    public static final String NUMBER = "NUMBER";
    /**
     * The constant Music.
     */
    public static final String MUSIC = "MUSIC";
    /**
     * The constant Packaging.
     */
    public static final String PACKAGING = "PACKAGING";
    /**
     * The constant Videos.
     */
    public static final String VIDEOS = "VIDEOS";
    /**
     * The constant Lives.
     */
    public static final String LIVES = "LIVES";
    /**
     * The constant Selected url.
     */
    public static final String SELECTED_URL = "SELECTED_URL";
    /**
     * The constant App config demo.
     */
    public static final String APP_CONFIG_DEMO = "APP_CONFIG_DEMO";
    /**
     * The constant App config.
     */
    public static final String APP_CONFIG = "APP_CONFIG";
    /**
     * The constant Movies categroies.
     */
    public static final String MOVIESCATEGROIES = "MOVIESCATEGROIES";
    /**
     * The constant Video cdn.
     */
    public static final String VIDEO_CDN = "VIDEO_CDN";
    /**
     * The constant Position.
     */
    public static final String POSITION = "POSITION";
    /**
     * The constant Percentage.
     */
    public static final String PERCENTAGE = "PERCENTAGE";
    /**
     * The constant Language.
     */
    public static final String LANUGAUE = "LANUGAUE";
    /**
     * The constant Videoscategroies.
     */
    public static final String VIDEOSCATEGROIES = "VIDEOSCATEGROIES";
    /**
     * The constant User details.
     */
    public static final String USERDETAILS = "USERDETAILS";
    /**
     * The constant Subscriber id.
     */
    public static final String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    /**
     * The constant Category position.
     */
    public static final String CATEGORY_POSITION = "CATEGORY_POSITION";
    /**
     * The constant Platform schema.
     */
    public static final String GET_PLATFORM_SCHEMA = "GET_PLATFORM_SCHEMA";
    /**
     * The constant Platform change id.
     */
    public static final String GET_PLATFORM_CHANGEID = "GET_PLATFORM_CHANGEID";
    /**
     * The constant App version.
     */
    public static final String APP_VERSION = "APP_VERSION";
    /**
     * The constant Content categories demo sha.
     */
    public static final String CONTENT_CATEGORIES_DEMO_SHA = "CONTENT_CATEGORIES_DEMO_SHA";
    /**
     * The constant Content categories sha.
     */
    public static final String CONTENT_CATEGORIES_SHA = "CONTENT_CATEGORIES_SHA";
    /**
     * The constant Back ground uri.
     */
    public static final String BACKGROUND_URI = "BACKGROUND_URI";
    /**
     * The constant User first name after login.
     */
    public static final String USERFIRSTNAME = "USERFIRSTNAME";
    /**
     * The constant Key for check the login status.
     */
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    /**
     * The constant key for check the login is started.
     */
    public static final String LOGIN_STARTED = "LOGIN_STARTED";
    /**
     * The constant Camera.
     */
    static final String CAMERA = "CAMERA";
    /**
     * The constant File name.
     */
    static final String FILE_NAME = "FILE_NAME";
    /**
     * The constant Tablet.
     */
    public static final String TABLET = "TABLET";
    /**
     * The constant Android tv.
     */
    public static final String ANDROID_TV = "ANDROID_TV";
    /**
     * The constant Email address.
     */
    static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    /**
     * The constant Password.
     */
    static final String PASSWORD = "PASSWORD";
    /**
     * The constant Token.
     */
    public static final String TOKEN = "TOKEN";
    /**
     * The constant Date.
     */
    public static final String DATE = "DATE";
    /**
     * The constant Demo.
     */
    static final String DEMO = "DEMO";
    /**
     * The constant Staging.
     */
    public static final String STAGING = "STAGING";
    /**
     * The constant Second screen preferences.
     */
    static final String SECOND_SCREEN_PREFERENCES = "SECOND_SCREEN";
    /**
     * The constant Channel list of live
     */
    public static final String LIVE_CHANNEL_LIST = "LIVE_CHANNEL_LIST";
    /**
     * The constant Movie preferece.
     */
    public static final String DOWNLOAD_MOVIE_PREFERENCE = "DOWNLOAD_MOVIE_PREFERENCE";
    /**
     * The constant Downloadid.
     */
    public static final String DOWNLOADID = "DOWNLOADID";
    /**
     * The constant Queued.
     */
    public static final String QUEUED_TEXT = "QUEUED_TEXT";
    /**
     * The constant Downlaoding.
     */
    public static final String DOWNLOADING_TEXT = "DOWNLOADING_TEXT";
    /**
     * The constant Downlaoding queued movies.
     */
    public static final String DOWNLOADING_QUEUED_MOVIES = "DOWNLOADING_QUEUED_MOVIES";
    /**
     * The constant Local queued movies.
     */
    public static final String LOCAL_QUEUED_MOVIES = "LOCAL_QUEUED_MOVIES";
    /**
     * The constant Show demo contents.
     */
    public static final String SHOW_DEMO_CONTENTS = "SHOW_DEMO_CONTENTS";
    /**
     * The constant Tab position.
     */
    public static final String TAB_POSITION = "TAB_POSITION";
    /**
     * The constant Paly download text.
     */
    public static final String PLAY_DOWNLOAD_TEXT = "PLAY_DOWNLOAD_TEXT";
    /**
     * The constant Download detail text.
     */
    public static final String DOWNLOAD_DETAIL_TEXT = "DOWNLOAD_DETAIL_TEXT";
    /**
     * The constant Download text.
     */
    public static final String DOWNLOAD_TEXT = "DOWNLOAD_TEXT";
    /**
     * The constant Select text.
     */
    public static final String SELECT_QUALITY_TEXT = "SELECT_QUALITY_TEXT";
    /**
     * The constant Delete text.
     */
    public static final String DELETE_TEXT = "DELETE_TEXT";
    /**
     * The constant Rating text.
     */
    public static final String RATING_TEXT = "RATING_TEXT";
    /**
     * The constant Desc text.
     */
    public static final String DESCRIPTION_TEXT = "DESCRIPTION_TEXT";
    /**
     * The constant Cast text.
     */
    public static final String CAST_TEXT = "CAST_TEXT";
    /**
     * The constant Stat text.
     */
    public static final String STAT_TEXT = "STAT_TEXT";
    /**
     * The constant Movie poster.
     */
    public static final String IMAGETYPEFORPOSTER = "IMAGETYPEFORPOSTER";
    /**
     * The constant Movie list.
     */
    public static final String IMAGETYPEFORLIST = "IMAGETYPEFORLIST";
    /**
     * The constant Movie slider.
     */
    public static final String IMAGETYPEFORSLIDER = "IMAGETYPEFORSLIDER";
    /**
     * The constant Download content page.
     */
    public static final String DOWNLOAD_CONTENT_PAGE = "DOWNLOAD_CONTENT_PAGE";
    /**
     * The constant Download delete.
     */
    public static final String DOWNLOAD_CONTENT_DELETE = "DOWNLOAD_CONTENT_DELETE";
    /**
     * The constant No download text.
     */
    public static final String NO_DOWNLOAD_TEXT = "NO_DOWNLOAD_TEXT";
    /**
     * The constant Logout text.
     */
    public static final String LOGOUT_TEXT = "LOGOUT_TEXT";
    /**
     * The constant Logout message.
     */
    public static final String LOGOUT_MESSAGE = "LOGOUT_MESSAGE";
    /**
     * The constant Logout yes.
     */
    public static final String LOGOUT_YES = "LOGOUT_YES";
    /**
     * The constant Logout no.
     */
    public static final String LOGOUT_NO = "LOGOUT_NO";
    /**
     * The constant Query dialog message.
     */
    public static final String QUERY_DIALOG_ALERT_MESSAGE = "QUERY_DIALOG_ALERT_MESSAGE";
    /**
     * The constant Query dialog yes.
     */
    public static final String QUERY_DIALOG_ALERT_YES = "QUERY_DIALOG_ALERT_YES";
    /**
     * The constant Query dialog no.
     */
    public static final String QUERY_DIALOG_ALERT_NO = "QUERY_DIALOG_ALERT_NO";
    /**
     * The constant Query dialog alert text.
     */
    public static final String QUERY_DIALOG_ALERT = "QUERY_DIALOG_ALERT";
    /**
     * The constant Welcome message.
     */
    public static final String WELCOME_MESSAGE = "WELCOME_MESSAGE";
    /**
     * The constant Check days.
     */
    public static final String CHECK_DAYS = "CHECK_DAYS";
    /**
     * The constant Delte msg.
     */
    public static final String DELETE_MESSAGE = "DELETE_MESSAGE";
    /**
     * The constant Delete no.
     */
    public static final String DELETE_MESSAGE_NO = "DELETE_MESSAGE_NO";
    /**
     * The constant Delete yes.
     */
    public static final String DELETE_MESSAGE_YES = "DELETE_MESSAGE_YES";

    /**
     * Each value is the key string itself, so changing a value leaves anything written under the
     * old string unreachable; the constant can be renamed, but the value has to stay.
     */
    public static final String APP_START_TIME = "APP_START_TIME";
    /**
     * This is a separate string from APP_START_TIME, so writing one entry never overwrites the
     * other.
     */
    public static final String APP_TIME_IN_BACKGROUND = "APP_TIME_IN_BACKGROUND";

    /**
     * These pair with APP_CONFIG and APP_CONFIG_DEMO the way the other _SHA and _DEMO_SHA keys
     * pair with their base keys. All four strings differ, so the demo entries sit beside the
     * normal ones instead of replacing them.
     */
    public static final String APP_CONFIG_SHA = "APP_CONFIG_SHA";
    public static final String APP_CONFIG_DEMO_SHA = "APP_CONFIG_DEMO_SHA";
    public static final String ABOUT = "ABOUT";

    /**
     * CDN and VIDEO_CDN are different strings, so they address separate entries.
     */
    public static final String CDN = "CDN";
    /**
     * Lookups compare the whole string exactly, so keep the value as written; any change, even to
     * letter order, separates old entries from new ones.
     */
    public static final String QUALITES="QUALITES";
    /**
     * These four have no public modifier, so only classes in com.briroren.PERSEUS.utils can refer to
     * them. LIVE_ALL_SHA and VOD_ALL_SHA below are public and can be used from anywhere.
     */
    static final String LIVE_SHA = "LIVE_SHA";
    static final String VOD_SHA = "VOD_SHA";
    static final String LIVE_DEMO_SHA = "LIVE_DEMO_SHA";
    static final String VOD_DEMO_SHA = "VOD_DEMO_SHA";
    public static final String LIVE_ALL_SHA = "LIVE_ALL_SHA";
    public static final String VOD_ALL_SHA = "VOD_ALL_SHA";
    /**
     * Unlike most values here, this one is not the constant name in upper case. Java string
     * comparison is case sensitive, so "ENTITLEMENT" would be a different key.
     */
    public static final String ENTITLEMENT = "Entitlement";
    public static final String ZIP_COM = "ZIP_COM";
    /**
     * CURRENT_LANGAUGE and LANUGAUE above are different strings and address separate entries.
     * CURRENT_LANGAUGE_POSITION is a third, independent key.
     */
    public static final String CURRENT_LANGAUGE = "CURRENT_LANGAUGE";
    public static final String CURRENT_LANGAUGE_POSITION = "CURRENT_LANGAUGE_POSITION";
    /**
     * TABSELECTED and TABUNSELECTED are separate keys, so writing one leaves the other as it was.
     */
    public static final String TABSELECTED = "TABSELECTED";
    public static final String TABUNSELECTED = "TABUNSELECTED";
    public static final String NAVBACKGROUND = "NAVBACKGROUND";
    public static final String NAVDIVIDER = "NAVDIVIDER";
    public static final String NAVTEXTCOLOR = "NAVTEXTCOLOR";
    public static final String COLOR = "COLOR";
    public static final String USERNAME = "USERNAME";
    public static final String MYACCOUNTTEXT ="MYACCOUNTTEXT";
    public static final String APPKILLED = "APPKILLED";
    public static final String TEXTENABLED = "TEXTENABLED";
    public static final String TEXTOVERLAYBACKGROUNDCOLOR = "TEXTOVERLAYBACKGROUNDCOLOR";
    public static final String TEXTOVERLAYCOLOR = "TEXTOVERLAYCOLOR";
    public static final String DESCRIPTIONDIVIDER = "DESCRIPTIONDIVIDER";
    public static final String DESCRIPTIONCOLOR = "DESCRIPTIONCOLOR";
    /**
     * The value is mixed case and matches the constant name letter for letter. An upper-case
     * spelling would not match it.
     */
    public static final String Bypassdetails = "Bypassdetails";
    public static final String SAMPLE = "SAMPLE";

    /**
     * This string differs from QUERY_TEXT, QUERY_DIALOG_ALERT and its _MESSAGE, _YES and _NO
     * variants, so each is its own entry.
     */
    public static final String QUERY_FETCHED = "QUERY_FETCHED";
    public static final String DELETE_DOWNLOAD = "DELETE_DOWNLOAD";
    public static final String PERSEUS_VIDEO = "PERSEUS_VIDEO";
    public static final String STATS = "STATS";
    public static final String TAB = "TAB";
    public static final String CONTENT_ORDER = "CONTENT_ORDER";
    public static final String TRIGGER = "TRIGGER";
    public static final String UPDATE_DRAWER = "UPDATE_DRAWER";
    public static final String ID = "ID";
    public static final String MASTERID = "MASTERID";
    public static final String UPDATE = "UPDATE";
    /**
     * CHANGE_ID, NEW_CHANGEID, CHANGE_CATEGORY_ID, CHANGE_CONTENT_ID and GET_PLATFORM_CHANGEID are
     * all distinct strings, so none of them shares an entry with another.
     */
    public static final String CHANGE_ID = "CHANGE_ID";
    public static final String MUSICSCATEGROIES = "MUSICSCATEGROIES";
    public static final String QUEUE = "QUEUE";
    /**
     * The value is kept exactly as written. It does not equal DOWNLOADING, DOWNLOAD_TEXT or any
     * other DOWNLOAD key.
     */
    public static final String DONWLOAD = "DONWLOAD";
    /**
     * VOD_DEMO is package-private while LIVE_DEMO is public. Outside this package, only LIVE_DEMO
     * can be named.
     */
    static final String VOD_DEMO = "VOD_DEMO";
    public static final String LIVE_DEMO = "LIVE_DEMO";
    public static final String V_NOVA_USER = "V_NOVA_USER";
    public static final String CONTENT_DUR = "CONTENT_DUR";
    public static final String SCROLL = "SCROLL";
    public static final String SUBSCRIPTION = "SUBSCRIPTION";
    public static final String SOURCE_ERROR = "SOURCE_ERROR";
    public static final String INTERRUPT = "INTERRUPT";
    public static final String DURATION = "DURATION";
    public static final String STREAM_COUNT = "STREAM_COUNT";
    public static final String VERSION_NUMBER = "VERSION_NUMBER";
    public static final String VERSION_DETAIL_TEXT = "VERSION_DETAIL_TEXT";
    public static final String WELCOME_TEXT = "WELCOME_TEXT";
    public static final String DOWNLOADING = "DOWNLOADING";
    public static final String MOVIES = "MOVIES";
    public static final String SHOW = "SHOW";
    /**
     * This string differs from DELETE_DOWNLOAD and DOWNLOAD_CONTENT_DELETE, so the three address
     * separate entries.
     */
    public static final String DOWNLOADDELETEDOWNLOAD = "DOWNLOADDELETEDOWNLOAD";
    /**
     * CATEGORIES_SHA, CATEGORIES_TITLES_SHA and CONTENT_CATEGORIES_SHA are three different
     * strings, so these _SHA keys never collide.
     */
    public static final String CATEGORIES_SHA = "CATEGORIES_SHA";
    public static final String CONTENTDOWNLOAD = "CONTENTDOWNLOAD";
    /**
     * CONTENT_CATEGORIES_NEW and its _DEMO form differ from CONTENT_CATEGORIES and
     * CONTENT_CATEGORIES_DEMO. Entries under the plain names and the _NEW names can therefore
     * exist side by side.
     */
    public static final String CONTENT_CATEGORIES_NEW = "CONTENT_CATEGORIES_NEW";
    public static final String CONTENT_CATEGORIES_NEW_DEMO = "CONTENT_CATEGORIES_NEW_DEMO";
    public static final String P2 = "P2";
    /**
     * This string is distinct from POSITION, CATEGORY_POSITION and TAB_POSITION, so each position
     * is kept in its own entry.
     */
    public static final String POSITION_DOWNLOAD = "POSITION_DOWNLOAD";
    public static final String QUERY_TEXT = "QUERY_TEXT";
    public static final String RATING = "RATING";
}
