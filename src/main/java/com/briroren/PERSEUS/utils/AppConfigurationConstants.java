/*
 * Holds string constants whose values repeat their own identifiers. They are grouped as user and
 * content keys, app setting keys, and text, profile, image, ad and encoding keys. The class has
 * only static final fields and no methods. Public constants can be used from any package, while
 * unmarked ones are visible only inside the utils package. Several keys differ only by letter
 * case, and String.equals and HashMap lookups are case-sensitive, so each spelling is a separate
 * key.
 */
package com.briroren.PERSEUS.utils;

public class AppConfigurationConstants {
    //UserObject
    public static final String iD = "iD";
    /**
     * id and the four user id constants below differ from iD and from each other only by letter
     * case. They are not interchangeable wherever keys are compared exactly.
     */
    public static final String id = "id";
    public static final String Userid = "Userid";
    public static final String UserId = "UserId";
    public static final String UserID = "UserID";
    public static final String UseriD = "UseriD";
    //VideoCDN
    public static final String Id = "Id";
    public static final String MasterId = "MasterId";
    public static final String Name = "Name";
    public static final String Type = "Type";
    public static final String Status = "Status";
    public static final String Color = "Color";
    public static final String Description = "Description";
    public static final String Size = "Size";
    public static final String VideoCdn = "VideoCdn";
    public static final String Weburlthumbnail = "Weburlthumbnail";
    public static final String Tab = "Tab";
    public static final String NavDivider = "NavDivider";
    public static final String Contentid = "Contentid";
    /**
     * ID, Id and id form a third case-only family; all three are public and hold different
     * strings.
     */
    public static final String ID = "ID";
    public static final String JobID = "JobID";
    public static final String IsP3 = "IsP3";
    public static final String IsPrivate = "IsPrivate";
    /**
     * Constants without public are package-private, so only classes in com.briroren.PERSEUS.utils can
     * reach them. Making one public widens its use beyond the package.
     */
    static final String Ppro = "Ppro";
    /**
     * Android and Windows are public, while TV and Phone a few lines below are package-private,
     * though all four hold plain names.
     */
    public static final String Android = "Android";
    public static final String Windows = "Windows";
    public static final String User = "User";
    public static final String Cdn = "Cdn";
    public static final String Codec = "Codec";
    public static final String Metadata = "Metadata";
    public static final String Title = "Title";
    static final String TV = "TV";
    static final String Phone = "Phone";
    public static final String ContentCategories = "ContentCategories";
    /**
     * ContentId, ContentiD, ContentID and Contentid are four case variants. ContentIds and
     * ContentIdwithType are separate keys that only share the prefix.
     */
    public static final String ContentId = "ContentId";
    /**
     * TypeId, TypeiD, Typeid and TypeID are four public case variants holding distinct strings.
     */
    public static final String TypeId = "TypeId";
    public static final String ContentiD = "ContentiD";
    public static final String TypeiD = "TypeiD";
    public static final String Typeid = "Typeid";
    public static final String TypeID = "TypeID";
    static final String Contentorder = "Contentorder";
    public static final String Serial = "Serial";
    static final String Resolution = "Resolution";
    static final String VideoBaseURI = "VideoBaseURI";
    static final String ImageBaseURI = "ImageBaseURI";
    /**
     * These three values are all upper case, unlike most keys in the class, which are mixed case.
     */
    public static final String LIVE = "LIVE";
    public static final String VOD = "VOD";
    public static final String ELIVE = "ELIVE";
    static final String Bouquet = "Bouquet";
    static final String ContentIds = "ContentIds";
    static final String Png = "Png";
    static final String ContentIdwithType = "ContentIdwithType";
    static final String Thumbnail = "Thumbnail";
    static final String Detail = "Detail";
    static final String Contentstats = "Contentstats";
    static final String IsPremium = "IsPremium";
    static final String Packaging = "Packaging";
    static final String Chunksize = "Chunksize";
    static final String Bitrate = "Bitrate";
    static final String ManifestURL = "ManifestURL";
    static final String Contentcast = "Contentcast";
    public static final String ContentID = "ContentID";
    static final String Contentdesc = "Contentdesc";

