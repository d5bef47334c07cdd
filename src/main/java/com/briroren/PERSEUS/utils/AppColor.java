/*
 * Supplies colors, flags and interface texts from a stored preference. When the stored value is
 * null, empty or the literal word null in any letter case, it substitutes a fixed default. One
 * eagerly created instance reads from a static AppPreference that every getInstance call replaces.
 * So getInstance must run with a non-null preference before any getter, and all holders of the
 * instance see whichever preference was passed last. Each getter reads its preference value
 * afresh, up to three times per call, so nothing is cached.
 */
package com.briroren.PERSEUS.utils;

import android.text.TextUtils;

public class AppColor {
    private static final String TAG = "AppColor";
    /**
     * Shared by every caller of the single instance; it stays null until getInstance is first
     * called.
     */
    private static AppPreference appPreference;
    private static final AppColor ourInstance = new AppColor();

    /**
     * Returns the same object on every call while overwriting the shared preference; a null
     * argument makes every getter throw NullPointerException.
     */
    public static AppColor getInstance(AppPreference appPreferenceA) {
        appPreference = appPreferenceA;
        return ourInstance;
    }

    private AppColor() {
    }

    public String getTextColor() {
        // Example: a stored "#ff0000" is returned unchanged, while null, "" or "NULL" all fall
        // back to "#ffffff". TextUtils.isEmpty counts null as empty, so equalsIgnoreCase is only
        // reached for a non-empty value.
        return !TextUtils.isEmpty(appPreference.getTextColor()) && !appPreference.getTextColor().equalsIgnoreCase("null") ? appPreference.getTextColor() : "#ffffff";
    }

    public String getBackgroundColor() {
        return  !TextUtils.isEmpty(appPreference.getBackgroundColor()) && !appPreference.getBackgroundColor().equalsIgnoreCase("null") ? appPreference.getBackgroundColor() : "#000000";
    }

    public String getTextOverlayBackgroundColor() {
        // Unlike the other getters, the fallback depends on the cause: a null or empty value gives
        // "#ffffff", the literal "null" gives "#000000", and anything else is returned as stored.
        return  !TextUtils.isEmpty(appPreference.getTextOverlayBackgroundColor()) ? !appPreference.getTextOverlayBackgroundColor().equalsIgnoreCase("null") ? appPreference.getTextOverlayBackgroundColor() : "#000000" : "#ffffff";
    }

    public String getNavTextColor() {
        return !TextUtils.isEmpty(appPreference.getNavTextColor()) && !appPreference.getNavTextColor().equalsIgnoreCase("null") ? appPreference.getNavTextColor() : "#ffffff";
    }

    public String getNavBacbackGroundColor() {
        return !TextUtils.isEmpty(appPreference.getNavBacbackGroundColor()) && !appPreference.getNavBacbackGroundColor().equalsIgnoreCase("null") ? appPreference.getNavBacbackGroundColor() : "#000000";
    }

    public String getTextOverlayTextColor() {
        return  !TextUtils.isEmpty(appPreference.getTextOverlayTextColor()) && !appPreference.getTextOverlayTextColor().equalsIgnoreCase("null") ? appPreference.getTextOverlayTextColor() : "#ffffff";
    }

    public String getDescriptionColor() {
        return !TextUtils.isEmpty(appPreference.getDescriptionColor()) && !appPreference.getDescriptionColor().equalsIgnoreCase("null") ? appPreference.getDescriptionColor() : "#ffffff";
    }

    public String getTabUnSelectedColor() {
        return  !TextUtils.isEmpty(appPreference.getTabUnSelectedColor()) && !appPreference.getTabUnSelectedColor().equalsIgnoreCase("null") ? appPreference.getTabUnSelectedColor() :"#ffffff";
    }

    public String getActiveTabTextColor() {
        return  !TextUtils.isEmpty(appPreference.getActiveTabTextColor()) && !appPreference.getActiveTabTextColor().equalsIgnoreCase("null") ? appPreference.getActiveTabTextColor() : "#ffffff";
    }

    public String getDownloadButton() {
        // Uses the same test as the color getters, but the fallback is the string "1", as in
        // getRating, getStats and getContentDuration below.
        return !TextUtils.isEmpty(appPreference.getDownloadButton()) && !appPreference.getDownloadButton().equalsIgnoreCase("null") ? appPreference.getDownloadButton() : "1" ;
    }

    public String getRating() {
        return  !TextUtils.isEmpty(appPreference.getRating()) && !appPreference.getRating().equalsIgnoreCase("null") ? appPreference.getRating() :  "1";
    }

    public String getStats() {
        return  !TextUtils.isEmpty(appPreference.getStats()) && !appPreference.getStats().equalsIgnoreCase("null") ? appPreference.getStats() : "1";
    }

    public String getContentDuration() {
        return !TextUtils.isEmpty(appPreference.getContentDuration()) && !appPreference.getContentDuration().equalsIgnoreCase("null") ? appPreference.getContentDuration() : "1";
    }

    public String getWelcomeText() {
        // The text getters from here down use the same test with fixed English fallbacks, such as
        // "My Account" or "YES".
        return !TextUtils.isEmpty(appPreference.getWelcomeText()) && !appPreference.getWelcomeText().equalsIgnoreCase("null") ?
                appPreference.getWelcomeText() : "Welcome to Mvmo";
    }

    public String getMyAccountText() {
        return !TextUtils.isEmpty(appPreference.getMyAccountText()) && !appPreference.getMyAccountText().equalsIgnoreCase("null") ? appPreference.getMyAccountText() : "My Account";
    }

    public String getAboutText() {
        return !TextUtils.isEmpty(appPreference.getAboutText()) && !appPreference.getAboutText().equalsIgnoreCase("null") ? appPreference.getAboutText() : "About";
    }

    public String getDownloadText() {
        return !TextUtils.isEmpty(appPreference.getDownloadText()) && !appPreference.getDownloadText().equalsIgnoreCase("null") ? appPreference.getDownloadText() : "Downloads";
    }

    public String getLogoutText() {
        return  !TextUtils.isEmpty(appPreference.getLogoutText()) && !appPreference.getLogoutText().equalsIgnoreCase("null") ? appPreference.getLogoutText() : "Logout";
    }

    public String getLogoutMessage() {
        return !TextUtils.isEmpty(appPreference.getLogoutMessage()) && !appPreference.getLogoutMessage().equalsIgnoreCase("null") ? appPreference.getLogoutMessage() : "Do you want to Logout?";
    }

    public String getLogoutYes() {
        return !TextUtils.isEmpty(appPreference.getLogoutYes()) && !appPreference.getLogoutYes().equalsIgnoreCase("null") ? appPreference.getLogoutYes() : "YES";
    }

    public String getLogoutNO() {
        return !TextUtils.isEmpty(appPreference.getLogoutNO()) && !appPreference.getLogoutNO().equalsIgnoreCase("null") ? appPreference.getLogoutNO() : "NO";
    }
}
