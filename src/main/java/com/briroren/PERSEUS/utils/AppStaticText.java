/*
 * Returns interface texts in the current language from translations kept in preferences as JSON.
 * Each text getter reads one JSON array string, getList parses it into an ArrayList with Gson, and
 * getText picks the entry at the current language position. getDownloadQualites instead parses a
 * JSON object of per-language lists and falls back to six English labels when nothing is stored.
 * The single instance reads a static AppPreference that each getInstance call replaces. Type
 * capture uses Guava's TypeToken, whose Type Gson accepts like its own.
 */
package com.briroren.PERSEUS.utils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class AppStaticText {
    private static final String TAG = "AppStaticText";
    /**
     * Shared by the single instance; it stays null until getInstance is first called.
     */
    private static AppPreference mAppPreference;

    private static final AppStaticText ourInstance = new AppStaticText();

    /**
     * Must run with a non-null preference before any getter, since every getter reads
     * mAppPreference; it returns the same object each time.
     */
    public static AppStaticText getInstance(AppPreference mAppPreference1) {
        mAppPreference = mAppPreference1;
        return ourInstance;
    }

    private AppStaticText() {
    }

    public String getDownloadDeleteDownload() {
        // Example: a stored ["Delete","Supprimer"] with language position 1 returns "Supprimer".
        // The stored value must be a non-null JSON array that has an entry at the current
        // position.
        return getText(getList(mAppPreference.getDownloadDeleteDownload()));
    }

    public String getAccountSubscriberId() {
        return getText(getList(mAppPreference.getAccountSubscriberId()));
    }

    public String getDownloadcontentpagedelete() {
        return getText(getList(mAppPreference.getDownloadcontentpagedelete()));
    }

    public String getWelcomeText() {
        return getText(getList(mAppPreference.getWelcomeText()));
    }

    public String getDownloadText() {
        return getText(getList(mAppPreference.getDownloadText()));
    }

    public String getVersionDetailText() {
        return getText(getList(mAppPreference.getVersionDetailText()));
    }

    public String getStatText() {
        return getText(getList(mAppPreference.getStatText()));
    }

    public String getAboutText() {
        return getText(getList(mAppPreference.getAboutText()));

    }

    public String getCastText() {
        return getText(getList(mAppPreference.getCastText()));
    }

    public String getDownloadTextContentPage() {
        return getText(getList(mAppPreference.getDownloadTextContentPage()));
    }

    public String getNoDownloadsText() {
        return getText(getList(mAppPreference.getNoDownloadsText()));
    }

    public String getSelectQualityText() {
        return getText(getList(mAppPreference.getSelectQualityText()));
    }

    public String getDeleteDownloadMessage() {
        return getText(getList(mAppPreference.getDeleteDownloadMessage()));
    }

    public String getDeleteDownloadMessageYes() {
        return getText(getList(mAppPreference.getDeleteDownloadMessageYes()));
    }

    public String getLogoutMessage() {
        return getText(getList(mAppPreference.getLogoutMessage()));
    }

    public String getMyAccountLastName() {
        return getText(getList(mAppPreference.getMyAccountLastName()));
    }

    public String getDownloadingText() {
        return getText(getList(mAppPreference.getDownloadingText()));
    }

    public String getDescriptionText() {
        return getText(getList(mAppPreference.getDescriptionText()));
    }

    public String getEmailText() {
        return getText(getList(mAppPreference.getEmailText()));
    }

    public String getLogoutText() {

        return getText(getList(mAppPreference.getLogoutText()));
    }

    public String getDeleteDownloadMessageNo() {
        return getText(getList(mAppPreference.getDeleteDownloadMessageNo()));
    }

    public String getMyAccountText() {
        return getText(getList(mAppPreference.getMyAccountText()));
    }

    public String getLogoutNO() {
        return getText(getList(mAppPreference.getLogoutNO()));
    }

    public String getPlayDownloadText() {
        return getText(getList(mAppPreference.getPlayDownloadText()));
    }

    public String getFirstName() {
        return getText(getList(mAppPreference.getFirstName()));
    }

    public String getLogoutYes() {
        return getText(getList(mAppPreference.getLogoutYes()));

    }

    public String getQueueText() {
        return getText(getList(mAppPreference.getQueueText()));
    }

    public String getQueueAlertTitle() {
        return getText(getList(mAppPreference.getQueueAlertTitle()));
    }

    public String getQueueAlertMessage() {
        return getText(getList(mAppPreference.getQueueAlertMessage()));
    }

    public String getQueueAlertYes() {
        return getText(getList(mAppPreference.getQueueAlertYes()));
    }

    public String getQueueAlertNo() {
        return getText(getList(mAppPreference.getQueueAlertNo()));
    }

    /**
     * Takes the JSON array string directly instead of reading a preference, and picks the entry
     * the same way.
     */
    public String getMovieDescription(String GarphicAssets) {
        return getText(getList(GarphicAssets));
    }

    // Parses a JSON array of per-language texts; null input gives null.
    private ArrayList<String> getList(String list) {
        ArrayList<String> TextLst = null;
        if (list != null) {
            Gson gson = new Gson();
            // The anonymous subclass captures ArrayList<String> at runtime, so Gson yields a list
            // of strings rather than an untyped structure.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            TextLst = gson.fromJson(list, type);
        }
        return TextLst;
    }

    /**
     * Maps the language name to a fixed index: ENGLISH 0, FRENCH 1, ARBIC 2, and any other name 3.
     * A null language returns null before the list is touched.
     */
    private String getText1(ArrayList<String> List) {
        if (mAppPreference.getCurrentLanguage() != null) {
            if (mAppPreference.getCurrentLanguage().equalsIgnoreCase("ENGLISH")) {
                return List.get(0);
            } else if (mAppPreference.getCurrentLanguage().equalsIgnoreCase("FRENCH")) {
                return List.get(1);
            } else if (mAppPreference.getCurrentLanguage().equalsIgnoreCase("ARBIC")) {
                return List.get(2);
            } else {
                return List.get(3);
            }
        } else {
            return null;
        }
    }

    /**
     * Indexes by stored position instead of by name, so a position at or beyond the list size
     * throws IndexOutOfBoundsException. Example: position 2 on a three-entry list gives the third
     * entry.
     */
    private String getText(ArrayList<String> List) {
        return List.get(mAppPreference.getCurrentLanguagePosition());
    }

    public ArrayList<String> getDownloadQualites() {
        HashMap<Integer, ArrayList<String>> Map = null;
        ArrayList<String> arrayList = null;

        if (mAppPreference.getQaualities() != null) {
            Gson gson = new Gson();
            // Gson turns JSON object keys such as "0" into Integer keys, so the boxed language
            // position below finds them. Example: {"0":[...],"1":["Basse",...]} at position 1
            // gives the "Basse" list; an absent key gives null.
            Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            Map = gson.fromJson(mAppPreference.getQaualities(), type);
        }
        // Parsing happens first, but a null language still returns null whether or not a map was
        // stored.
        if (mAppPreference.getCurrentLanguage() != null) {
            if (Map != null) {

                arrayList = Map.get(mAppPreference.getCurrentLanguagePosition());
            } else {
                // These defaults are English for every language position and are used only when no
                // qualities are stored.
                arrayList = new ArrayList<>();
                arrayList.add("Low Quality");
                arrayList.add("Medium Quality");
                arrayList.add("Good Quality");
                arrayList.add("High Quality");
                arrayList.add("Best Quality");
                arrayList.add("Super-High Quality");
            }

            return arrayList;
        } else {
            return null;
        }
    }
}