    //AppSetting Key
    static final String NavText = "NavText";
    /**
     * Every constant from the AppSetting group to the end of the class is package-private, so code
     * outside the utils package cannot reach any of them.
     */
    static final String NavBackground = "NavBackground";
    static final String OverlayText = "OverlayText";
    static final String OverlayBackground = "OverlayBackground";
    static final String TextColor = "TextColor";
    static final String ContentDuration = "ContentDuration";
    static final String DescriptionDivider = "DescriptionDivider";
    static final String DescriptionText = "DescriptionText";
    static final String Stats = "Stats";
    static final String Rating = "Rating";
    static final String MyAccountText = "MyAccountText";
    static final String AboutText = "AboutText";
    static final String DownloadText = "DownloadText";
    static final String LogoutText = "LogoutText";
    static final String LogoutMessage = "LogoutMessage";
    static final String LogoutMessageYes = "LogoutMessageYes";
    static final String LogoutMessageNo = "LogoutMessageNo";
    static final String WelcomeMessage = "WelcomeMessage";
    static final String QueuedText = "QueuedText";
    static final String QueuedMessage = "QueuedMessage";
    static final String QueuedMessageYes = "QueuedMessageYes";
    static final String QueuedMessageNo = "QueuedMessageNo";
    static final String QueuedAlert = "QueuedAlert";
    static final String ActiveTab = "ActiveTab";
    static final String InactiveTab = "InactiveTab";
    static final String DownloadButton = "DownloadButton";
    static final String IsEnabled = "IsEnabled";
    static final String TextEnabled = "TextEnabled";
    static final String ShowDemoContents = "ShowDemoContents";


    /**
     * These keys write account as "Myaccount" with a lower-case a, so they never equal
     * MyAccountText above, which keeps the capital A.
     */
    static final String Myaccountemail = "Myaccountemail";
    static final String Myaccountlastname = "Myaccountlastname";
    static final String Myaccountfirstname = "Myaccountfirstname";
    static final String Myaccountsubscriberid = "Myaccountsubscriberid";
    static final String Cast = "Cast";
    static final String Downloadqualitylabel = "Downloadqualitylabel";
    static final String Aboutversiondetails = "Aboutversiondetails";
    static final String Downloadcontentpage = "Downloadcontentpage";
    static final String Downloadnodownload = "Downloadnodownload";
    static final String Downloadcontentpagedownloading = "Downloadcontentpagedownloading";
    static final String Downloadplaydownload = "Downloadplaydownload";
    static final String Downloaddeletedownload = "Downloaddeletedownload";
    static final String Downloaddeletedownloadnotext = "Downloaddeletedownloadnotext";
    static final String Downloaddeletedownloadyestext = "Downloaddeletedownloadyestext";
    static final String Downloadcontentpagedelete = "Downloadcontentpagedelete";
    static final String Downloaddeletedownloadtext = "Downloaddeletedownloadtext";


    static final String Profiles = "Profiles";
    static final String ProfileNo = "ProfileNo";
    static final String QualityLabels = "QualityLabels";

    static final String Languages = "Languages";
    static final String PosterImage = "PosterImage";
    static final String ThumbnailImage = "ThumbnailImage";
    static final String Weburlposter = "Weburlposter";

    /**
     * The Ppro-suffixed image keys are distinct strings from ThumbnailImage and PosterImage; the
     * bare Ppro key is declared separately above.
     */
    static final String ThumbnailImagePpro = "ThumbnailImagePpro";
    static final String Poster = "Poster";
    static final String PosterImagePpro = "PosterImagePpro";
    static final String Imagetypeforlist = "Imagetypeforlist";
    static final String Imagetypeforposter = "Imagetypeforposter";
    static final String Imagetypeforslider = "Imagetypeforslider";


    /**
     * Weburl is its own key, separate from Weburlthumbnail and Weburlposter, which only extend it.
     */
    static final String Weburl = "Weburl";
    static final String IsExternal = "IsExternal";
    static final String AdURL = "AdURL";

    static final String GraphicAssets = "GraphicAssets";

    static final String Audiobitrate = "Audiobitrate";
    static final String Bypassdetails = "Bypassdetails";
    static final String Maxgop = "Maxgop";
}
