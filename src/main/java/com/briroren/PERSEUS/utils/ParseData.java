/*
 * Turns JSON text kept in AppPreference (app configuration, content categories, VOD assets and
 * live channels, each with a separate demo copy) into model objects, or writes values derived from
 * it back into the preference. Public methods use the AppPreference they are given, or build one
 * from the Context when given null, and pass shared work to private helpers: parseBouquet for
 * category rows, parseSingleLiveChannel for channels, parsePngGraphic and parsePProGraphic for
 * device-specific images, and getList for string arrays. The parsing methods catch and print
 * JSONException, so partial results are normal. parseAppConfigure stores the language position
 * that category parsing later uses as an index into each Title array, so it should run before
 * them.
 */
package com.briroren.PERSEUS.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briroren.PERSEUS.models.CategoryAssets;
import com.briroren.PERSEUS.models.ContentCategories;
import com.briroren.PERSEUS.models.ContentType;
import com.briroren.PERSEUS.models.Languages;
import com.briroren.PERSEUS.models.LiveAsset;
import com.briroren.PERSEUS.models.MovieImages;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.MoviePProImages;
import com.briroren.PERSEUS.models.MoviePackaging;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.models.TabMovies;
import com.briroren.PERSEUS.models.VodAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseData {

    /**
     * Created eagerly when the class loads. Together with the private constructor, it makes
     * getInstance the only way to obtain a ParseData.
     */
    private static final ParseData ourInstance = new ParseData();
    private static final String TAG = "ParseData";

    /**
     * Returns the one shared instance. The class keeps only static final fields, so callers on any
     * thread share no changing state through it.
     */
    public static ParseData getInstance() {
        return ourInstance;
    }

    private ParseData() {
    }

    /**
     * Copies recognised keys of the stored app configuration into appConfig through its setters. A
     * key that is missing leaves the stored value as it was and is usually only logged, with
     * Languages as the exception. A key whose value is JSON null is skipped. The first
     * JSONException, for example a text key holding an object instead of an array, abandons every
     * key after it, while earlier keys stay written.
     */
    public void parseAppConfigure(AppPreference appPreference, Context context) {

        try {

            // The same fallback appears in most public methods: a null preference is replaced by
            // one built from context, otherwise the caller's instance is read and written.
            AppPreference appConfig;
            if (appPreference == null) {
                appConfig = new AppPreference(context);
            } else {
                appConfig = appPreference;
            }
            // An empty or null configuration string makes the whole method a no-op: nothing is
            // parsed, and no defaults are written.
            if (!TextUtils.isEmpty(appConfig.getAppConfiguration())) {
                // If the stored text is not a JSON object, this throws, and the catch at the end
                // leaves every preference untouched.
                JSONObject jsonObject1 = new JSONObject(appConfig.getAppConfiguration());
                CommonUtils.showLogs(TAG, "jsonObject1 :" + jsonObject1);


    /*parse welcomeText*/
                if (jsonObject1.has("WelcomeMessage")) {

                    // getString turns a JSON null into the text "null", so this test skips both a
                    // real null and the literal string "null" in any case. Any other non-array
                    // value makes getJSONArray throw.
                    if (!jsonObject1.getString("WelcomeMessage").equalsIgnoreCase("null")) {
                        JSONArray welcomeMessages = jsonObject1.getJSONArray("WelcomeMessage");
                        // Stores the per-language strings as Gson JSON text. For example,
                        // ["Hi","Salut"] goes through getList into a two-element list and is saved
                        // as the text ["Hi","Salut"]. The same pattern repeats for every text key
                        // below.
                        appConfig.setWelcomeText(new Gson().toJson(getList(welcomeMessages)));
                    }

                }

    /*parse myaccountText*/
                if (jsonObject1.has("MyAccountText")) {
                    // Same null-skip and array rule as WelcomeMessage. The array is stored as JSON
                    // text through setMyAccountText.
                    if (!jsonObject1.getString("MyAccountText").equalsIgnoreCase("null")) {
                        JSONArray myAccountMsg = jsonObject1.getJSONArray("MyAccountText");
                        appConfig.setMyAccountText(new Gson().toJson(getList(myAccountMsg)));
                    }

                }


    /*parse downloadText*/
                if (jsonObject1.has("DownloadText")) {

                    if (!jsonObject1.getString("DownloadText").equalsIgnoreCase("null")) {
                        JSONArray downloadMsg = jsonObject1.getJSONArray("DownloadText");
                        appConfig.setDownloadText(new Gson().toJson(getList(downloadMsg)));
                    }

                }


    /*parse logoutText*/
                if (jsonObject1.has("LogoutText")) {

                    if (!jsonObject1.getString("LogoutText").equalsIgnoreCase("null")) {
                        JSONArray logoutMsg = jsonObject1.getJSONArray("LogoutText");
                        appConfig.setLogoutText(new Gson().toJson(getList(logoutMsg)));
                    }

                }


                // Colour keys are stored as raw strings from getString. A JSON number would be
                // stored as its text form. Unlike most keys, a missing Color is not logged.
                if (jsonObject1.has("Color")) {
                    // The value is saved without any format check, so whatever text the server
                    // sends reaches saveBackgroundColor unchanged.
                    appConfig.saveBackgroundColor(jsonObject1.getString("Color"));
                }

                // From here to the image-type keys, each scalar setting is copied as a string when
                // present, and otherwise only a log line is written.
                if (jsonObject1.has("TextColor")) {
                    appConfig.saveTextColor(jsonObject1.getString("TextColor"));
                } else {
                    CommonUtils.showLogs(TAG, "textColor not found");
                }

                // AboutText follows the array pattern of WelcomeMessage, and also logs when the
                // key is absent.
                if (jsonObject1.has("AboutText")) {
                    if (!jsonObject1.getString("AboutText").equalsIgnoreCase("null")) {
                        JSONArray aboutArray = jsonObject1.getJSONArray("AboutText");
                        appConfig.setAboutText(new Gson().toJson(getList(aboutArray)));
                    }

                } else {
                    CommonUtils.showLogs(TAG, "aboutText not found");
                }

                if (jsonObject1.has("InactiveTab")) {
                    appConfig.saveTabUnSelectedColor(jsonObject1.getString("InactiveTab"));
                } else {
                    CommonUtils.showLogs(TAG, "inactiveTab not found");
                }

                // Bypassdetails is stored as a plain string. The demo configuration's value is
                // read separately by getByPassDetailFromDemoAppConfig.
                if (jsonObject1.has("Bypassdetails")) {
                    appConfig.setBypassdetails(jsonObject1.getString("Bypassdetails"));
                } else {
                    CommonUtils.showLogs(TAG, "Bypassdetails not found");
                }


                if (jsonObject1.has("ActiveTab")) {
                    appConfig.saveActiveTabTextColor(jsonObject1.getString("ActiveTab"));
                } else {
                    CommonUtils.showLogs(TAG, "activeTab not found");
                }


                if (jsonObject1.has("DescriptionText")) {
                    appConfig.setDescriptionColor(jsonObject1.getString("DescriptionText"));
                } else {
                    CommonUtils.showLogs(TAG, "descriptionText not found");
                }


                if (jsonObject1.has("NavBackground")) {
                    appConfig.setNavBacbackGroundColor(jsonObject1.getString("NavBackground"));
                } else {
                    CommonUtils.showLogs(TAG, "NavBackground not found");
                }

                if (jsonObject1.has("NavText")) {
                    appConfig.setNavTextColor(jsonObject1.getString("NavText"));
                } else {
                    CommonUtils.showLogs(TAG, "navText not found");
                }


                if (jsonObject1.has("DescriptionDivider")) {
                    appConfig.setDescriptionDividerColor(jsonObject1.getString("DescriptionDivider"));
                } else {
                    CommonUtils.showLogs(TAG, "descriptionDivider not found");
                }


                if (jsonObject1.has("OverlayBackground")) {
                    appConfig.setTextOverlayBackgroundColor(jsonObject1.getString("OverlayBackground"));
                } else {
                    CommonUtils.showLogs(TAG, "overlayBackground not found");
                }


                if (jsonObject1.has("OverlayText")) {
                    appConfig.setTextOverlayTextColor(jsonObject1.getString("OverlayText"));
                } else {
                    CommonUtils.showLogs(TAG, "overlayText not found");
                }


                // ContentDuration, Rating, Stats, DownloadButton and TextEnabled are stored as raw
                // strings here. They are separate from the per-asset fields with similar names
                // that parseVodAsset reads.
                if (jsonObject1.has("ContentDuration")) {
                    appConfig.setContentDuration(jsonObject1.getString("ContentDuration"));
                } else {
                    CommonUtils.showLogs(TAG, "contentDuration not found");
                }


                if (jsonObject1.has("Rating")) {
                    appConfig.setRating(jsonObject1.getString("Rating"));
                } else {
                    CommonUtils.showLogs(TAG, "rating not found");
                }

                if (jsonObject1.has("Stats")) {
                    appConfig.setStats(jsonObject1.getString("Stats"));
                } else {
                    CommonUtils.showLogs(TAG, "stats not found");
                }


                if (jsonObject1.has("DownloadButton")) {
                    appConfig.setDownloadButton(jsonObject1.getString("DownloadButton"));
                } else {
                    CommonUtils.showLogs(TAG, "downloadButton not found");
                }


                // TextEnabled is kept as text. Any "0"/"1" interpretation happens wherever the
                // preference is read.
                if (jsonObject1.has("TextEnabled")) {
                    appConfig.setTextEnabled(jsonObject1.getString("TextEnabled"));
                } else {
                    CommonUtils.showLogs(TAG, "textEnabled not found");
                }


                // The braceless if/else pairs below each guard one indented call, so the setter
                // runs only when the key exists.
                if (jsonObject1.has("Imagetypeforlist"))
                    appConfig.setImagetypeforlist(jsonObject1.getString("Imagetypeforlist"));
                else
                    CommonUtils.showLogs(TAG, "imagetypeforlist not found");


                if (jsonObject1.has("Imagetypeforslider"))
                    appConfig.setImagetypeforSlider(jsonObject1.getString("Imagetypeforslider"));
                else
                    CommonUtils.showLogs(TAG, "imagetypeforslider not found");


                if (jsonObject1.has("Imagetypeforposter"))
                    appConfig.setImagetypeforPoster(jsonObject1.getString("Imagetypeforposter"));
                else
                    CommonUtils.showLogs(TAG, "imagetypeforposter not found");

                // LogoutMessage and its Yes and No variants are per-language string arrays stored
                // as JSON text. Each of them logs when absent.
                if (jsonObject1.has("LogoutMessage")) {

                    if (!jsonObject1.getString("LogoutMessage").equalsIgnoreCase("null")) {
                        JSONArray logoutMessage = jsonObject1.getJSONArray("LogoutMessage");
                        appConfig.setLogoutMessage(new Gson().toJson(getList(logoutMessage)));
                    }

                } else {
                    CommonUtils.showLogs(TAG, "logoutMessage not found");
                }


                if (jsonObject1.has("LogoutMessageYes")) {

                    if (!jsonObject1.getString("LogoutMessageYes").equalsIgnoreCase("null")) {
                        JSONArray logoutMsgYes = jsonObject1.getJSONArray("LogoutMessageYes");
                        appConfig.setLogoutYes(new Gson().toJson(getList(logoutMsgYes)));
                    }
                } else {
                    CommonUtils.showLogs(TAG, "logoutMessageYes not found");
                }

                if (jsonObject1.has("LogoutMessageNo")) {

                    if (!jsonObject1.getString("LogoutMessageNo").equalsIgnoreCase("null")) {
                        JSONArray logoutMsgNo = jsonObject1.getJSONArray("LogoutMessageNo");
                        appConfig.setLogoutNO(new Gson().toJson(getList(logoutMsgNo)));
                    }


                } else {
                    CommonUtils.showLogs(TAG, "logoutMessageNo not found");
                }


                // The Android key holds a version value, stored as a string through
                // setVersionNumber.
                if (jsonObject1.has("Android")) {
                    appConfig.setVersionNumber(jsonObject1.getString("Android"));
                } else {
                    CommonUtils.showLogs(TAG, "android not found");
                }

                // ImageBaseURI is stored as the image base URI, and the stored value is read back
                // for logging.
                if (jsonObject1.has("ImageBaseURI")) {

                    appConfig.setImageCdn(jsonObject1.getString("ImageBaseURI"));
                    CommonUtils.showLogs(TAG, "ImageBaseURI :" + appConfig.getImageCdn());
                } else {
                    CommonUtils.showLogs(TAG, "cdn not found");
                }




                // VideoBaseURI is stored the same way as ImageBaseURI, and its absence is logged.
                if (jsonObject1.has("VideoBaseURI"))
                    appConfig.setVideoCdn(jsonObject1.getString("VideoBaseURI"));
                else
                    CommonUtils.showLogs(TAG, "videocdn not found");

                // Title is only detected and logged. Its value is never stored.
                if (jsonObject1.has("Title"))
                    Log.e(TAG, "title");
                else
                    CommonUtils.showLogs(TAG, "title not found");


                if (jsonObject1.has("QualityLabels"))
                {
                    // Maps each outer index to its list of labels. The map is created before the
                    // null check, but it is saved only when the array is non-empty.
                    HashMap<Integer, ArrayList<String>> qualitiesHashmap = new HashMap<>();

                    // A null QualityLabels value leaves the previously stored qualities untouched.
                    if (!jsonObject1.getString("QualityLabels").equalsIgnoreCase("null"))
                    {


                        JSONArray jsonArray = jsonObject1.getJSONArray("QualityLabels");
                        // An empty outer array also skips saving, so old qualities remain.
                        if (jsonArray.length() > 0)
                        {

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                CommonUtils.showLogs(TAG, "inside parsing QualityLabels");

                                // Each outer element must itself be an array. Otherwise a
                                // JSONException stops the rest of parseAppConfigure.
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);

                                ArrayList<String> stringArrayList = new ArrayList<>();

                                for (int j = 0; j < jsonArray1.length(); j++)
                                {
                                    stringArrayList.add(jsonArray1.getString(j));
                                }

                                // The key is the outer position. For example,
                                // [["Low","High"],["SD"]] becomes {0:[Low,High], 1:[SD]}.
                                qualitiesHashmap.put(i, stringArrayList);
                            }
                            CommonUtils.showLogs(TAG, "qualities :" + qualitiesHashmap);

                            // Gson writes Integer map keys as strings, so the example above is
                            // saved as {"0":["Low","High"],"1":["SD"]}.
                            appConfig.setQaualities(new Gson().toJson(qualitiesHashmap));

                        }
                    }
                } else

                {
                    CommonUtils.showLogs(TAG, "ContentCategories not found");
                }


                // The Downloaddeletedownload and Myaccountsubscriberid blocks use the same
                // array-to-JSON-text pattern as the welcome text.
                if (jsonObject1.has("Downloaddeletedownload")) {
                    if (!jsonObject1.getString("Downloaddeletedownload").equalsIgnoreCase("null")) {
                        JSONArray downloadDeleteArray = jsonObject1.getJSONArray("Downloaddeletedownload");
                        appConfig.setDownloadDeleteDownload(new Gson().toJson(getList(downloadDeleteArray)));
                    }
                } else {
                    CommonUtils.showLogs(TAG, "Downloaddeletedownload not found");
                }

                if (jsonObject1.has("Myaccountsubscriberid")) {
                    if (!jsonObject1.getString("Myaccountsubscriberid").equalsIgnoreCase("null")) {
                        JSONArray accountSubscriber = jsonObject1.getJSONArray("Myaccountsubscriberid");
                        appConfig.setAccountSubscriberId(new Gson().toJson(getList(accountSubscriber)));
                    }
                } else {
                    CommonUtils.showLogs(TAG, "Myaccountsubscriberid not found");
                }


                // Languages is checked with has() before getString. When it is absent, the
                // not-found branch below resets the language position to 0.
                if (jsonObject1.has("Languages") && jsonObject1.getString("Languages").equalsIgnoreCase("null")) {

                    // A JSON null Languages value resets the selection to position 0.
                    appConfig.setCurrentLanguagePosition(0);

                    Languages languages = new Languages();
                    languages.setName("English");
                    languages.setId(0);

                    // Stores a one-element list with an English entry of id 0, so readers always
                    // find at least one language after a null.
                    appConfig.setLanguage(new Gson().toJson(new ArrayList<>(Collections.singletonList(languages))));

                    CommonUtils.showLogs(TAG, "null hai");


                } else {

                    CommonUtils.showLogs(TAG, "null ni hai");

                    if (jsonObject1.has("Languages")) {
                        // Languages must be an array of objects here. A string or a number throws
                        // and abandons the remaining keys.
                        JSONArray languageArray = jsonObject1.getJSONArray("Languages");

                        CommonUtils.showLogs(TAG, "language Array :" + languageArray);

                        ArrayList<Languages> languagesArrayList = new ArrayList<>();
                        // Builds one Languages object per element, in array order. That order
                        // decides which id is the fallback below.
                        for (int i = 0; i < languageArray.length(); i++) {
                            Languages languages = new Languages();
                            JSONObject jsonObject2 = languageArray.getJSONObject(i);


                            // The id key is tried in four spellings, and the first one present
                            // wins. If none is present, the object keeps whatever id Languages
                            // starts with.
                            if (jsonObject2.has("ID")) {
                                // org.json getInt also accepts a numeric string such as "2". A
                                // non-numeric value throws.
                                languages.setId(jsonObject2.getInt("ID"));
                            } else if (jsonObject2.has("Id")) {
                                languages.setId(jsonObject2.getInt("Id"));
                            } else if (jsonObject2.has("id")) {
                                languages.setId(jsonObject2.getInt("id"));
                            } else if (jsonObject2.has("iD")) {
                                languages.setId(jsonObject2.getInt("iD"));
                            } else {
                                // Resetting to 0 here affects the matching loop below, because the
                                // stored position is compared against each language id.
                                appConfig.setCurrentLanguagePosition(0);
                                CommonUtils.showLogs(TAG, "language id is not found");
                            }

                            // Name is optional. A missing name leaves the entry unnamed, and
                            // setCurrentLanguage can later receive that unset name.
                            if (jsonObject2.has("Name")) {
                                languages.setName(jsonObject2.getString("Name"));
                            }


                            CommonUtils.showLogs(TAG, "language Array :" + languages);
                            // Every element is kept, including elements whose id or name was
                            // missing.
                            languagesArrayList.add(languages);
                        }

                        //  get current language position on the basis of the languages id


                        boolean isIdExist = false;
                        // A single language always becomes current, whatever was stored before.
                        // With any other count, the stored value survives only if some ID equals
                        // it. An empty list sets the position to 0.
                        if (languagesArrayList.size() != 1) {
                            // The stored "position" is compared with language ids, not list
                            // indexes. For example, a stored 2 with ids [1,2,3] matches and keeps
                            // 2.
                            for (Languages languages : languagesArrayList) {
                                if (languages.getId() == appConfig.getCurrentLanguagePosition()) {
                                    isIdExist = true;

                                    appConfig.setCurrentLanguagePosition(languages.getId());


                                    CommonUtils.showLogs(TAG, "isIdExist set karne ke baad " +
                                            "" + appConfig.getCurrentLanguagePosition());

                                    break;
                                }
                            }
                            // isIdExist stays false when no id equals the stored value, and the
                            // fallback below then applies.
                            CommonUtils.showLogs(TAG, "isIdExist :" + isIdExist);

                            if (!isIdExist) {
                                CommonUtils.showLogs(TAG, "isIdExist ander :" + isIdExist);
                                // With no match, the first language's id is used. For example, a
                                // stored 9 with ids [4,7] becomes 4.
                                appConfig.setCurrentLanguagePosition(languagesArrayList.isEmpty() ? 0 : languagesArrayList.get(0).getId());
                            }
                        } else {
                            CommonUtils.showLogs(TAG, "isIdExist 1 :");
                            // With exactly one language, its id becomes current. Zero entries
                            // never reach this branch because of the size test.
                            appConfig.setCurrentLanguagePosition(languagesArrayList.get(0).getId());
                        }


                        // The parsed list is saved as Gson JSON text whatever the id outcome was,
                        // so readers see every language received.
                        appConfig.setLanguage(new Gson().toJson(languagesArrayList));
                        // Sets the current language name to the entry whose id equals the chosen
                        // value. With duplicate ids, the last match wins. With no match, for
                        // example an empty list, the name is left unchanged.
                        for (Languages languages : languagesArrayList) {
                            if (languages.getId() == appConfig.getCurrentLanguagePosition()) appConfig.setCurrentLanguage(languages.getName());
                        }

                    } else {
                        CommonUtils.showLogs(TAG, "Languages not found");
                        appConfig.setCurrentLanguagePosition(0);
                    }


                }


                // The remaining text keys follow the same rule: skipped when null, stored as JSON
                // text when an array, and stopping the method when they are any other type.
                if (jsonObject1.has("Downloadcontentpagedelete")) {
                    if (!jsonObject1.getString("Downloadcontentpagedelete").equalsIgnoreCase("null")) {
                        JSONArray downloadDeleteArray = jsonObject1.getJSONArray("Downloadcontentpagedelete");
                        appConfig.setDownloadcontentpagedelete(new Gson().toJson(getList(downloadDeleteArray)));
                    }
                } else {
                    CommonUtils.showLogs(TAG, "Downloadcontentpagedelete not found");
                }


                if (jsonObject1.has("Aboutversiondetails")) {

                    if (!jsonObject1.getString("Aboutversiondetails").equalsIgnoreCase("null")) {
                        JSONArray downloadDeleteArray = jsonObject1.getJSONArray("Aboutversiondetails");
                        appConfig.setVersionDetailText(new Gson().toJson(getList(downloadDeleteArray)));
                    }


                } else {
                    CommonUtils.showLogs(TAG, "Aboutversiondetails not found");
                }

                // Contentstats ends up in setStatText. The scalar Stats key above is stored
                // separately.
                if (jsonObject1.has("Contentstats")) {
                    if (!jsonObject1.getString("Contentstats").equalsIgnoreCase("null")) {
                        JSONArray contentstats = jsonObject1.getJSONArray("Contentstats");
                        appConfig.setStatText(new Gson().toJson(getList(contentstats)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "Contentstats not found");

                if (jsonObject1.has("Downloadcontentpage"))
                {
                    if (!jsonObject1.getString("Downloadcontentpage").equalsIgnoreCase("null")){
                    JSONArray downloadpage = jsonObject1.getJSONArray("Downloadcontentpage");
                    appConfig.setDownloadTextContentPage(new Gson().toJson(getList(downloadpage)));
                }
                } else
                    CommonUtils.showLogs(TAG, "Downloadcontentpage not found");


                if (jsonObject1.has("Downloadnodownload"))
                {
                    if (!jsonObject1.getString("Downloadnodownload").equalsIgnoreCase("null")){

                JSONArray nodownloaddata = jsonObject1.getJSONArray("Downloadnodownload");
                appConfig.setNoDownloadsText(new Gson().toJson(getList(nodownloaddata)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Aboutversiondetails not found");


                if (jsonObject1.has("Downloaddeletedownloadtext"))
                {
                    if (!jsonObject1.getString("Downloaddeletedownloadtext").equalsIgnoreCase("null")){

                JSONArray deleteTextarray = jsonObject1.getJSONArray("Downloaddeletedownloadtext");
                appConfig.setDeleteDownloadMessage(new Gson().toJson(getList(deleteTextarray)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Downloaddeletedownloadtext not found");


                if (jsonObject1.has("Downloaddeletedownloadyestext"))
                {
                    if (!jsonObject1.getString("Downloaddeletedownloadyestext").equalsIgnoreCase("null")){

                    JSONArray deleteYesTextarray = jsonObject1.getJSONArray("Downloaddeletedownloadyestext");
                    appConfig.setDeleteDownloadMessageYes(new Gson().toJson(getList(deleteYesTextarray)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Downloaddeletedownloadyestext not found");


                // Besides the usual storage, the last-name array is written to the error log
                // before it is saved.
                if (jsonObject1.has("Myaccountlastname"))
                {
                    if (!jsonObject1.getString("Myaccountlastname").equalsIgnoreCase("null"))
                    {
                        JSONArray lastnamearray = jsonObject1.getJSONArray("Myaccountlastname");
                        Log.e(TAG,"Myaccountlastname 1:"+lastnamearray);
                        appConfig.setMyAccountLastName(new Gson().toJson(getList(lastnamearray)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "Myaccountlastname not found");

                if (jsonObject1.has("Downloadcontentpagedownloading"))
                {
                    if (!jsonObject1.getString("Downloadcontentpagedownloading").equalsIgnoreCase("null")){

                    JSONArray downloadingarray = jsonObject1.getJSONArray("Downloadcontentpagedownloading");
                    appConfig.setDownloadingText(new Gson().toJson(getList(downloadingarray)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "Downloadcontentpagedownloading not found");


                if (jsonObject1.has("Contentdesc"))
                {
                    if (!jsonObject1.getString("Contentdesc").equalsIgnoreCase("null")){

                    JSONArray descriptionjson = jsonObject1.getJSONArray("Contentdesc");
                    appConfig.setDescriptionText(new Gson().toJson(getList(descriptionjson)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Contentdesc not found");


                if (jsonObject1.has("Myaccountemail"))
                {
                    if (!jsonObject1.getString("Myaccountemail").equalsIgnoreCase("null")){


                    JSONArray emailjson = jsonObject1.getJSONArray("Myaccountemail");
                    appConfig.setEmailText(new Gson().toJson(getList(emailjson)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Myaccountemail not found");

                if (jsonObject1.has("Downloaddeletedownloadnotext"))
                {
                    if (!jsonObject1.getString("Downloaddeletedownloadnotext").equalsIgnoreCase("null"))
                {

                JSONArray downloaddeletedownloadarray = jsonObject1.getJSONArray("Downloaddeletedownloadnotext");
                appConfig.setDeleteDownloadMessageNo(new Gson().toJson(getList(downloaddeletedownloadarray)));

                }
                } else
                    CommonUtils.showLogs(TAG, "Downloaddeletedownloadnotext not found");


                if (jsonObject1.has("Downloadplaydownload"))
                {
                    if (!jsonObject1.getString("Downloadplaydownload").equalsIgnoreCase("null")){


                    JSONArray downloaddeletedownloadarray = jsonObject1.getJSONArray("Downloadplaydownload");
                    appConfig.setPlayDownloadText(new Gson().toJson(getList(downloaddeletedownloadarray)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Downloadplaydownload not found");


                if (jsonObject1.has("Myaccountfirstname"))
                {

                    if (!jsonObject1.getString("Myaccountfirstname").equalsIgnoreCase("null"))
                    {

                    JSONArray downloaddeletedownloadarray = jsonObject1.getJSONArray("Myaccountfirstname");
                    appConfig.setFirstName(new Gson().toJson(getList(downloaddeletedownloadarray)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Myaccountfirstname not found");


                if (jsonObject1.has("Downloadqualitylabel"))
                {
                    if (!jsonObject1.getString("Downloadqualitylabel").equalsIgnoreCase("null")){


                    JSONArray downloadquallabelarray = jsonObject1.getJSONArray("Downloadqualitylabel");
                    appConfig.setSelectQualityText(new Gson().toJson(getList(downloadquallabelarray)));

                    }
                } else
                    CommonUtils.showLogs(TAG, "Downloadqualitylabel not found");


                if (jsonObject1.has("Contentcast")) {
                    if (!jsonObject1.getString("Contentcast").equalsIgnoreCase("null")) {
                        JSONArray contentcastarray = jsonObject1.getJSONArray("Contentcast");
                        appConfig.setCastText(new Gson().toJson(getList(contentcastarray)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "Contentcast not found");



                // The five Queued* keys each store a per-language string array as JSON text for
                // the queue alert's title, message, yes, no and label texts.
                if (jsonObject1.has("QueuedAlert")) {
                    if (!jsonObject1.getString("QueuedAlert").equalsIgnoreCase("null")) {
                        JSONArray queuedAlert = jsonObject1.getJSONArray("QueuedAlert");
                        appConfig.setQueueAlertTitle(new Gson().toJson(getList(queuedAlert)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "QueuedAlert not found");



                if (jsonObject1.has("QueuedMessage")) {
                    if (!jsonObject1.getString("QueuedMessage").equalsIgnoreCase("null")) {
                        JSONArray queuedMessage = jsonObject1.getJSONArray("QueuedMessage");
                        appConfig.setQueueAlertMessage(new Gson().toJson(getList(queuedMessage)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "QueuedMessage not found");



                if (jsonObject1.has("QueuedMessageYes")) {
                    if (!jsonObject1.getString("QueuedMessageYes").equalsIgnoreCase("null")) {
                        JSONArray queuedMessageYes = jsonObject1.getJSONArray("QueuedMessageYes");
                        appConfig.setQueueAlertYes(new Gson().toJson(getList(queuedMessageYes)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "QueuedMessageYes not found");



                if (jsonObject1.has("QueuedMessageNo")) {
                    if (!jsonObject1.getString("QueuedMessageNo").equalsIgnoreCase("null")) {
                        JSONArray queuedMessageNo = jsonObject1.getJSONArray("QueuedMessageNo");
                        appConfig.setQueueAlertNo(new Gson().toJson(getList(queuedMessageNo)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "QueuedMessageNo not found");



                if (jsonObject1.has("QueuedText")) {
                    if (!jsonObject1.getString("QueuedText").equalsIgnoreCase("null")) {
                        JSONArray queuedText = jsonObject1.getJSONArray("QueuedText");
                        appConfig.setQueueText(new Gson().toJson(getList(queuedText)));
                    }
                } else
                    CommonUtils.showLogs(TAG, "QueuedText not found");

                // ShowDemoContents is stored as raw text. parseCategories later compares it to "1"
                // to choose between the "My VOD"/"My LIVE" labels and the plain ones.
                if (jsonObject1.has("ShowDemoContents")) {
                    if (!jsonObject1.getString("ShowDemoContents").equalsIgnoreCase("null")) {

                        appConfig.setShowDemoContents(jsonObject1.getString("ShowDemoContents"));
                    }
                } else
                    CommonUtils.showLogs(TAG, "ShowDemoContents not found");


                // Contentorder is stored verbatim, and no ordering is applied here.
                if (jsonObject1.has("Contentorder")) {
                    if (!jsonObject1.getString("Contentorder").equalsIgnoreCase("null")) {

                        appConfig.setContentOrder(jsonObject1.getString("Contentorder"));
                    }
                } else
                    CommonUtils.showLogs(TAG, "Contentorder not found");

                CommonUtils.showLogs(TAG, "QualityLabels");

            }

        } catch (JSONException e) {
            // Only printed. Setters that ran before the failing key have already changed the
            // preference, so a bad document can leave the stored configuration partly updated.
            e.printStackTrace();
        }

    }


    /**
     * Returns parseBouquet's rows for categoryID from the stored content-category JSON. The result
     * is null when the store is empty, is not a JSON object, or lacks categoryID.
     */
    public HashMap<Integer, TabMovies> parseContentCategories(AppPreference AppPreferenceObj, Context context, String categoryID) {

        HashMap<Integer, TabMovies> tabMoviesHashMap = null;

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            // Skipping an empty store leaves tabMoviesHashMap null, so callers must handle null as
            // well as an empty map.
            if (!TextUtils.isEmpty(appConfig.getContentCategories())) {
                JSONObject allCategoryJsonObject = new JSONObject(appConfig.getContentCategories());


                // parseBouquet catches its own exceptions, so only the JSONObject constructor can
                // reach the catch below.
                tabMoviesHashMap = parseBouquet(allCategoryJsonObject, categoryID);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tabMoviesHashMap;

    }



//>>>>>>>>>>>>>>> Demo


    public HashMap<Integer, TabMovies> parseContentCategoriesForDemo(AppPreference AppPreferenceObj, Context context, String categoryID) {

        // Same as parseContentCategories, but reads the demo copy of the content categories, and
        // has the same null results.
        HashMap<Integer, TabMovies> tabMoviesHashMap = null;

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            if (!TextUtils.isEmpty(appConfig.getContentCategoriesForDemo())) {
                JSONObject allCategoryJsonObject = new JSONObject(appConfig.getContentCategoriesForDemo());


                tabMoviesHashMap = parseBouquet(allCategoryJsonObject, categoryID);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tabMoviesHashMap;

    }




    /**
     * Looks up contentId in the stored VOD asset object and fills a Movies from it. The result is
     * never null. If the store is empty, or contentId is absent and getJSONObject throws, a Movies
     * with nothing set is returned.
     */
    public Movies parseVodAsset(AppPreference AppPreferenceObj, Context context, String contentId) {

        Movies movies = new Movies();

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            // Both lists start empty. The languages list is attached even when Languages is
            // missing, while the packaging list is attached only for a non-null Profiles array.
            ArrayList<MoviePackaging> moviePackagingArrayList = new ArrayList<>();
            ArrayList<MovieLanguages> movieLanguagesArrayList = new ArrayList<>();

            if (!TextUtils.isEmpty(appConfig.getVodAssets()))
            {

                JSONObject jsonObject = new JSONObject(appConfig.getVodAssets());

                CommonUtils.showLogs(TAG, "contentId :" + contentId);

                // Throws when contentId is not a key or its value is not an object. The catch then
                // returns the still-empty Movies.
                JSONObject jsonObject1 = jsonObject.getJSONObject(contentId);


                //PROFILES
                if (jsonObject1.has("Profiles")) {
                    CommonUtils.showLogs(TAG, "parsing profiles 2");
                    // A null Profiles value leaves the packaging list unset on the Movies.
                    if (!jsonObject1.getString("Profiles").equalsIgnoreCase("null")) {


                        JSONArray packageArray = jsonObject1.getJSONArray("Profiles");
                        CommonUtils.showLogs(TAG, "parsing profiles " + packageArray.length());
                        for (int i = 0; i < packageArray.length(); i++) {
                            CommonUtils.showLogs(TAG, "parsing profiles 1");
                            // Each profile becomes one MoviePackaging, and every field is optional
                            // and kept as a string.
                            MoviePackaging moviePackagingObj = new MoviePackaging();
                            JSONObject jsonObject2 = packageArray.getJSONObject(i);

                            if (jsonObject2.has("Resolution")) {
                                moviePackagingObj.setResolution(jsonObject2.getString("Resolution"));
                            }

                            if (jsonObject2.has("Bitrate")) {
                                moviePackagingObj.setBitrate(jsonObject2.getString("Bitrate"));
                            }

                            if (jsonObject2.has("Audiobitrate")) {
                                moviePackagingObj.setAudioBitrate(jsonObject2.getString("Audiobitrate"));
                            }

                            if (jsonObject2.has("Maxgop")) {
                                // Maxgop is stored through setMap_gap.
                                moviePackagingObj.setMap_gap(jsonObject2.getString("Maxgop"));
                            }

                            if (jsonObject2.has("Size")) {
                                moviePackagingObj.setSize(jsonObject2.getString("Size"));
                            }

                            if (jsonObject2.has("ProfileNo")) {
                                moviePackagingObj.setProfileNo(jsonObject2.getString("ProfileNo"));
                            }

                            // A profile with none of the known keys is still added, so the list
                            // length always equals the Profiles array length.
                            moviePackagingArrayList.add(moviePackagingObj);


                        }

                        movies.setPackagingArrayList(moviePackagingArrayList);
                    }

                }

                //parse movie languages
                if (jsonObject1.has("Languages")) {
                    // Each Languages element is an object with optional Cast, Description and
                    // Title, kept in array order.
                    if (!jsonObject1.getString("Languages").equalsIgnoreCase("null")) {

                        JSONArray movieLanguages = jsonObject1.getJSONArray("Languages");

                        for (int i = 0; i < movieLanguages.length(); i++) {

                            MovieLanguages movieLanguagesObj = new MovieLanguages();
                            JSONObject languageJsonObject = movieLanguages.getJSONObject(i);

                            if (languageJsonObject.has("Cast")) {
                                movieLanguagesObj.setCast(languageJsonObject.getString("Cast"));
                            }

                            if (languageJsonObject.has("Description")) {
                                movieLanguagesObj.setDescription(languageJsonObject.getString("Description"));
                            }

                            if (languageJsonObject.has("Title")) {
                                movieLanguagesObj.setTitle(languageJsonObject.getString("Title"));
                            }

                            movieLanguagesArrayList.add(movieLanguagesObj);
                        }

                        CommonUtils.showLogs(TAG, "movieLanguages :" + movieLanguagesArrayList);
                    }
                }
                // Always set once this point is reached. A missing or null Languages gives an
                // empty list, not an unset field.
                movies.setMovieLanguages(movieLanguagesArrayList);


                if (jsonObject1.has("Title")) {
                    movies.setMovieName(jsonObject1.getString("Title"));
                }

                if (jsonObject1.has("IsPrivate")) {
                    movies.setIsPrivate(jsonObject1.getString("IsPrivate"));
                }

                // A missing JobID defaults to "1".
                if (jsonObject1.has("JobID"))
                {
                    movies.setJobID(jsonObject1.getString("JobID"));
                }
                else
                {
                    movies.setJobID("1");
                }

                if (jsonObject1.has("Codec")) {
                    movies.setCodec(jsonObject1.getString("Codec"));
                }

                if (jsonObject1.has("IsP3")) {
                    movies.setIsP3(jsonObject1.getString("IsP3"));
                }


                //Parse GRAPHIC_ASSETS
                if (jsonObject1.has("GraphicAssets"))
                {
                    // parsePngGraphic returns null only when a JSONException occurs. If the device
                    // type matches none of the sub-objects, it returns an empty MovieImages, and
                    // that empty object is attached.
                    MovieImages movieImagesObj = parsePngGraphic(jsonObject1, appConfig);

                    if (movieImagesObj != null) {
                        movies.setMovieImages(movieImagesObj);
                    }

                    // The Ppro images are parsed independently of the Png ones, so one can fail
                    // while the other is still attached.
                    MoviePProImages moviePProImagesObj = parsePProGraphic(jsonObject1, appConfig);
                    if (moviePProImagesObj != null) {
                        movies.setMoviePProImages(moviePProImagesObj);
                    }
                }


                if (jsonObject1.has("Metadata")) {
                    movies.setMetadata(jsonObject1.getString("Metadata"));
                }


                // The id key is tried as ContentID, ContentId, Contentid and ContentiD, in that
                // order. If none is present, the movie id stays unset and only a log line notes
                // it.
                if (jsonObject1.has("ContentID")) {
                    movies.setMovieId(jsonObject1.getString("ContentID"));
                } else if (jsonObject1.has("ContentId")) {
                    movies.setMovieId(jsonObject1.getString("ContentId"));
                } else if (jsonObject1.has("Contentid")) {
                    movies.setMovieId(jsonObject1.getString("Contentid"));
                } else if (jsonObject1.has("ContentiD")) {
                    movies.setMovieId(jsonObject1.getString("ContentiD"));
                } else {
                    CommonUtils.showLogs(TAG, "No content id found");
                }


                // From here on, each top-level string field is copied only when present.
                if (jsonObject1.has("ManifestURL")) {
                    movies.setManifesrUrl(jsonObject1.getString("ManifestURL"));
                }

                if (jsonObject1.has("ThumbnailImage")) {
                    movies.setThumbnailImage(jsonObject1.getString("ThumbnailImage"));
                }

                if (jsonObject1.has("PosterImage")) {
                    movies.setPosterImage(jsonObject1.getString("PosterImage"));
                }

                if (jsonObject1.has("ThumbnailImagePpro")) {
                    movies.setThumbnailImagePpro(jsonObject1.getString("ThumbnailImagePpro"));
                }

                if (jsonObject1.has("ContentDuration")) {
                    movies.setDuration(jsonObject1.getString("ContentDuration"));
                }

                if (jsonObject1.has("Rating")) {
                    movies.setRating(jsonObject1.getString("Rating"));
                }

                if (jsonObject1.has("Packaging")) {
                    movies.setPackaging(jsonObject1.getString("Packaging"));
                }

                if (jsonObject1.has("Chunksize")) {
                    movies.setChunkSize(jsonObject1.getString("Chunksize"));
                }

                if (jsonObject1.has("IsPremium")) {
                    movies.setIsPremium(jsonObject1.getString("IsPremium"));
                }

                if (jsonObject1.has("PosterImagePpro")) {
                    movies.setPosterImagePpro(jsonObject1.getString("PosterImagePpro"));
                }

                // A missing IsEnabled becomes "0". parsePromotedContentNew keeps VOD entries only
                // when this is "1", so such an asset is dropped there.
                if (jsonObject1.has("IsEnabled")) {
                    movies.setIsEnabled(jsonObject1.getString("IsEnabled"));
                }
                else
                {
                    movies.setIsEnabled("0");
                }

                // AdURL is logged and stored only when present.
                if(jsonObject1.has("AdURL"))
                {
                    CommonUtils.showLogs(TAG,"adURL movies :"+jsonObject1.getString("AdURL"));
                    movies.setAdURL(jsonObject1.getString("AdURL"));
                }

                // Marks the result as VOD: type "0" and not live. parseSingleLiveChannel sets
                // IsLive to "1" instead. An earlier exception skips these two lines.
                movies.setTypeid("0");
                movies.setIsLive("0");

                CommonUtils.showLogs(TAG, "movies list New JSON:" + jsonObject1.toString());

                CommonUtils.showLogs(TAG, "movies list :" + movies.toString());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return movies;

    }


    /**
     * Same steps as parseVodAsset, but it reads the demo VOD store and does not read Codec. It
     * also returns a Movies with nothing set when the store is empty or contentId is missing.
     */
    public Movies parseVodAssetForDemo(AppPreference AppPreferenceObj, Context context, String contentId) {


        Movies movies = new Movies();

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            ArrayList<MoviePackaging> moviePackagingArrayList = new ArrayList<>();
            ArrayList<MovieLanguages> movieLanguagesArrayList = new ArrayList<>();
            // The demo store being empty returns the empty Movies. The demo copy is the only
            // source consulted.
            if (!TextUtils.isEmpty(appConfig.getVodAssetsForDemo())) {
                JSONObject jsonObject = new JSONObject(appConfig.getVodAssetsForDemo());

                CommonUtils.showLogs(TAG, "contentId :" + contentId);

                // A contentId that is missing from the demo store throws and ends parsing right
                // here.
                JSONObject jsonObject1 = jsonObject.getJSONObject(contentId);


                //PROFILES
                if (jsonObject1.has("Profiles")) {
                    CommonUtils.showLogs(TAG, "parsing profiles 2");
                    if (!jsonObject1.getString("Profiles").equalsIgnoreCase("null")) {


                        JSONArray packageArray = jsonObject1.getJSONArray("Profiles");
                        CommonUtils.showLogs(TAG, "parsing profiles " + packageArray.length());
                        for (int i = 0; i < packageArray.length(); i++) {
                            CommonUtils.showLogs(TAG, "parsing profiles 1");
                            MoviePackaging moviePackagingObj = new MoviePackaging();
                            JSONObject jsonObject2 = packageArray.getJSONObject(i);

                            if (jsonObject2.has("Resolution")) {
                                moviePackagingObj.setResolution(jsonObject2.getString("Resolution"));
                            }

                            if (jsonObject2.has("Bitrate")) {
                                moviePackagingObj.setBitrate(jsonObject2.getString("Bitrate"));
                            }

                            if (jsonObject2.has("Audiobitrate")) {
                                moviePackagingObj.setAudioBitrate(jsonObject2.getString("Audiobitrate"));
                            }

                            if (jsonObject2.has("Maxgop")) {
                                moviePackagingObj.setMap_gap(jsonObject2.getString("Maxgop"));
                            }

                            if (jsonObject2.has("Size")) {
                                moviePackagingObj.setSize(jsonObject2.getString("Size"));
                            }

                            if (jsonObject2.has("ProfileNo")) {
                                moviePackagingObj.setProfileNo(jsonObject2.getString("ProfileNo"));
                            }

                            moviePackagingArrayList.add(moviePackagingObj);


                        }

                        movies.setPackagingArrayList(moviePackagingArrayList);
                    }

                }

                //parse movie languages
                if (jsonObject1.has("Languages")) {
                    if (!jsonObject1.getString("Languages").equalsIgnoreCase("null")) {

                        JSONArray movieLanguages = jsonObject1.getJSONArray("Languages");

                        for (int i = 0; i < movieLanguages.length(); i++) {

                            MovieLanguages movieLanguagesObj = new MovieLanguages();
                            JSONObject languageJsonObject = movieLanguages.getJSONObject(i);

                            if (languageJsonObject.has("Cast")) {
                                movieLanguagesObj.setCast(languageJsonObject.getString("Cast"));
                            }

                            if (languageJsonObject.has("Description")) {
                                movieLanguagesObj.setDescription(languageJsonObject.getString("Description"));
                            }

                            if (languageJsonObject.has("Title")) {
                                movieLanguagesObj.setTitle(languageJsonObject.getString("Title"));
                            }

                            movieLanguagesArrayList.add(movieLanguagesObj);
                        }

                        CommonUtils.showLogs(TAG, "movieLanguages :" + movieLanguagesArrayList);
                    }
                }
                movies.setMovieLanguages(movieLanguagesArrayList);


                if (jsonObject1.has("Title")) {
                    movies.setMovieName(jsonObject1.getString("Title"));
                }

                if (jsonObject1.has("IsPrivate")) {
                    movies.setIsPrivate(jsonObject1.getString("IsPrivate"));
                }

                // The JobID default "1" matches parseVodAsset, so demo and regular assets agree on
                // this field.
                if (jsonObject1.has("JobID"))
                {
                    movies.setJobID(jsonObject1.getString("JobID"));
                }
                else
                {
                    movies.setJobID("1");
                }

                // In this demo path, IsP3 directly follows JobID because no Codec is read.
                if (jsonObject1.has("IsP3")) {
                    movies.setIsP3(jsonObject1.getString("IsP3"));
                }


                //Parse GRAPHIC_ASSETS
                if (jsonObject1.has("GraphicAssets"))
                {
                    MovieImages movieImagesObj = parsePngGraphic(jsonObject1, appConfig);

                    if (movieImagesObj != null) {
                        movies.setMovieImages(movieImagesObj);
                    }

                    MoviePProImages moviePProImagesObj = parsePProGraphic(jsonObject1, appConfig);
                    if (moviePProImagesObj != null) {
                        movies.setMoviePProImages(moviePProImagesObj);
                    }
                }


                if (jsonObject1.has("Metadata")) {
                    movies.setMetadata(jsonObject1.getString("Metadata"));
                }


                if (jsonObject1.has("ContentID")) {
                    movies.setMovieId(jsonObject1.getString("ContentID"));
                } else if (jsonObject1.has("ContentId")) {
                    movies.setMovieId(jsonObject1.getString("ContentId"));
                } else if (jsonObject1.has("Contentid")) {
                    movies.setMovieId(jsonObject1.getString("Contentid"));
                } else if (jsonObject1.has("ContentiD")) {
                    movies.setMovieId(jsonObject1.getString("ContentiD"));
                } else {
                    CommonUtils.showLogs(TAG, "No content id found");
                }


                if (jsonObject1.has("ManifestURL")) {
                    movies.setManifesrUrl(jsonObject1.getString("ManifestURL"));
                }

                if (jsonObject1.has("ThumbnailImage")) {
                    movies.setThumbnailImage(jsonObject1.getString("ThumbnailImage"));
                }

                if (jsonObject1.has("PosterImage")) {
                    movies.setPosterImage(jsonObject1.getString("PosterImage"));
                }

                if (jsonObject1.has("ThumbnailImagePpro")) {
                    movies.setThumbnailImagePpro(jsonObject1.getString("ThumbnailImagePpro"));
                }

                if (jsonObject1.has("ContentDuration")) {
                    movies.setDuration(jsonObject1.getString("ContentDuration"));
                }

                if (jsonObject1.has("Rating")) {
                    movies.setRating(jsonObject1.getString("Rating"));
                }

                if (jsonObject1.has("Packaging")) {
                    movies.setPackaging(jsonObject1.getString("Packaging"));
                }

                if (jsonObject1.has("Chunksize")) {
                    movies.setChunkSize(jsonObject1.getString("Chunksize"));
                }

                if (jsonObject1.has("IsPremium")) {
                    movies.setIsPremium(jsonObject1.getString("IsPremium"));
                }

                if (jsonObject1.has("PosterImagePpro")) {
                    movies.setPosterImagePpro(jsonObject1.getString("PosterImagePpro"));
                }

                if (jsonObject1.has("IsEnabled")) {
                    movies.setIsEnabled(jsonObject1.getString("IsEnabled"));
                }
                else
                {
                    movies.setIsEnabled("0");
                }

                if(jsonObject1.has("AdURL"))
                {
                    CommonUtils.showLogs(TAG,"adURL movies :"+jsonObject1.getString("AdURL"));
                    movies.setAdURL(jsonObject1.getString("AdURL"));
                }

                // The same VOD markers as parseVodAsset are set last, so they are missing if
                // anything before them throws.
                movies.setTypeid("0");
                movies.setIsLive("0");

                CommonUtils.showLogs(TAG, "movies list :" + movies.toString());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return movies;

    }




    /**
     * Builds the category list from a JSON object keyed by category id. An entry is kept only when
     * it has a Title array and a Status equal to "1". Its name is the Title element at the current
     * language position, its Serial defaults to 0, and the list is sorted by serial.
     */
    public ArrayList<ContentCategories> parseCategoriesForDemo(AppPreference AppPreferenceObj, Context context, String data) {
        ArrayList<ContentCategories> contentCategoriesArrayList = new ArrayList<>();

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            // Empty or null data returns an empty list without parsing.
            if (!TextUtils.isEmpty(data))
            {


                JSONObject jsonObject = new JSONObject(data);

                // Iterates the top-level keys, each treated as a category id.
                Iterator<?> keys = jsonObject.keys();

                while (keys.hasNext()) {
                    ContentCategories contentCategoriesObject;
                    String catId = keys.next().toString();

                    // A value that is not an object throws and ends the loop. The categories
                    // collected so far are then returned unsorted, because the sort is skipped.
                    JSONObject jsonObject1 = jsonObject.getJSONObject(catId);

                    if (jsonObject1.has("Title")) {
                        // Title must be an array for every entry that has it, including entries
                        // later rejected by Status.
                        JSONArray jsonArray = jsonObject1.getJSONArray("Title");

                        if (jsonObject1.has("Status")) {
                            // equalsIgnoreCase("1") accepts only the text "1". A JSON number 1
                            // also passes, because getString converts it to "1".
                            if (jsonObject1.getString("Status").equalsIgnoreCase("1")) {

                                contentCategoriesObject = new ContentCategories();
                                contentCategoriesObject.setCategoryId(catId);

                                // The stored language id is used as an index. For example,
                                // position 1 with Title ["News","Nouvelles"] gives "Nouvelles". A
                                // position past the end of the array throws and stops the loop, as
                                // described above.
                                contentCategoriesObject.setCategoryName(jsonArray.getString(appConfig.getCurrentLanguagePosition()));

                                if (jsonObject1.has("Serial")) {
                                    // getInt accepts numbers or numeric strings. A missing Serial
                                    // sorts such categories first, alongside any serial 0.
                                    contentCategoriesObject.setSerial(jsonObject1.getInt("Serial"));
                                } else {
                                    contentCategoriesObject.setSerial(0);
                                }

                                contentCategoriesArrayList.add(contentCategoriesObject);

                            }
                        }

                    }


                }

                // Sorts by ascending serial. For example, serials 3, 0, 2 give 0, 2, 3.
                // Collections.sort is stable, so equal serials keep the order returned by keys().
                Collections.sort(contentCategoriesArrayList, ( lhs,  rhs) -> lhs.getSerial() - rhs.getSerial());

            }

            CommonUtils.showLogs(TAG, "contentCategoriesArrayList " + contentCategoriesArrayList);
        } catch (JSONException e) {
            // Catching here returns whatever categories were added before the failure.
            e.printStackTrace();
        }
        return contentCategoriesArrayList;
    }





    /**
     * When isBriroRenUser() is true, parses categories from data in the same way as
     * parseCategoriesForDemo. Otherwise returns fixed VOD and LIVE entries. In both cases "My
     * Content" is appended after sorting, so it always ends the list. AppPreferenceObj is used
     * before the null fallback, so callers must pass a non-null preference.
     */
    public ArrayList<ContentCategories> parseCategories(AppPreference AppPreferenceObj, Context context, String data)
    {
        // Filled either from data or with the fixed VOD and LIVE entries. The optional "My
        // Content" entry is added afterwards in both cases.
        ArrayList<ContentCategories> contentCategoriesArrayList = new ArrayList<>();

        // This call is the reason AppPreferenceObj must not be null in this method.
        if(AppPreferenceObj.isBriroRenUser()) {


            // Inside this branch AppPreferenceObj has already been dereferenced, so appConfig is
            // always AppPreferenceObj.
            AppPreference appConfig;
            if (AppPreferenceObj == null) {
                appConfig = new AppPreference(context);
            } else {
                appConfig = AppPreferenceObj;
            }

            try {
                if (!TextUtils.isEmpty(data))
                {


                    // From here the parsing matches parseCategoriesForDemo: same Status filter,
                    // same Title indexing, same serial default and sort.
                    JSONObject jsonObject = new JSONObject(data);

                    Iterator<?> keys = jsonObject.keys();

                    while (keys.hasNext()) {
                        ContentCategories contentCategoriesObject;
                        String catId = keys.next().toString();

                        JSONObject jsonObject1 = jsonObject.getJSONObject(catId);

                        if (jsonObject1.has("Title")) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("Title");

                            if (jsonObject1.has("Status")) {
                                if (jsonObject1.getString("Status").equalsIgnoreCase("1")) {

                                    contentCategoriesObject = new ContentCategories();
                                    contentCategoriesObject.setCategoryId(catId);

                                    // A language position beyond the Title array throws. The catch
                                    // below then leaves the list unsorted, and the method goes on
                                    // to the "My Content" step.
                                    contentCategoriesObject.setCategoryName(jsonArray.getString(appConfig.getCurrentLanguagePosition()));

                                    if (jsonObject1.has("Serial")) {
                                        contentCategoriesObject.setSerial(jsonObject1.getInt("Serial"));
                                    } else {
                                        contentCategoriesObject.setSerial(0);
                                    }

                                    contentCategoriesArrayList.add(contentCategoriesObject);

                                }
                            }

                        }


                    }

                    Collections.sort(contentCategoriesArrayList, (lhs, rhs) -> lhs.getSerial() - rhs.getSerial());

                }

                CommonUtils.showLogs(TAG, "contentCategoriesArrayList " + contentCategoriesArrayList);
            } catch (JSONException e) {
                // After a failure, the method still continues to the "My Content" step with the
                // partial list.
                e.printStackTrace();
            } ;
        }
        else
        {
            // In this else branch the first test is always true, so only ShowDemoContents decides.
            // The value "1" (any case) gives "My VOD" and "My LIVE". Anything else gives "VOD" and
            // "LIVE".
            if(!AppPreferenceObj.isBriroRenUser()&&AppPreferenceObj.getShowDemoContents().equalsIgnoreCase("1") )
            {
                // Both variants use the same ids, VOD_ID and LIVE_ID, so screens keyed on the id
                // behave alike and only the label differs.
                contentCategoriesArrayList.add(addCategory("My VOD", "VOD_ID"));
                contentCategoriesArrayList.add(addCategory("My LIVE", "LIVE_ID"));
            }
            else
            {
                contentCategoriesArrayList.add(addCategory("VOD", "VOD_ID"));
                contentCategoriesArrayList.add(addCategory("LIVE", "LIVE_ID"));
            }
        }

        // When getContentPage is true, "My Content" is always added. Otherwise it is added only
        // when getIsPrivateContent finds at least one id in the VOD or live stores.
        if (AppPreferenceObj.getContentPage()) {
            contentCategoriesArrayList.add(addCategory("My Content", "MY_CONTENT_ID"));
        } else {
            // This builds the full private-id list just to test that it is non-empty.
            if(getIsPrivateContent(AppPreferenceObj).size()>0) {
                contentCategoriesArrayList.add(addCategory("My Content", "MY_CONTENT_ID"));
            }
        }



        // The fixed entries from addCategory carry no serial. They are appended after any sort, so
        // their position comes from insertion order alone.
        return contentCategoriesArrayList;
    }

    /**
     * Creates a ContentCategories with only a name and an id. The serial keeps the model's
     * default, and the call is written to the error log.
     */
    private ContentCategories addCategory(String categoryName, String categoryId)
    {
        Log.e(TAG, "addCategory " + categoryName);

        ContentCategories contentCategories = new ContentCategories();
        contentCategories.setCategoryName(categoryName);
        contentCategories.setCategoryId(categoryId);
        return contentCategories;
    }


    /**
     * Converts a JSON array to strings in order. An element that fails to convert is printed and
     * skipped, so the result can be shorter than the array.
     */
    private ArrayList<String> getList(JSONArray jsonArray) {
// array list from json

        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            try {
                // getString converts non-string elements to text, so a number 5 is added as "5".
                dataList.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty input array gives an empty list, which Gson then stores as [].
        return dataList;

    }


    /**
     * Builds the promoted list from a JSON array. Items whose type id is "0" are replaced by the
     * full VOD asset from parseVodAsset, and kept only when that asset is enabled and not private.
     * Items of any other type are added as lightweight Movies holding the type, web URL, content
     * id and poster URL.
     */
    public ArrayList<Movies> parsePromotedContentNew(AppPreference AppPreferenceObj, Context context, String data, boolean isTrailUser) {


        ArrayList<Movies> promotedContentNewArrayList = new ArrayList<>();

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            if (!TextUtils.isEmpty(data)) {


                // data must be a JSON array. An object or other text throws before anything is
                // added.
                JSONArray promotedArray = new JSONArray(data);


                CommonUtils.showLogs(TAG, "length promoted " + promotedArray.length() + " promoted json Array :" + promotedArray);

                // An empty array returns an empty list.
                if (promotedArray.length() > 0) {

                    for (int i = 0; i < promotedArray.length(); i++) {
                        // Stays "" when no type key is found, which sends the item to the non-VOD
                        // branch and adds it unfiltered.
                        String typeId = "";
                        Movies promotedMovies = new Movies();
                        JSONObject jsonObject1 = promotedArray.getJSONObject(i);

                        // The type key is tried in four spellings, with Typeid first.
                        if (jsonObject1.has("Typeid")) {
                            typeId = jsonObject1.getString("Typeid");
                        } else if (jsonObject1.has("TypeiD")) {
                            typeId = jsonObject1.getString("TypeiD");
                        } else if (jsonObject1.has("TypeID")) {
                            typeId = jsonObject1.getString("TypeID");
                        } else if (jsonObject1.has("TypeId")) {
                            typeId = jsonObject1.getString("TypeId");
                        } else {
                            CommonUtils.showLogs(TAG, "type id not found");
                        }

                        // The type is set even when it is "", so every lightweight entry carries a
                        // type value.
                        promotedMovies.setTypeid(typeId);

                        if (jsonObject1.has("Weburl")) {
                            promotedMovies.setWeburl(jsonObject1.getString("Weburl"));
                        }

                        // The order here starts with ContentId, unlike parseVodAsset, which starts
                        // with ContentID. This matters only when several spellings are present
                        // together.
                        if (jsonObject1.has("ContentId")) {
                            promotedMovies.setMovieId(jsonObject1.getString("ContentId"));
                        } else if (jsonObject1.has("ContentID")) {
                            promotedMovies.setMovieId(jsonObject1.getString("ContentID"));
                        } else if (jsonObject1.has("Contentid")) {
                            promotedMovies.setMovieId(jsonObject1.getString("Contentid"));
                        } else if (jsonObject1.has("ContentiD")) {
                            promotedMovies.setMovieId(jsonObject1.getString("ContentiD"));
                        } else {
                            CommonUtils.showLogs(TAG, "no promoted content id found");
                        }

                        if (jsonObject1.has("Weburlposter")) {
                            promotedMovies.setWeburlposter(jsonObject1.getString("Weburlposter"));
                        }


                        // Only the exact text "0" routes to the VOD lookup. A value such as "00"
                        // does not.
                        if (typeId.equals("0")) {
                            String movieId;
                            if (jsonObject1.has("ContentId")) {
                                movieId = jsonObject1.getString("ContentId");
                            } else if (jsonObject1.has("ContentID")) {
                                movieId = jsonObject1.getString("ContentID");
                            } else if (jsonObject1.has("Contentid")) {
                                movieId = jsonObject1.getString("Contentid");
                            } else if (jsonObject1.has("ContentiD")) {
                                movieId = jsonObject1.getString("ContentiD");
                            } else {
                                Log.e(TAG, "no movie found");
                                // No content id key is present here, so this getString throws.
                                // That ends the whole loop, and only the items added before it are
                                // returned.
                                movieId = jsonObject1.getString("Contentid");
                            }

                            Log.e(TAG, "isTrailUser false " + movieId);

                            // The VOD asset is read from the same resolved preference. An unknown
                            // id yields a Movies with nothing set.
                            Movies vodMovies = parseVodAsset(appConfig, context, movieId);

                            // The promoted entry's poster URL is copied onto the resolved VOD
                            // movie, so both kinds of entry carry it.
                            if (jsonObject1.has("Weburlposter")) {
                                vodMovies.setWeburlposter(jsonObject1.getString("Weburlposter"));
                            }

                            // A VOD asset whose IsEnabled value is empty is dropped without
                            // further checks.
                            if (!TextUtils.isEmpty(vodMovies.getIsEnabled())) {
                                CommonUtils.showLogs(TAG, "not empty isEnabled");
                                // For example, IsEnabled "1" with IsPrivate "0" is kept, and
                                // IsEnabled "1" with IsPrivate "1" is dropped. A missing IsEnabled
                                // reaches here as "0" and is dropped.
                                if (vodMovies.getIsEnabled().equalsIgnoreCase("1") && !(vodMovies.getIsPrivate().equalsIgnoreCase("1"))) {
                                    promotedContentNewArrayList.add(vodMovies);
                                }
                            }

                        } else {
                            // Non-VOD promoted items are added without any enabled or private
                            // filtering.
                            promotedContentNewArrayList.add(promotedMovies);
                        }


                    }
                }

                CommonUtils.showLogs(TAG, "promotedContentNewArrayList :" + promotedContentNewArrayList);

            }


        } catch (JSONException e) {
            // A failure anywhere ends parsing, and the list built so far is returned.
            e.printStackTrace();
        }
        return promotedContentNewArrayList;

    }


//>>>>>>>>>>>>>>>>> Demo

    public ArrayList<Movies> parsePromotedContentNewForDemo(AppPreference AppPreferenceObj, Context context, String data, boolean isTrailUser)
    {
        // Same as parsePromotedContentNew, but VOD references are resolved with
        // parseVodAssetForDemo against the demo store, and the same enabled and not-private rule
        // is applied.
        ArrayList<Movies> promotedContentNewArrayList = new ArrayList<>();

        AppPreference appConfig;
        if (AppPreferenceObj == null)
        {
            appConfig = new AppPreference(context);
        }
        else
        {
            appConfig = AppPreferenceObj;
        }

        try
        {
            if (!TextUtils.isEmpty(data))
            {
                // The input array is parsed the same way, and an empty or non-array input gives an
                // empty list here too.
                JSONArray promotedArray = new JSONArray(data);
                CommonUtils.showLogs(TAG, "length promoted " + promotedArray.length() + " promoted json Array :" + promotedArray);

                if (promotedArray.length() > 0)
                {
                    for (int i = 0; i < promotedArray.length(); i++)
                    {
                        String typeId = "";
                        Movies promotedMovies = new Movies();

                        JSONObject jsonObject1 = promotedArray.getJSONObject(i);

                        if (jsonObject1.has("Typeid"))
                        {
                            typeId = jsonObject1.getString("Typeid");
                        }
                        else if (jsonObject1.has("TypeiD"))
                        {
                            typeId = jsonObject1.getString("TypeiD");
                        }
                        else if (jsonObject1.has("TypeID"))
                        {
                            typeId = jsonObject1.getString("TypeID");
                        }
                        else if (jsonObject1.has("TypeId"))
                        {
                            typeId = jsonObject1.getString("TypeId");
                        }
                        else
                        {
                            CommonUtils.showLogs(TAG, "type id not found");
                        }

                        promotedMovies.setTypeid(typeId);

                        if (jsonObject1.has("Weburl"))
                        {
                            promotedMovies.setWeburl(jsonObject1.getString("Weburl"));
                        }

                    if (jsonObject1.has("ContentId"))
                    {
                        promotedMovies.setMovieId(jsonObject1.getString("ContentId"));
                    }
                    else if (jsonObject1.has("ContentID"))
                    {
                        promotedMovies.setMovieId(jsonObject1.getString("ContentID"));
                    }
                    else if (jsonObject1.has("Contentid"))
                    {
                        promotedMovies.setMovieId(jsonObject1.getString("Contentid"));
                    }
                    else if (jsonObject1.has("ContentiD"))
                    {
                        promotedMovies.setMovieId(jsonObject1.getString("ContentiD"));
                    }
                    else
                    {
                        CommonUtils.showLogs(TAG, "no promoted content id found");
                    }

                    if (jsonObject1.has("Weburlposter"))
                    {
                        promotedMovies.setWeburlposter(jsonObject1.getString("Weburlposter"));
                    }



                        // Only type "0" items go through the demo VOD lookup. All others are added
                        // as lightweight entries.
                        if (typeId.equals("0")) {
                            String movieId;
                            if (jsonObject1.has("ContentId")) {
                                movieId = jsonObject1.getString("ContentId");
                            } else if (jsonObject1.has("ContentID")) {
                                movieId = jsonObject1.getString("ContentID");
                            } else if (jsonObject1.has("Contentid")) {
                                movieId = jsonObject1.getString("Contentid");
                            } else if (jsonObject1.has("ContentiD")) {
                                movieId = jsonObject1.getString("ContentiD");
                            } else {
                                Log.e(TAG, "no movie found");
                                movieId = jsonObject1.getString("Contentid");
                            }

                            Log.e(TAG, "isTrailUser false " + movieId);

                            // Uses the demo VOD store, so a regular-store id that is missing from
                            // the demo data gives a Movies with nothing set, which the next check
                            // drops.
                            Movies vodMovies = parseVodAssetForDemo(appConfig, context, movieId);

                            if (jsonObject1.has("Weburlposter")) {
                                vodMovies.setWeburlposter(jsonObject1.getString("Weburlposter"));
                            }

                            if (!TextUtils.isEmpty(vodMovies.getIsEnabled())) {
                                CommonUtils.showLogs(TAG, "not empty isEnabled");
                                // Same keep rule as the regular path: enabled "1" and private not
                                // "1".
                                if (vodMovies.getIsEnabled().equalsIgnoreCase("1") && !(vodMovies.getIsPrivate().equalsIgnoreCase("1"))) {
                                    promotedContentNewArrayList.add(vodMovies);
                                }
                            }

                        } else {
                            promotedContentNewArrayList.add(promotedMovies);
                        }


                    }
                }

                CommonUtils.showLogs(TAG, "promotedContentNewArrayList :" + promotedContentNewArrayList);

            }


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return promotedContentNewArrayList;

    }



    /**
     * Reads GraphicAssets.Png and fills a MovieImages from the sub-object that matches the device
     * type. PHONE reads Phone, TABLET reads Tab and TV reads TV, all compared without case. Any
     * other device type returns an empty MovieImages.
     */
    private MovieImages parsePngGraphic(JSONObject jsonObject, AppPreference AppPreferenceObj)
    {

        MovieImages movieImagesObj;
        CommonUtils.showLogs(TAG, "parsePngGraphic ");

        try {
            // Created before any lookup, so the result is non-null unless an exception occurs.
            movieImagesObj = new MovieImages();

            // The caller checks that GraphicAssets exists. If it is not an object, this throws and
            // the method returns null.
            JSONObject jsonObject1 = jsonObject.getJSONObject("GraphicAssets");

            if (jsonObject1.has("Png"))
            {
                // A null Png value, or no Png key, returns the empty MovieImages, not null.
                if (!jsonObject1.getString("Png").equalsIgnoreCase("null"))
                {
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("Png");

                    CommonUtils.showLogs(TAG, "parsePngGraphic "+AppPreferenceObj.isTablet());

                    // isTablet() returns a device-type string, not a boolean, and it is compared
                    // three times here.
                    if (AppPreferenceObj.isTablet().equalsIgnoreCase("PHONE"))
                    {
                        if (jsonObject2.has("Phone"))
                        {
                            setMoviePngImages(jsonObject2.getJSONObject("Phone"), movieImagesObj);

                        }
                    }
                    else if (AppPreferenceObj.isTablet().equalsIgnoreCase("TABLET"))
                    {
                        if (jsonObject2.has("Tab"))
                        {
                            JSONObject tab = jsonObject2.getJSONObject("Tab");
                            CommonUtils.showLogs(TAG, "parsePProGraphic tab");
                            setMoviePngImages(tab, movieImagesObj);

                        }
                    }
                    else if (AppPreferenceObj.isTablet().equalsIgnoreCase("TV"))
                    {
                        if (jsonObject2.has("TV"))
                        {
                            setMoviePngImages(jsonObject2.getJSONObject("TV"), movieImagesObj);
                        }
                    }

                }
            }

            // Reaching this point means no exception, so the object, possibly empty, is returned.
            CommonUtils.showLogs(TAG,"parsePngGraphic 1"+movieImagesObj.toString());

        } catch (JSONException e) {

            e.printStackTrace();

            // Null tells callers to leave the movie's images unset.
            movieImagesObj = null;

            CommonUtils.showLogs(TAG,"parsePngGraphic 3");

            CommonUtils.showLogs(TAG,"parsePngGraphic 2");

        }

        return movieImagesObj;

    }


    /**
     * Mirrors parsePngGraphic for the Ppro images: the same device-type choice, an empty object
     * when nothing matches, and null only on a JSONException.
     */
    private MoviePProImages parsePProGraphic(JSONObject jsonObject, AppPreference AppPreferenceObj)
    {


        MoviePProImages moviePProImagesObj;

        try {

            // Non-null unless the GraphicAssets or Ppro lookups throw.
            moviePProImagesObj = new MoviePProImages();

            JSONObject jsonObject1 = jsonObject.getJSONObject("GraphicAssets");

            if (jsonObject1.has("Ppro"))
            {

                if (!jsonObject1.getString("Ppro").equalsIgnoreCase("null"))
                {

                    JSONObject jsonObject2 = jsonObject1.getJSONObject("Ppro");

                    CommonUtils.showLogs(TAG, "parsePProGraphic "+AppPreferenceObj.isTablet());


                    // The device-type strings and sub-object keys are the same as for the Png
                    // images.
                    if (AppPreferenceObj.isTablet().equalsIgnoreCase("PHONE"))
                    {
                        if (jsonObject2.has("Phone"))
                        {
                            setMoviePproImages(jsonObject2.getJSONObject("Phone"), moviePProImagesObj);


                        }
                    }
                    else if (AppPreferenceObj.isTablet().equalsIgnoreCase("TABLET"))
                    {

                        if (jsonObject2.has("Tab"))
                        {

                            JSONObject tab = jsonObject2.getJSONObject("Tab");
                            CommonUtils.showLogs(TAG, "parsePProGraphic tab");
                            setMoviePproImages(tab, moviePProImagesObj);

                        }
                    } else if (AppPreferenceObj.isTablet().equalsIgnoreCase("TV"))
                    {
                        if (jsonObject2.has("TV"))
                        {
                            setMoviePproImages(jsonObject2.getJSONObject("TV"), moviePProImagesObj);
                        }
                    }

                }
            }

            CommonUtils.showLogs(TAG,"parsePProGraphic 1");

        } catch (JSONException e) {
            e.printStackTrace();
            // Null means the caller keeps any previous Ppro images, since it sets them only for a
            // non-null result.
            moviePProImagesObj = null;
            CommonUtils.showLogs(TAG,"parsePProGraphic 3");
        }
        return moviePProImagesObj;
    }



    /**
     * Fills the given object in place with the Detail, Poster and Thumbnail strings when present.
     * A failure is printed and keeps the values set before it.
     */
    private void setMoviePproImages(JSONObject tabJsonObject, MoviePProImages MoviePProImagesObj)
    {
        try {

            if (tabJsonObject.has("Detail"))
            {
                MoviePProImagesObj.setDetail(tabJsonObject.getString("Detail"));
            }

            if (tabJsonObject.has("Poster"))
            {
                MoviePProImagesObj.setPoster(tabJsonObject.getString("Poster"));
            }

            if (tabJsonObject.has("Thumbnail"))
            {
                MoviePProImagesObj.setThumbnail(tabJsonObject.getString("Thumbnail"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showLogs(TAG,"parsePProGraphic 3");

        }


    }

    /**
     * Same as setMoviePproImages but for the Png image holder. It fills the object in place and
     * keeps partial values on failure.
     */
    private void setMoviePngImages(JSONObject tabJsonObject, MovieImages MoviesImagesObj) {
        try {

            if (tabJsonObject.has("Detail")) {
                MoviesImagesObj.setDetail(tabJsonObject.getString("Detail"));
            }

            if (tabJsonObject.has("Poster")) {
                MoviesImagesObj.setPoster(tabJsonObject.getString("Poster"));
            }

            if (tabJsonObject.has("Thumbnail")) {
                MoviesImagesObj.setThumbnail(tabJsonObject.getString("Thumbnail"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showLogs(TAG,"parsePProGraphic 3");

        }
    }


    /**
     * Looks up contentId in the stored live channels and builds it with parseSingleLiveChannel.
     * The result is never null.
     */
    public Movies parseLiveChannelAsset(AppPreference AppPreferenceObj, Context context, String contentId) {
        Movies movies = null;

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {

            // An empty live-channel store skips parsing, and the fallback below supplies an empty
            // Movies.
            if (!TextUtils.isEmpty(appConfig.getLiveChannels())) {

                JSONObject liveChannelsJsonObject = new JSONObject(appConfig.getLiveChannels());

                // An unknown contentId throws here, leaving movies null until the fallback.
                JSONObject jsonObject1 = liveChannelsJsonObject.getJSONObject(contentId);

                // parseSingleLiveChannel catches its own exceptions, so it returns an object even
                // for a malformed channel.
                movies = parseSingleLiveChannel(appConfig,jsonObject1);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Guarantees a non-null result for an empty store or an unknown id.
        if(movies==null)
        {
            movies = new Movies();
        }

        return movies;
    }


    /**
     * Same as parseLiveChannelAsset, reading the demo live-channel store, also never returning
     * null.
     */
    public Movies parseLiveChannelAssetForDemo(AppPreference AppPreferenceObj, Context context, String contentId) {
        Movies movies = null;

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {

            if (!TextUtils.isEmpty(appConfig.getLiveChannelsForDemo())) {

                JSONObject liveChannelsJsonObject = new JSONObject(appConfig.getLiveChannelsForDemo());

                JSONObject jsonObject1 = liveChannelsJsonObject.getJSONObject(contentId);

                movies = parseSingleLiveChannel(appConfig,jsonObject1);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        if(movies==null)
        {
            movies = new Movies();
        }

        return movies;
    }


    /**
     * Parses one VOD asset object that the caller already holds. Title is not read on this path.
     * Languages must be an array or null when present: any other value throws, and the returned
     * Movies then holds only the profiles.
     */
    public Movies parseSingleVodAsset(AppPreference AppPreferenceObj, Context context, JSONObject jsonObject1) {

        // parseAllVodAssets hashes the result of this method, so fields it does not read, such as
        // Title, never change an asset's digest.
        Movies movies = new Movies();

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            // Both lists follow the same attach rules as in parseVodAsset.
            ArrayList<MoviePackaging> moviePackagingArrayList = new ArrayList<>();
            ArrayList<MovieLanguages> movieLanguagesArrayList = new ArrayList<>();


            //PROFILES

            if (jsonObject1.has("Profiles")) {
                CommonUtils.showLogs(TAG, "parsing profiles 2");
                if (!jsonObject1.getString("Profiles").equalsIgnoreCase("null")) {


                    JSONArray packageArray = jsonObject1.getJSONArray("Profiles");
                    CommonUtils.showLogs(TAG, "parsing profiles " + packageArray.length());
                    for (int i = 0; i < packageArray.length(); i++) {
                        CommonUtils.showLogs(TAG, "parsing profiles 1");
                        MoviePackaging moviePackagingObj = new MoviePackaging();
                        JSONObject jsonObject2 = packageArray.getJSONObject(i);

                        if (jsonObject2.has("Resolution")) {
                            moviePackagingObj.setResolution(jsonObject2.getString("Resolution"));
                        }

                        if (jsonObject2.has("Bitrate")) {
                            moviePackagingObj.setBitrate(jsonObject2.getString("Bitrate"));
                        }

                        if (jsonObject2.has("Audiobitrate")) {
                            moviePackagingObj.setAudioBitrate(jsonObject2.getString("Audiobitrate"));
                        }

                        if (jsonObject2.has("Maxgop")) {
                            moviePackagingObj.setMap_gap(jsonObject2.getString("Maxgop"));
                        }

                        if (jsonObject2.has("Size")) {
                            moviePackagingObj.setSize(jsonObject2.getString("Size"));
                        }

                        if (jsonObject2.has("ProfileNo")) {
                            moviePackagingObj.setProfileNo(jsonObject2.getString("ProfileNo"));
                        }

                        // Each profile is added even when none of its keys were present.
                        moviePackagingArrayList.add(moviePackagingObj);


                    }

                    movies.setPackagingArrayList(moviePackagingArrayList);
                }

            }

            //parse movie languages
            if (jsonObject1.has("Languages") && !jsonObject1.getString("Languages").equalsIgnoreCase("null")) {
                // As in parseVodAsset, an explicit null Languages value leaves the list empty.
                CommonUtils.showLogs(TAG, "parsing profiles 2");

                    JSONArray movieLanguages = jsonObject1.getJSONArray("Languages");

                    for (int i = 0; i < movieLanguages.length(); i++) {

                        MovieLanguages movieLanguagesObj = new MovieLanguages();
                        JSONObject languageJsonObject = movieLanguages.getJSONObject(i);

                        if (languageJsonObject.has("Cast")) {
                            movieLanguagesObj.setCast(languageJsonObject.getString("Cast"));
                        }

                        if (languageJsonObject.has("Description")) {
                            movieLanguagesObj.setDescription(languageJsonObject.getString("Description"));
                        }

                        if (languageJsonObject.has("Title")) {
                            movieLanguagesObj.setTitle(languageJsonObject.getString("Title"));
                        }

                        movieLanguagesArrayList.add(movieLanguagesObj);
                    }

                    CommonUtils.showLogs(TAG, "movieLanguages :" + movieLanguagesArrayList);

            }
            movies.setMovieLanguages(movieLanguagesArrayList);


            //Parse GRAPHIC_ASSETS
            if (jsonObject1.has("GraphicAssets"))
            {
                // Images are read before the scalar fields in this method. A graphics failure
                // returns null and is not thrown, so parsing continues.
                MovieImages movieImagesObj = parsePngGraphic(jsonObject1, appConfig);

                if (movieImagesObj != null) {
                    movies.setMovieImages(movieImagesObj);
                }

                MoviePProImages moviePProImagesObj = parsePProGraphic(jsonObject1, appConfig);
                if (moviePProImagesObj != null) {
                    movies.setMoviePProImages(moviePProImagesObj);
                }
            }


            if (jsonObject1.has("Metadata")) {
                movies.setMetadata(jsonObject1.getString("Metadata"));
            }


            if (jsonObject1.has("IsPrivate")) {
                movies.setIsPrivate(jsonObject1.getString("IsPrivate"));
            }

            if (jsonObject1.has("JobID"))
            {
                movies.setJobID(jsonObject1.getString("JobID"));
            }
            else
            {
                movies.setJobID("1");
            }

            if (jsonObject1.has("Codec")) {
                movies.setCodec(jsonObject1.getString("Codec"));
            }

            if (jsonObject1.has("IsP3")) {
                movies.setIsP3(jsonObject1.getString("IsP3"));
            }



            // The id spellings and their order match parseVodAsset, so the same source object
            // gives the same movie id either way.
            if (jsonObject1.has("ContentID")) {
                movies.setMovieId(jsonObject1.getString("ContentID"));
            } else if (jsonObject1.has("ContentId")) {
                movies.setMovieId(jsonObject1.getString("ContentId"));
            } else if (jsonObject1.has("Contentid")) {
                movies.setMovieId(jsonObject1.getString("Contentid"));
            } else if (jsonObject1.has("ContentiD")) {
                movies.setMovieId(jsonObject1.getString("ContentiD"));
            } else {
                CommonUtils.showLogs(TAG, "no content id found");
            }


            if (jsonObject1.has("ManifestURL")) {
                movies.setManifesrUrl(jsonObject1.getString("ManifestURL"));
            }

            if (jsonObject1.has("ThumbnailImage")) {
                movies.setThumbnailImage(jsonObject1.getString("ThumbnailImage"));
            }

            if (jsonObject1.has("PosterImage")) {
                movies.setPosterImage(jsonObject1.getString("PosterImage"));
            }

            if (jsonObject1.has("ThumbnailImagePpro")) {
                movies.setThumbnailImagePpro(jsonObject1.getString("ThumbnailImagePpro"));
            }

            if (jsonObject1.has("ContentDuration")) {
                movies.setDuration(jsonObject1.getString("ContentDuration"));
            }

            if (jsonObject1.has("Rating")) {
                movies.setRating(jsonObject1.getString("Rating"));
            }

            if (jsonObject1.has("Packaging")) {
                movies.setPackaging(jsonObject1.getString("Packaging"));
            }

            if (jsonObject1.has("Chunksize")) {
                movies.setChunkSize(jsonObject1.getString("Chunksize"));
            }

            if (jsonObject1.has("IsPremium")) {
                movies.setIsPremium(jsonObject1.getString("IsPremium"));
            }

            if (jsonObject1.has("PosterImagePpro")) {
                movies.setPosterImagePpro(jsonObject1.getString("PosterImagePpro"));
            }


            // A missing IsEnabled defaults to "0", as in parseVodAsset.
            if (jsonObject1.has("IsEnabled")) {
                movies.setIsEnabled(jsonObject1.getString("IsEnabled"));
            }
            else
            {
                movies.setIsEnabled("0");
            }

            if(jsonObject1.has("AdURL"))
            {
                CommonUtils.showLogs(TAG,"adURL movies :"+jsonObject1.getString("AdURL"));
                movies.setAdURL(jsonObject1.getString("AdURL"));
            }

            // Set last, so an earlier exception leaves both unset, and the digest in
            // parseAllVodAssets then reflects that partial object.
            movies.setTypeid("0");
            movies.setIsLive("0");

            CommonUtils.showLogs(TAG, "movies list JSON:" + jsonObject1.toString());
            CommonUtils.showLogs(TAG, "movies list :" + movies.toString());


        } catch (JSONException e) {
            // A failure returns whatever fields were set before it.
            e.printStackTrace();
        }

        return movies;

    }

    /**
     * Produces one CategoryAssets per top-level category id, each holding the SHA-256 of the Gson
     * JSON of its parsed bouquet rows, so a change to a category's rows changes its digest.
     */
    public ArrayList<CategoryAssets> parseContentCategoriesSHA(String data)
    {

        // Empty or null data gives an empty list.
        ArrayList<CategoryAssets> categoryAssetsArrayList = new ArrayList<>() ;

        try {
            if(!TextUtils.isEmpty(data))
            {
                JSONObject jsonObject = new JSONObject(data);
                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    // The category id becomes the content id of the CategoryAssets.
                    String obj = keys.next().toString();
                    CommonUtils.showLogs(TAG, "jsonObject obj 1 :" + obj);

                    CategoryAssets categoryAssets = new CategoryAssets();
                    categoryAssets.setContentId(obj);

                    // Reads from the same object being iterated. A null result, when Bouquet is
                    // missing, is still hashed.
                    HashMap<Integer, TabMovies> bouquetList = parseBouquet(jsonObject, obj);
                    // Gson turns a null map into the text "null", so every category still gets a
                    // digest.
                    String shaDigest = new Gson().toJson(bouquetList);

                    // CommonUtils.sha256 computes the digest over that JSON text.
                    categoryAssets.setShaDigest(CommonUtils.sha256(shaDigest));
                    categoryAssetsArrayList.add(categoryAssets);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After a failure, for example invalid data, the list holds only the categories hashed
        // before it.
        return categoryAssetsArrayList;
    }

    /**
     * Creates one VodAsset per top-level key, holding the SHA-256 of the Gson JSON of
     * parseSingleVodAsset's result. Empty data gives an empty list.
     */
    public ArrayList<VodAsset> parseAllVodAssets(AppPreference AppPreferenceObj, Context context, String data) {

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }
        ArrayList<VodAsset> vodAssets = new ArrayList<>();
        try {
            if(!TextUtils.isEmpty(data))
            {
                //add video lists
                JSONObject jsonObject = new JSONObject(data);

                // Every key is treated as a content id.
                Iterator keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String contentId = keys.next().toString();

                    CommonUtils.showLogs(TAG, "parseAllVodAssets contentId :" + contentId);

                    // A value that is not an object throws and ends the loop, and the assets built
                    // so far are returned.
                    JSONObject jsonObject1 = jsonObject.getJSONObject(contentId);

                    VodAsset vodAsset = new VodAsset();

                    vodAsset.setContentId(contentId);

                    // Parses the asset object directly instead of looking it up by id again.
                    Movies moviesObject = parseSingleVodAsset(appConfig,context,jsonObject1);
                    // The digest covers every field that parseSingleVodAsset sets, including the
                    // profiles, languages, images and defaults.
                    String shaDigest = new Gson().toJson(moviesObject);
                    vodAsset.setShaDigest(CommonUtils.sha256(shaDigest));
                    vodAssets.add(vodAsset);
                }

                CommonUtils.showLogs(TAG, "vodList " + vodAssets);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vodAssets;
    }

    /**
     * Returns one LiveAsset per top-level key with the SHA-256 of the Gson text of the parsed
     * channel as built by parseSingleLiveChannel.
     */
    public ArrayList<LiveAsset> parseAllLiveChannels(AppPreference AppPreferenceObj, Context context, String data) {

        // A value that is not an object ends the loop below, and the assets built so far are
        // returned.
        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }
        ArrayList<LiveAsset> liveAssets = new ArrayList<>();
        try {
            if(!TextUtils.isEmpty(data))
            {
                JSONObject jsonObject = new JSONObject(data);

                Iterator keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String contentId = keys.next().toString();

                    CommonUtils.showLogs(TAG, "parseAllLiveChannels contentId :" + contentId);

                    // Each value must be an object, or the loop stops here.
                    JSONObject jsonObject1 = jsonObject.getJSONObject(contentId);

                    LiveAsset liveAsset = new LiveAsset();

                    liveAsset.setContentId(contentId);

                    // A channel without Title yields an empty Movies, so such channels share the
                    // same digest.
                    Movies moviesObject = parseSingleLiveChannel(appConfig,jsonObject1);
                    String shaDigest = new Gson().toJson(moviesObject);
                    liveAsset.setShaDigest(CommonUtils.sha256(shaDigest));
                    liveAssets.add(liveAsset);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return liveAssets;
    }


    /**
     * Builds a live channel from one JSON object. Returns an empty Movies when the object is null
     * or Title is absent. Defaults applied: IsExternal "1", JobID "1" and IsEnabled "0"
     * when missing. IsPremium is always "0" and isLive is always "1".
     */
    private Movies parseSingleLiveChannel(AppPreference appConfig, JSONObject jsonObject) {
        // Created first, so a null input, a missing Title or an early failure still returns this
        // object.
        Movies movies = new Movies();

        try {

            // The gate is on the object passed in, so regular and demo channels parse alike.
            if (jsonObject != null) {
                CommonUtils.showLogs(TAG, "jsonObject obj live 2 :" + jsonObject);

                if (jsonObject.has("Title"))
                {
                    CommonUtils.showLogs(TAG, "inside title");

                    if (jsonObject.has("Title")) {
                        ArrayList<MovieLanguages> movieLanguagesArrayList = new ArrayList<>();
                        // A null Title leaves the movie languages unset. Otherwise each title
                        // string becomes its own language entry.
                        if (!jsonObject.getString("Title").equalsIgnoreCase("null")) {
                            JSONArray titleArray = jsonObject.getJSONArray("Title");

                            for (int i = 0; i < titleArray.length(); i++) {
                                MovieLanguages movieLanguagesObj = new MovieLanguages();

                                // Only the title is set. For example, Title ["News","Info"] gives
                                // two entries titled "News" and "Info".
                                movieLanguagesObj.setTitle(titleArray.getString(i));

                                movieLanguagesArrayList.add(movieLanguagesObj);
                            }
                            // The language list is attached once, after every title has been
                            // added.
                            movies.setMovieLanguages(movieLanguagesArrayList);
                        }

                    } else {
                        CommonUtils.showLogs(TAG, "title not found");
                    }

                    // The id spellings and their order match the VOD parsers.
                    if (jsonObject.has("ContentID")) {
                        movies.setMovieId(jsonObject.getString("ContentID"));
                    } else if (jsonObject.has("ContentId")) {
                        movies.setMovieId(jsonObject.getString("ContentId"));
                    } else if (jsonObject.has("Contentid")) {
                        movies.setMovieId(jsonObject.getString("Contentid"));
                    } else if (jsonObject.has("ContentiD")) {
                        movies.setMovieId(jsonObject.getString("ContentiD"));
                    } else {
                        CommonUtils.showLogs(TAG, "contentId not found");
                    }

                    if (jsonObject.has("ManifestURL")) {
                        movies.setManifesrUrl(jsonObject.getString("ManifestURL"));
                    } else {
                        CommonUtils.showLogs(TAG, "manifestURL not found");
                    }

                    if (jsonObject.has("IsExternal")) {
                        movies.setIsExternal(jsonObject.getString("IsExternal"));
                    } else {
                        movies.setIsExternal("1");
                        CommonUtils.showLogs(TAG, "IsExternal not found");
                    }

                    if (jsonObject.has("IsPrivate")) {
                        movies.setIsPrivate(jsonObject.getString("IsPrivate"));
                    }

                    // A missing JobID defaults to "1", as for VOD assets.
                    if (jsonObject.has("JobID"))
                    {
                        movies.setJobID(jsonObject.getString("JobID"));
                    }
                    else
                    {
                        movies.setJobID("1");
                    }


                    // A missing IsP3 is only logged, leaving the field unset.
                    if (jsonObject.has("IsP3")) {
                        movies.setIsP3(jsonObject.getString("IsP3"));
                    } else {
                        Log.e(TAG, "parseSingleLiveChannel no isP3");
                    }


                    if (jsonObject.has("ThumbnailImage")) {
                        movies.setThumbnailImage(jsonObject.getString("ThumbnailImage"));
                    } else {
                        CommonUtils.showLogs(TAG, "thumbnailImage not found");
                    }


                    if (jsonObject.has("PosterImage")) {
                        movies.setPosterImage(jsonObject.getString("PosterImage"));
                    } else {
                        CommonUtils.showLogs(TAG, "posterImage not found");
                    }

                    if (jsonObject.has("ThumbnailImagePpro")) {
                        movies.setThumbnailImagePpro(jsonObject.getString("ThumbnailImagePpro"));
                    } else {
                        CommonUtils.showLogs(TAG, "thumbnailImagePpro not found");
                    }


                    if (jsonObject.has("PosterImagePpro")) {
                        movies.setPosterImagePpro(jsonObject.getString("PosterImagePpro"));
                    } else {
                        CommonUtils.showLogs(TAG, "posterImagePpro not found");
                    }


                    // Description is a per-language string array, stored as JSON text in the
                    // synopsis. A null value leaves the synopsis unset.
                    if (jsonObject.has("Description")) {
                        if (!jsonObject.getString("Description").equalsIgnoreCase("null")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("Description");
                            // For example, ["Live news","Info en direct"] is stored as that
                            // two-element JSON array text.
                            movies.setSynopsis(new Gson().toJson(getList(jsonArray)));
                        }

                    } else {
                        CommonUtils.showLogs(TAG, "description not found");
                    }


                    // A missing IsEnabled is set to "0".
                    if (jsonObject.has("IsEnabled")) {
                        movies.setIsEnabled(jsonObject.getString("IsEnabled"));
                    } else {
                        CommonUtils.showLogs(TAG, "IsEnabled not found");
                        movies.setIsEnabled("0");
                    }

                    // The same image handling as VOD: null results from the graphic parsers leave
                    // the images unset.
                    if (jsonObject.has("GraphicAssets")) {


                        MovieImages movieImagesObj = parsePngGraphic(jsonObject, appConfig);

                        if (movieImagesObj != null) {
                            movies.setMovieImages(movieImagesObj);
                        }

                        MoviePProImages moviePProImagesObj = parsePProGraphic(jsonObject, appConfig);
                        if (moviePProImagesObj != null) {
                            movies.setMoviePProImages(moviePProImagesObj);
                        }
                    }

                    movies.setIsPremium("0");
                    movies.setIsLive("1");

                    CommonUtils.showLogs(TAG, "getIsEnable :" + movies.getIsEnabled());

                } else {
                    CommonUtils.showLogs(TAG, "outside title");
                }

            }

        } catch (JSONException e) {
            // A failure skips the IsPremium and IsLive assignments, so a partly parsed channel
            // lacks them.
            e.printStackTrace();
        }

        return movies;

    }


    /**
     * Builds the rows of one category. Each Bouquet element with at least one content item becomes
     * a TabMovies holding its names and content list, keyed 0, 1, 2 and so on. Returns null when
     * the category or its Bouquet key is missing, and an empty map when Bouquet is null.
     */
    private HashMap<Integer, TabMovies> parseBouquet(JSONObject jsonObject, String categoryId) {

        // Stays null if the lookups below throw before the map is created.
        HashMap<Integer, TabMovies> hashMap = null;
        try {

            // An unknown categoryId throws here, which is why parseContentCategories can return
            // null.
            JSONObject jsonObject1 = jsonObject.getJSONObject(categoryId);

            // A missing Bouquet key throws, while a JSON null reads as "null".
            String bouquetNull =jsonObject1.getString("Bouquet");

            Log.e(TAG,"parseBouquet bou "+bouquetNull );

             // Created only after both lookups succeed, so a null Bouquet yields an empty map, not
             // null.
             hashMap = new HashMap<>();

            // A null Bouquet skips the rows, and the empty map is returned.
            if (!bouquetNull.equalsIgnoreCase("null"))
            {
                Log.e(TAG,"parseBouquet bou not null");

                JSONArray jsonArray = jsonObject1.getJSONArray("Bouquet");

                CommonUtils.showLogs(TAG, "parseBouquet bouquetList items :" + jsonArray);
                Log.e(TAG,"parseBouquet ContentIdwithType bouquetList items :" + jsonArray.length());

                int counter = 0;

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                    ArrayList<String> moviesName = new ArrayList<>();

                    // Both Name and ContentIdwithType must exist on each row. A missing key
                    // throws, and the rows parsed so far are returned.
                    String moviesNull = jsonObject2.getString("Name");
                    // Read as text first so that a JSON null can be detected before the array
                    // read.
                    String nameNUll = jsonObject2.getString("ContentIdwithType");

                    // A null Name leaves the row's name list empty, and the row is still kept if
                    // it has content.
                    if (moviesNull.equalsIgnoreCase("null")) {
                        Log.e(TAG, "parseBouquet ContentIdwithType bouquet name null " + moviesNull);
                    } else {
                        JSONArray jsonArray1 = jsonObject2.getJSONArray("Name");

                        CommonUtils.showLogs(TAG, "parseBouquet nameArray ;" + jsonArray1);

                        for (int j = 0; j < jsonArray1.length(); j++) {
                            moviesName.add(jsonArray1.getString(j));
                        }
                    }

                    ArrayList<ContentType> contentTypeArrayList = new ArrayList<>();

                    // A null content list discards the row entirely.
                    if (nameNUll.equalsIgnoreCase("null")) {
                        Log.e(TAG, "parseBouquet ContentIdwithType name null " + nameNUll);
                    } else {
                        JSONArray jsonArray2 = jsonObject2.getJSONArray("ContentIdwithType");

                        CommonUtils.showLogs(TAG, "parseBouquet contentIdArray length :" + jsonArray2.length());

                        for (int l = 0; l < jsonArray2.length(); l++) {
                            CommonUtils.showLogs(TAG, "k :" + l + " contentId :" + jsonArray2.get(l).toString());

                            // Each content item must be an object.
                            JSONObject jsonObject3 = jsonArray2.getJSONObject(l);
                            ContentType contentType = new ContentType();
                            // A missing id leaves the ContentType id unset, but the item is still
                            // added.
                            if (jsonObject3.has("ContentID")) {
                                contentType.setContentID(jsonObject3.getString("ContentID"));
                            } else if (jsonObject3.has("ContentId")) {
                                contentType.setContentID(jsonObject3.getString("ContentId"));
                            } else if (jsonObject3.has("Contentid")) {
                                contentType.setContentID(jsonObject3.getString("Contentid"));
                            } else if (jsonObject3.has("ContentiD")) {
                                contentType.setContentID(jsonObject3.getString("ContentiD"));
                            } else {
                                CommonUtils.showLogs(TAG, "jsonObject2 content id not found");
                            }

                            // Type is required. Its absence throws, losing the current row and
                            // every row after it.
                            contentType.setType(jsonObject3.getString("Type"));
                            contentTypeArrayList.add(contentType);

                        }

                        // A row whose content array is empty is skipped and does not use up a key.
                        if (contentTypeArrayList.size() > 0) {
                            TabMovies tabMovies = new TabMovies();
                            tabMovies.setContentIdLst(contentTypeArrayList);
                            tabMovies.setMoviesName(moviesName);

                            // The keys stay gapless. For example, rows A (two items), B (null
                            // content) and C (one item) give {0: A, 1: C}.
                            hashMap.put(counter, tabMovies);
                            counter++;
                        }
                    }
                }
                CommonUtils.showLogs(TAG, "parseBouquet tabMoviesHashMap size :" + hashMap);
            }

        } catch (JSONException e) {
            // A failure returns the rows completed so far. Any exception here happens after the
            // map exists.
            e.printStackTrace();
        }
        return hashMap;
    }





    /**
     * Maps each category id in allCategoryString to the flat list of content ids from all its
     * bouquet rows. When getContentPage is true, it adds "MY_CONTENT_ID" with the private ids from
     * the VOD and live stores.
     */
    public HashMap<String, ArrayList<String>> getBouquetContentIDList(String allCategoryString, AppPreference AppPreferenceObj, Context context, ParseData ObjParseData) {

        // Empty input gives an empty map, apart from the optional "My Content" entry.
        HashMap<String, ArrayList<String>> catIdContentIdListHashMap = new HashMap<>();

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            // Even with empty input, execution continues to the "My Content" step below.
            if (!TextUtils.isEmpty(allCategoryString))
            {
                JSONObject jsonObject = new JSONObject(allCategoryString);
                Iterator keys = jsonObject.keys();

                while (keys.hasNext()) {

                    String obj = keys.next().toString();
                    CommonUtils.showLogs(TAG, "jsonObject obj 1 :" + obj);
                    // This helper catches its own exceptions, so every category key gets an entry,
                    // possibly empty.
                    ArrayList<String> contentIdList = getContentIdListFromCategoriesId(jsonObject, obj);


                    catIdContentIdListHashMap.put(obj, contentIdList);
                }
            }

            // Skipped only when parsing allCategoryString throws. The JSONObject constructor is
            // the only call here that can throw it.
            if (appConfig.getContentPage()) {
                // Uses the same source as the "My Content" category in parseCategories, so the ids
                // match what that tab shows.
                ArrayList<String> contentPageList = getIsPrivateContent(appConfig);
                catIdContentIdListHashMap.put("MY_CONTENT_ID", contentPageList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return catIdContentIdListHashMap;
    }

    /**
     * Flattens every bouquet row of one category into a single list of content ids, in row order.
     * Duplicate ids are kept.
     */
    private ArrayList<String> getContentIdListFromCategoriesId(JSONObject jsonObject, String categoryId) {
        ArrayList<String> allContentIdList = new ArrayList<>();
        try {

            // An unknown categoryId throws and returns an empty list.
            JSONObject jsonObject1 = jsonObject.getJSONObject(categoryId);

            String bouquetNull =jsonObject1.getString("Bouquet");

            // A null Bouquet gives an empty list, and a missing Bouquet key throws before this
            // point.
            if (!bouquetNull.equalsIgnoreCase("null")) {

                JSONArray jsonArray = jsonObject1.getJSONArray("Bouquet");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                    // A missing ContentIdwithType key throws and ends the whole category, keeping
                    // the ids already collected.
                    String contentIdWithType = jsonObject2.getString("ContentIdwithType");

                    if(!contentIdWithType.equalsIgnoreCase("null")) {

                        JSONArray contentIdArray = jsonObject2.getJSONArray("ContentIdwithType");
                        for (int k = 0; k < contentIdArray.length(); k++) {
                            CommonUtils.showLogs(TAG, "k :" + k + " contentId :" + contentIdArray.get(k).toString());
                            // An item with no id key adds "" to the list.
                            String contentId = "";

                            JSONObject jsonObject3 = contentIdArray.getJSONObject(k);
                            ContentType contentType = new ContentType();

                            CommonUtils.showLogs(TAG, "parseBouquet content type :" + jsonObject3.getString("Type"));

                            if (jsonObject3.has("ContentID")) {
                                contentId = jsonObject3.getString("ContentID");
                            } else if (jsonObject3.has("ContentId")) {
                                contentId = jsonObject3.getString("ContentId");
                            } else if (jsonObject3.has("Contentid")) {
                                contentId = jsonObject3.getString("Contentid");
                            } else if (jsonObject3.has("ContentiD")) {
                                contentId = jsonObject3.getString("ContentiD");
                            } else {
                                CommonUtils.showLogs(TAG, "jsonObject2 content id not found");
                            }

                            // Added before Type is read again, so an item whose Type is missing
                            // contributes no id. Its Type read for the log above already throws.
                            allContentIdList.add(contentId);

                            contentType.setType(jsonObject3.getString("Type"));

                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A failure returns the ids collected so far.
            e.printStackTrace();
        }
        return allContentIdList;
    }


    /**
     * Returns the Bypassdetails string from the demo app configuration, or "" when the
     * configuration is empty, not valid JSON or lacks the key.
     */
    public String getByPassDetailFromDemoAppConfig(AppPreference AppPreferenceObj, Context context)
    {
        JSONObject jsonObject = null;
        String ByPassDetailDemo = "";

        AppPreference appConfig;
        if (AppPreferenceObj == null) {
            appConfig = new AppPreference(context);
        } else {
            appConfig = AppPreferenceObj;
        }

        try {
            // Empty demo configuration leaves jsonObject null, which the check below treats as a
            // missing key.
            if (!TextUtils.isEmpty(appConfig.getAppConfigurationForDemo())) {
                jsonObject = new JSONObject(appConfig.getAppConfigurationForDemo());

            }

            // The null test covers the empty-configuration case.
            if (jsonObject != null && jsonObject.has("Bypassdetails"))
            {
                ByPassDetailDemo = jsonObject.getString("Bypassdetails");

            }
            else
            {
                CommonUtils.showLogs(TAG, "Bypassdetails not found");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    // "" means not found or not parsable.
    return ByPassDetailDemo;

    }

    /**
     * Concatenates the ids that CommonUtils.getMyContentMoviesList selects from the VOD store and
     * then from the live store, VOD first. AppPreferenceObj must be non-null because it is
     * dereferenced directly.
     */
    private ArrayList<String> getIsPrivateContent(AppPreference AppPreferenceObj) {

        ArrayList<String> myContentMovieList = new ArrayList<>();

        // The stored VOD asset JSON text is passed as is, and the selection is done by
        // CommonUtils.
        myContentMovieList.addAll(CommonUtils.getMyContentMoviesList(AppPreferenceObj, AppPreferenceObj.getVodAssets()));
        // Live ids follow the VOD ids, so the order is VOD ids and then live ids.
        myContentMovieList.addAll(CommonUtils.getMyContentMoviesList(AppPreferenceObj, AppPreferenceObj.getLiveChannels()));

        return myContentMovieList;
    }
}
