package com.briroren.PERSEUS.utils;

import android.content.Context;

import com.zalsarex.libs.prefcompat.Pref;
import com.zalsarex.libs.prefcompat.PrefInternal;

import java.util.HashMap;

/**
 * Takes care of storing/retriving data in shared preference.
 */
public class AppPreference {

    private static PrefInternal prefInternal;

    private static HashMap<String, PrefInternal> prefHashMap;

    public AppPreference(Context context) {
        if (context == null) {
            throw new NullPointerException("PrefCompat.init called will null context");
        }
        if (prefHashMap != null) {
            if (prefHashMap.containsKey("SECOND_SCREEN")) {
                prefInternal = prefHashMap.get("SECOND_SCREEN");
            }
        } else {
            prefInternal = new PrefInternal(context.getSharedPreferences("SECOND_SCREEN", Context.MODE_PRIVATE));
            prefHashMap = new HashMap<>();
            prefHashMap.put("SECOND_SCREEN", prefInternal);
            Pref.init(context);
        }
    }

    /**
     * Keeps track of user login status
     *
     * @param value status
     */
    public void setUserLogin(boolean value) {
        prefInternal.putBoolean("LOGIN_STATUS", value);
    }

    /**
     * Checks if User is logged in or logged out.
     *
     * @return true if user is logged in or else false
     */
    public boolean isUserLogin() {
        return prefInternal.getBoolean("LOGIN_STATUS", false);
    }

    /**
     * Saves user name
     *
     * @param value username
     */
    public void setUserName(String value) {
        prefInternal.putString("USERNAME", value);
    }

    /**
     * Saves Password in the shared references
     *
     * @param value
     */
    public void setPassword(String value) {
        prefInternal.putString("PASSWORD", value);
    }

    /**
     * Returns the saved password from the shared preferences
     *
     * @return userPassword
     */
    public String getPassword() {
        return prefInternal.getString("PASSWORD");
    }

    /**
     * Return the saved user name
     *
     * @return
     */
    public String getUserName() {
        return prefInternal.getString("USERNAME");
    }

    /**
     * Saves live channel JSON Response
     *
     * @param value
     */
    public void setLiveChannels(String value) {
        prefInternal.putString("LIVE", value);
    }

    /**
     * Returns the live channel JSON Response
     *
     * @return
     */
    public String getLiveChannels() {
        return prefInternal.getString("LIVE");
    }

    /**
     * Saves live channel JSON Response for demo
     *
     * @param value
     */
    public void setLiveChannelsForDemo(String value) {
        prefInternal.putString("LIVE_DEMO", value);
    }

    /**
     * Returns the live channel JSON Response for demo
     *
     * @return
     */
    public String getLiveChannelsForDemo() {
        return prefInternal.getString("LIVE_DEMO");
    }

    /**
     * Saves SHA for Live channels
     */
    public void saveLiveChannelsSHA(String value) {
        prefInternal.putString("LIVE_SHA", value);
    }

    /**
     * Returns SHA for Live channels
     */
    public String getLiveChannelsSHA() {
        return prefInternal.getString("LIVE_SHA", "");
    }

    /**
     * Saves SHA for Live channels for demo
     */
    public void saveLiveChannelsSHAForDemo(String value) {
        prefInternal.putString("LIVE_DEMO_SHA", value);
    }

    /**
     * Returns SHA for Live channels for demo
     */
    public String getLiveChannelsSHAForDemo() {
        return prefInternal.getString("LIVE_DEMO_SHA", "");
    }

    /**
     * Saves VodAssets Response
     *
     * @param value
     */
    public void setVodAssets(String value) {
        prefInternal.putString("VOD", value);
    }

    /**
     * Returns VodAssets Response
     *
     * @return
     */
    public String getVodAssets() {
        return prefInternal.getString("VOD");
    }

    /**
     * Saves SHA of the VodAssets
     *
     * @param value
     */
    public void saveVodAssetsSHA(String value) {
        prefInternal.putString("VOD_SHA", value);
    }

    /**
     * Returns SHA of the VodAssets
     *
     * @return
     */
    public String getVodAssetsSHA() {
        return prefInternal.getString("VOD_SHA", "");
    }

    /**
     * Saves VodAssets Response for demo
     *
     * @param value
     */
    public void setVodAssetsForDemo(String value) {
        prefInternal.putString("VOD_DEMO", value);
    }

    /**
     * Returns VodAssets Response for demo
     *
     * @return
     */
    public String getVodAssetsForDemo() {
        return prefInternal.getString("VOD_DEMO");
    }

    /**
     * Saves SHA of the VodAssets for demo
     *
     * @param value
     */
    public void saveVodAssetsSHAForDemo(String value) {
        prefInternal.putString("VOD_DEMO_SHA", value);
    }

    /**
     * Returns SHA of the VodAssets for demo
     *
     * @return
     */
    public String getVodAssetsSHAForDemo() {
        return prefInternal.getString("VOD_DEMO_SHA", "");
    }

    /**
     * Saves the sample value
     *
     * @param value
     */
    public void setSample(String value) {
        prefInternal.putString("DEMO", value);
    }

    /**
     * Returns the sample value
     *
     * @return
     */

    public String getSample() {
        return prefInternal.getString("DEMO");
    }

    /**
     * Returns the file name
     *
     * @return
     */
    public String getFileName() {
        return prefInternal.getString("FILE_NAME");
    }

    /**
     * Saves the file name
     *
     * @param value
     */

    public void setFileName(String value) {
        prefInternal.putString("FILE_NAME", value);
    }


    /**
     * Saves Camera Permission
     *
     * @param value
     */
    public void saveCameraPermission(String value) {
        prefInternal.putString("CAMERA", value);
    }

    /**
     * Returns Camera Permission
     *
     * @return
     */
    public String getCameraPersmission() {
        return prefInternal.getString("CAMERA");
    }

    /**
     * Saves downloading  status(true or false)
     *
     * @param value
     */
    public void setDownloadingStatus(boolean value) {
        prefInternal.putBoolean("DOWNLOADING", value);
    }

    /**
     * Returns  downloading  status(true or false)
     *
     * @return switched on or off
     */
    public boolean getDownloadingStatus() {
        return prefInternal.getBoolean("DOWNLOADING");
    }

    /**
     * Saves Sample Assets
     *
     * @param value Asset string
     */
    public void setSampleAssets(String value) {
        prefInternal.putString("SAMPLE", value);
    }

    /**
     * Get Sample ASSET
     *
     * @return returns the saved asset string
     */
    public String getSampleAssets() {
        return prefInternal.getString("SAMPLE");
    }

    /**
     * Saves download id
     *
     * @param id
     */
    public void setDownloadId(int id) {
        prefInternal.putInt("DOWNLOADID", id);
    }

    /**
     * Returns download id
     *
     * @return
     */
    public int getDownloadId() {
        return prefInternal.getInt("DOWNLOADID");
    }

    /**
     * Used to save the position
     *
     * @param position
     */
    public void setPosition(int position) {
        prefInternal.putInt("POSITION", position);
    }

    /**
     * Get the saved position
     *
     * @return position
     */
    public int getPosition() {
        return prefInternal.getInt("POSITION");
    }

    /**
     * Save the content which is in downloading state
     *
     * @param contentTitle
     */
    public void setDownloadingContentID(String contentTitle) {
        prefInternal.putString("DONWLOAD", contentTitle);
    }

    /**
     * getting the content which is currently downloading
     *
     * @return
     */
    public String getDownloadContentId() {
        return prefInternal.getString("DONWLOAD");
    }

    /**
     * Saves textmessage true or false status
     *
     * @param value
     */
    public void setTextEnabled(String value) {
        prefInternal.putString("TEXTENABLED", value);
    }

    /**
     * Get the status of  textmessage enabled or disabled
     *
     * @return
     */
    public String getTextEnabled() {
        return prefInternal.getString("TEXTENABLED");
    }

    /**
     * Save Login time
     *
     * @param value
     */
    public void setLoginTime(String value) {
        prefInternal.putString("DATE", value);
    }

    /**
     * Gets the login time
     *
     * @return
     */

    public String getLoginTime() {
        return prefInternal.getString("DATE");
    }

    /**
     * Save Shuffle status
     * @param value
     */
    public void setShuffle(boolean value) {
        prefInternal.putBoolean("shuffle", value);
    }

    /**
     * Gets the Shuffle Status
     *
     * @return
     */

    public Boolean setShuffle() {
        return prefInternal.getBoolean("shuffle", true);
    }

    /**
     * Saves text Color
     *
     * @param color
     */
    public void saveTextColor(String color) {
        prefInternal.putString("TEXT", color);
    }

    /**
     * Gets text Color
     *
     * @return
     */
    public String getTextColor() {
        return prefInternal.getString("TEXT");
    }

    /**
     * Saves the background color
     *
     * @param backgroundColor
     */
    public void saveBackgroundColor(String backgroundColor) {
        prefInternal.putString("COLOR", backgroundColor);
    }

    /**
     * Get background color
     *
     * @return
     */
    public String getBackgroundColor() {
        return prefInternal.getString("COLOR");
    }

    public void saveTabUnSelectedColor(String tabunselected) {
        prefInternal.putString("TABUNSELECTED", tabunselected);
    }

    public String getTabUnSelectedColor() {
        return prefInternal.getString("TABUNSELECTED");
    }

    public void saveActiveTabTextColor(String tabtextselectedcolor) {
        prefInternal.putString("TABSELECTED", tabtextselectedcolor);
    }

    public String getActiveTabTextColor() {
        return prefInternal.getString("TABSELECTED");
    }

    public void setNavBacbackGroundColor(String navcolor) {
        prefInternal.putString("NAVBACKGROUND", navcolor);
    }

    public String getNavBacbackGroundColor() {
        return prefInternal.getString("NAVBACKGROUND");
    }

    public void setNavTextColor(String navTextColor) {
        prefInternal.putString("NAVTEXTCOLOR", navTextColor);
    }

    public String getNavTextColor() {
        return prefInternal.getString("NAVTEXTCOLOR");
    }

    public void setNavDividerColor(String navDividerColor) {
        prefInternal.putString("NAVDIVIDER", navDividerColor);
    }

    public String getNavDividerColor() {
        return prefInternal.getString("NAVDIVIDER");
    }

    public void setDescriptionColor(String descriptionTextColor) {
        prefInternal.putString("DESCRIPTIONCOLOR", descriptionTextColor);
    }

    public String getDescriptionColor() {
        return prefInternal.getString("DESCRIPTIONCOLOR");
    }

    public void setDescriptionDividerColor(String descriptionDividerColor) {
        prefInternal.putString("DESCRIPTIONDIVIDER", descriptionDividerColor);
    }

    public String getDescriptionDividerColor() {
        return prefInternal.getString("DESCRIPTIONDIVIDER");
    }

    public void setTextOverlayTextColor(String textOverlayTextColor) {
        prefInternal.putString("TEXTOVERLAYCOLOR", textOverlayTextColor);
    }

    public String getTextOverlayTextColor() {
        return prefInternal.getString("TEXTOVERLAYCOLOR");
    }

    public void setContentDuration(String value) {
        prefInternal.putString("DURATION", value);
    }

    public String getContentDuration() {
        return prefInternal.getString("DURATION", "0");
    }

    public void setRating(String value) {
        prefInternal.putString("RATING", value);
    }

    public String getRating() {
        return prefInternal.getString("RATING", "0");
    }

    public void setStats(String value) {
        prefInternal.putString("STATS", value);
    }

    public String getStats() {
        return prefInternal.getString("STATS", "0");
    }

    public void setDownloadButton(String value) {
        prefInternal.putString("CONTENTDOWNLOAD", value);
    }

    public String getDownloadButton() {
        return prefInternal.getString("CONTENTDOWNLOAD", "0");
    }


    public void setTextOverlayBackgroundColor(String textOverlayBackgroundColor) {
        prefInternal.putString("TEXTOVERLAYBACKGROUNDCOLOR", textOverlayBackgroundColor);
    }

    public String getTextOverlayBackgroundColor() {
        return prefInternal.getString("TEXTOVERLAYBACKGROUNDCOLOR");
    }

    public void setP2(String value) {
        prefInternal.putString("P2", value);
    }

    public String getP2() {
        return prefInternal.getString("P2");
    }

    public void setImagetypeforlist(String value) {
        prefInternal.putString("IMAGETYPEFORLIST", value);
    }

    public String getImagetypeforlist() {
        return prefInternal.getString("IMAGETYPEFORLIST", "0");
    }


    public void setImagetypeforSlider(String value) {
        prefInternal.putString("IMAGETYPEFORSLIDER", value);
    }

    public String getImagetypeforSlider() {
        return prefInternal.getString("IMAGETYPEFORSLIDER", "0");
    }


    public void setImagetypeforPoster(String value) {
        prefInternal.putString("IMAGETYPEFORPOSTER", value);
    }

    public String getImagetypeforPoster() {
        return prefInternal.getString("IMAGETYPEFORPOSTER", "0");
    }

    public void setLogoutMessage(String logoutMessage) {
        prefInternal.putString("LOGOUT_MESSAGE", logoutMessage);
    }

    public String getLogoutMessage() {
        return prefInternal.getString("LOGOUT_MESSAGE", "Do you want to Logout?");
    }

    /**
     * Saves text for YES  Logout in preferences
     *
     * @param logoutYES
     */
    public void setLogoutYes(String logoutYES) {
        prefInternal.putString("LOGOUT_YES", logoutYES);
    }

    /**
     * Gets text for YES Logout from preferences
     *
     * @return
     */
    public String getLogoutYes() {
        return prefInternal.getString("LOGOUT_YES", "Yes");
    }

    /**
     * Saves Text for No
     * @param logoutNO
     */
    public void setLogoutNO(String logoutNO) {
        prefInternal.putString("LOGOUT_NO", logoutNO);
    }

    /**
     * gets No Text for logout fromt he preferences
     *
     * @return
     */
    public String getLogoutNO() {
        return prefInternal.getString("LOGOUT_NO", "No");
    }

    /**
     * saves the Change ID
     *
     * @param changeId
     */
    public void setChangeID(String changeId) {
        prefInternal.putString("CHANGE_ID", changeId);
    }

    /**
     * Gets the change ID from the prefrences
     *
     * @return
     */

    public String getChangeID() {
        return prefInternal.getString("CHANGE_ID");
    }

    /**
     * Saves masterid
     *
     * @param masterId
     */
    public void setMasterId(String masterId) {
        prefInternal.putString("MASTERID", masterId);
    }

    /**
     * Gets the master ID from the prefrences
     *
     * @return
     */

    public String getMasterId() {
        return prefInternal.getString("MASTERID");
    }

    public void setVersionNumber(String versionNumber) {
        prefInternal.putString("VERSION_NUMBER", versionNumber);
    }

    public String getVersionNumber() {
        return prefInternal.getString("VERSION_NUMBER");
    }

    /**
     * saves the new changeId
     *
     * @param newHeaders
     */
    public void setNewChangeId(String newHeaders) {
        prefInternal.putString("NEW_CHANGEID", newHeaders);
    }

    /**
     * Gets the new changeId
     *
     * @return
     */

    public String getNewChangeId() {
        return prefInternal.getString("NEW_CHANGEID");
    }

    /**
     * Stores whether the screen is ready for update
     *
     * @param update
     */
    public void setReadyForUpdate(boolean update) {
        prefInternal.putBoolean("UPDATE", update);
    }

    /**
     * Gets the update value from the preferences
     *
     * @return
     */
    public Boolean isReadyForUpdate() {
        return prefInternal.getBoolean("UPDATE");
    }


    /**
     * Saves the date to check against
     *
     * @param checkDate
     */

    public void setCheck7days(String checkDate) {
        prefInternal.putString("CHECK_DAYS", checkDate);
    }

    /**
     * Gets the saved check date from the Preferences
     *
     * @return
     */
    public String getCheck7days() {
        return prefInternal.getString("CHECK_DAYS");
    }

    /**
     * Stores whether the drawer needs refreshing
     *
     * @param value
     */

    public void updateDrawer(boolean value) {
        prefInternal.putBoolean("UPDATE_DRAWER", value);
    }

    /**
     * Gets the value from the preference
     *
     * @return
     */

    public Boolean getUpdateDrawer() {
        return prefInternal.getBoolean("UPDATE_DRAWER");
    }

    /**
     * Save user welcome text to preferences
     *
     * @param welcomeText
     */
    public void setWelcomeText(String welcomeText) {
        prefInternal.putString("WELCOME_TEXT", welcomeText);
    }

    /**
     * Get welcome text from preferences
     *
     * @return
     */

    public String getWelcomeText() {
        return prefInternal.getString("WELCOME_TEXT", "Welcome to Examplevision");
    }

    /**
     * Save my account Text to preferences
     * @param myAccountText
     */
    public void setMyAccountText(String myAccountText) {
        prefInternal.putString("MYACCOUNTTEXT", myAccountText);
    }

    /**
     * Gets my account text from preferences
     *
     * @return
     */

    public String getMyAccountText() {
        return prefInternal.getString("MYACCOUNTTEXT", "My Account");
    }

    /**
     * Save downloads text to preferences
     * @param downloadText
     */
    public void setDownloadText(String downloadText) {
        prefInternal.putString("DOWNLOAD_TEXT", downloadText);
    }

    /**
     * Gets the downloads text from preferences
     *
     * @return
     */

    public String getDownloadText() {
        return prefInternal.getString("DOWNLOAD_TEXT", "Downloads");
    }

    /**
     * Save Logout text to preferences
     *
     * @param logoutText
     */
    public void setLogoutText(String logoutText) {
        prefInternal.putString("LOGOUT_TEXT", logoutText);
    }

    /**
     * Gets the logout text from preferences
     *
     * @return
     */

    public String getLogoutText() {
        return prefInternal.getString("LOGOUT_TEXT", "Logout");
    }

    /**
     * Sets the value to true if deleted all
     * download other wise sets the value to false
     *
     * @param value
     */
    public void setDeleteAllQueuedDownloads(boolean value) {
        prefInternal.putBoolean("DELETE_DOWNLOAD", value);
    }

    /**
     * Gets the value if all download are deleted.
     *
     * @return
     */
    public boolean getDeleteAllQueuedDownloads() {
        return prefInternal.getBoolean("DELETE_DOWNLOAD", false);
    }

    /**
     * Sets the Selected url
     *
     * @param value
     */
    public void setSelectedUrl(String value) {
        prefInternal.putString("SELECTED_URL", value);
    }

    /**
     * Gets the selected url value
     *
     * @return
     */
    public String getSelectedUrl() {
        return prefInternal.getString("SELECTED_URL", "Logout");
    }


    /**
     * Sets the number
     *
     * @param value
     */
    public void setNumber(String value) {
        prefInternal.putString("NUMBER", value);
    }

    /**
     * Gets the number value
     *
     * @return
     */
    public String getNumber() {
        return prefInternal.getString("NUMBER", "Logout");
    }

    /**
     * Sets the position for download
     *
     * @param value
     */
    public void setDownloadPosition(String value) {
        prefInternal.putString("POSITION_DOWNLOAD", value);
    }

    /**
     * Gets the position for download
     *
     * @return
     */
    public String getDownloadPosition() {
        return prefInternal.getString("POSITION_DOWNLOAD", "Logout");
    }


    public void setPackaging(String value) {
        prefInternal.putString("PACKAGING", value);
    }

    /**
     * Gets the Packaging SEtteing
     *
     * @return
     */
    public String getPackaging() {
        return prefInternal.getString("PACKAGING", "Logout");
    }

    /**
     * Saves the download percentage
     *
     * @param value
     */
    public void setDownloadPercent(long value) {
        prefInternal.putLong("PERCENTAGE", value);
    }

    public long getDownloadPercent() {
        return prefInternal.getLong("PERCENTAGE");
    }

    /**
     * Stores whether the app was killed
     * @param value
     */

    public void setAppKilled(boolean value) {
        prefInternal.putBoolean("APPKILLED", value);
    }

    /**
     * Gets whether the app was killed
     * @return
     */
    public boolean getAppKilled() {
        return prefInternal.getBoolean("APPKILLED");
    }

    /**
     * Set the content position
     *
     * @param value
     */

    public void setContentPosition(long value) {
        prefInternal.putLong("CONTENT_DUR", value);
    }

    /**
     * Gets the content position
     *
     * @return
     */
    public long getContentPosition() {
        return prefInternal.getLong("CONTENT_DUR");
    }

    /**
     * set the value of the active
     *
     * @param value
     */
    public void setActive(String value) {
        prefInternal.putString("ACTIVE", value);
    }

    /**
     * Gets the active value
     *
     * @return
     */
    public String getActive() {
        return prefInternal.getString("ACTIVE", "inactive");
    }


    /**
     * Sets the zip complete value.
     *
     * @param value
     */
    public void setZipComplete(String value) {
        prefInternal.putString("ZIP_COM", value);
    }

    /**
     * Gets the zip complete value
     *
     * @return
     */

    public String getZipComplete() {
        return prefInternal.getString("ZIP_COM");
    }

    /**
     * Sets the staging complete value
     *
     * @param value
     */
    public void setStaging(boolean value) {
        prefInternal.putBoolean("STAGING", value);
    }

    /**
     * Gets the value if staging completed or not
     *
     * @return
     */
    public boolean getStaging() {
        return prefInternal.getBoolean("STAGING");
    }

    /**
     * Sets the value for the queue
     * @param value
     */
    public void setGettingFormQueue(boolean value) {
        prefInternal.putBoolean("QUEUE", value);
    }

    /**
     * Gets the value
     *
     * @return
     */
    public boolean getGettingFormQueue() {
        return prefInternal.getBoolean("QUEUE", false);
    }

    /**
     *  Saves Movies text.
     * @param movies
     */

    public void setMoviesText(String movies) {
        prefInternal.putString("MOVIES", movies);
    }

    /**
     * Gets the text of the movies the value
     *
     * @return
     */

    public String getMoviesText() {
        return prefInternal.getString("MOVIES", "Movies");
    }

    /**
     * Sets the text for the Videos
     *
     * @param videos
     */

    public void setVideosText(String videos) {
        prefInternal.putString("VIDEOS", videos);
    }

    public String getVideosText() {
        return prefInternal.getString("VIDEOS", "Videos");
    }


    /**
     * Sets the text for Live
     *
     * @param lives
     */
    public void setLiveText(String lives) {
        prefInternal.putString("LIVES", lives);
    }

    public String getLiveText() {
        return prefInternal.getString("LIVES", "Live");
    }


    /**
     * Saves the music tab text
     *
     * @param music
     */

    public void setMusicText(String music) {
        prefInternal.putString("MUSIC", music);
    }

    /**
     * Gets the music tab text
     *
     * @return
     */
    public String getMusicText() {
        return prefInternal.getString("MUSIC", "Music");
    }

    /**
     * Saves text for the about tabText
     *
     * @param about
     */

    public void setAboutText(String about) {
        prefInternal.putString("ABOUT", about);
    }


    public String getAboutText() {
        return prefInternal.getString("ABOUT", "About");
    }


    /**
     * Saves the value of First Name
     *
     * @param firstName
     */

    public void setFirstName(String firstName) {
        prefInternal.putString("FIRST_NAME", firstName);
    }

    /**
     * Return the First Name from the Preference
     *
     * @return
     */
    public String getFirstName() {
        return prefInternal.getString("FIRST_NAME", "First Name");
    }

    /**
     * Saves the value of the Email text
     *
     * @param emailText
     */

    public void setEmailText(String emailText) {
        prefInternal.putString("EMAIL_ADDRESS", emailText);
    }

    /**
     * Return the value for Email address text
     *
     * @return
     */

    public String getEmailText() {
        return prefInternal.getString("EMAIL_ADDRESS", "Email");
    }


    /**
     * Saves the value of Entitlement Value....
     *
     * @param value
     */

    public void setEntitleMentResponse(String value) {
        prefInternal.putString("Entitlement", value);
    }

    /**
     * Gets the response of Entitlement API
     *
     * @return
     */
    public String getEntitleMentResponse() {
        return prefInternal.getString("Entitlement", "0");
    }

    /**
     * Show subscription dialog
     * @param value
     */

    public void showSubScriptionDialog(boolean value) {
        prefInternal.putBoolean("SHOW", value);
    }

    /**
     * Gets the value of show subscription dialog
     *
     * @return
     */
    public boolean getSubScriptionDialog() {
        return prefInternal.getBoolean("SHOW", false);
    }

    /**
     * Sets the currently selected tab
     * @param tabname
     */
    public void setTabName(String tabname) {
        prefInternal.putString("TAB", tabname);
    }

    /**
     * Return the currently selected tab
     *
     * @return
     */
    public String getTabName() {
        return prefInternal.getString("TAB");
    }

    /**
     * Sets the video flag
     *
     * @param value
     */
    public void setPerseusVideo(boolean value) {
        prefInternal.putBoolean("PERSEUS_VIDEO", value);
    }

    /**
     * Gets the value true or false
     *
     * @return
     */
    public boolean getPerseusVideo() {
        return prefInternal.getBoolean("PERSEUS_VIDEO");
    }

    /**
     * Saves the Background Image URL
     *
     * @param uri
     */
    public void setBackgroundUri(String uri) {
        prefInternal.putString("BACKGROUND_URI", uri);
    }

    /**
     * Returns the Back GroundImage URL
     *
     * @return
     */
    public String getBackgroundUri() {
        return prefInternal.getString("BACKGROUND_URI");
    }

    /**
     * Saves  App configuration JSON response
     *
     * @param value
     */

    public void setAppConfiguration(String value) {
        prefInternal.putString("APP_CONFIG", value);
    }

    /**
     * Returns app configuration json response
     *
     * @return
     */
    public String getAppConfiguration() {
        return prefInternal.getString("APP_CONFIG");
    }

    /**
     * Saves  App configuration JSON response for demo
     *
     * @param value
     */

    public void setAppConfigurationForDemo(String value) {
        prefInternal.putString("APP_CONFIG_DEMO", value);
    }

    /**
     * Returns app configuration json response for demo
     *
     * @return
     */
    public String getAppConfigurationForDemo() {
        return prefInternal.getString("APP_CONFIG_DEMO");
    }

    /**
     * Saves SHA of the appconfig
     *
     * @param value
     */
    public void saveAppConfigurationSHA(String value) {
        prefInternal.putString("APP_CONFIG_SHA", value);
    }

    /**
     * Returns the SHA of appconfig
     *
     * @return
     */
    public String getAppConfigurationSHA() {
        return prefInternal.getString("APP_CONFIG_SHA", "");
    }

    /**
     * Saves SHA of the appconfig for demo
     *
     * @param value
     */
    public void saveAppConfigurationSHAForDemo(String value) {
        prefInternal.putString("APP_CONFIG_DEMO_SHA", value);
    }

    /**
     * Returns the SHA of appconfig for demo
     *
     * @return
     */
    public String getAppConfigurationSHAForDemo() {
        return prefInternal.getString("APP_CONFIG_DEMO_SHA", "");
    }

    /**
     * Saves the contentCategories JSON Response
     * @param value
     */
    public void setContentCategories(String value) {
        prefInternal.putString("CONTENT_CATEGORIES", value);
    }

    /**
     * Returns the content categories JSON Response
     *
     * @return
     */

    public String getContentCategories() {
        return prefInternal.getString("CONTENT_CATEGORIES");
    }

    /**
     * Saves the contentCategories JSON Response for demo
     * @param value
     */
    public void setContentCategoriesForDemo(String value) {
        prefInternal.putString("CONTENT_CATEGORIES_DEMO", value);
    }

    /**
     * Returns the content categories JSON Response for demo
     *
     * @return
     */

    public String getContentCategoriesForDemo() {
        return prefInternal.getString("CONTENT_CATEGORIES_DEMO");
    }

    /**
     * saves the SHA for ContentCategories
     *
     * @param value
     */
    public void saveContentCategoriesSHA(String value) {
        prefInternal.putString("CONTENT_CATEGORIES_SHA", value);
    }

    /**
     * returns the SHA for contentCategories
     *
     * @return
     */

    public String getContentCategoriesSHA() {
        return prefInternal.getString("CONTENT_CATEGORIES_SHA", "");
    }

    /**
     * saves the SHA for ContentCategories for demo
     *
     * @param value
     */
    public void saveContentCategoriesSHAForDemo(String value) {
        prefInternal.putString("CONTENT_CATEGORIES_DEMO_SHA", value);
    }

    /**
     * returns the SHA for contentCategories for demo
     *
     * @return
     */

    public String getContentCategoriesSHAForDemo() {
        return prefInternal.getString("CONTENT_CATEGORIES_DEMO_SHA", "");
    }

    /**
     * Save PromotedContent JSON response
     *
     * @param value
     */
    public void setPromotedContent(String value) {
        prefInternal.putString("PROMOTEDCONTENT", value);
    }

    /**
     * Gets the promoted content
     *
     * @return
     */
    public String getPromotedContent() {
        return prefInternal.getString("PROMOTEDCONTENT");
    }

    /**
     * Save PromotedContent JSON response for demo
     *
     * @param value
     */
    public void setPromotedContentForDemo(String value) {
        prefInternal.putString("PROMOTEDCONTENT_DEMO", value);
    }

    /**
     * Gets the promoted content for demo
     *
     * @return
     */
    public String getPromotedContentForDemo() {
        return prefInternal.getString("PROMOTEDCONTENT_DEMO");
    }

    /**
     * Stores if the query was already fetched
     *
     * @param value
     */
    public void setQueryFetched(boolean value) {
        prefInternal.putBoolean("QUERY_FETCHED", value);
    }

    /**
     * Gets the status if the query was fetched
     *
     * @return
     */
    public Boolean getQueryFetched() {
        return prefInternal.getBoolean("QUERY_FETCHED", false);
    }


    /**
     * Saves the video cdn
     *
     * @param value
     */
    public void setVideoCdn(String value) {
        prefInternal.putString("VIDEO_CDN", value);
    }

    /**
     * Returns the VideoCDN FROM preferences
     *
     * @return
     */
    public String getVideoCdn() {
        return prefInternal.getString("VIDEO_CDN");
    }

    /**
     * Saves the image cdn
     * @param value
     */
    public void setImageCdn(String value) {
        prefInternal.putString("CDN", value);
    }

    /**
     * Returns the CDN value from the prefeences
     *
     * @return
     */

    public String getImageCdn() {
        return prefInternal.getString("CDN");
    }

    /**
     * Saves content categories ids
     *
     * @param value
     */
    public void setContentCategoriesIds(String value) {
        prefInternal.putString("ContentCategoriesIds", value);
    }

    /**
     * Gets the Content Categoriesids from the prefereces
     *
     * @return
     */
    public String getContentCategoriesIds() {
        return prefInternal.getString("ContentCategoriesIds");
    }

    /**
     * Saves content categories ids for demo
     *
     * @param value
     */
    public void setContentCategoriesIdsForDemo(String value) {
        prefInternal.putString("ContentCategoriesIds_DEMO", value);
    }

    /**
     * Gets the Content Categoriesids for demo from the prefereces
     *
     * @return
     */
    public String getContentCategoriesIdsForDemo() {
        return prefInternal.getString("ContentCategoriesIds_DEMO");
    }


    /**
     * Saves Qualities for the Download
     *
     * @param qualities
     */

    public void setQaualities(String qualities) {
        prefInternal.putString("QUALITES", qualities);
    }

    /**
     * Gets the Qualities from the preferences
     *
     * @return
     */
    public String getQaualities() {
        return prefInternal.getString("QUALITES");
    }

    /**
     * Sets whether to refresh on serial number change
     *
     * @param value
     */
    public void setRefreshOnSerialNumberChange(boolean value) {
        prefInternal.putBoolean("MOVIESCATEGROIES", value);
    }

    /**
     * Returns whether to refresh on serial number change
     *
     * @return
     */
    public boolean getRefreshOnSerialNumberChange() {
        return prefInternal.getBoolean("MOVIESCATEGROIES", false);
    }

    /**
     * @param json user details
     */

    public void setCoginitoUserDetails(String json) {
        prefInternal.putString("USERDETAILS", json);
    }

    /**
     * Gets user details from the preferences
     *
     * @return
     */
    public String getCoginitoUserDetails() {
        return prefInternal.getString("USERDETAILS");
    }

    /**
     * Saves the ID
     *
     * @param value
     */
    public void setId(String value) {
        prefInternal.putString("ID", value);
    }

    public String getId() {
        return prefInternal.getString("ID");
    }

    public void setSubscriberId(String value) {
        prefInternal.putString("SUBSCRIBER_ID", value);
    }

    public String getSubscriberId() {
        return prefInternal.getString("SUBSCRIBER_ID");
    }

    /**
     * Saves Cast text
     *
     * @param value
     */
    public void setCastText(String value) {
        prefInternal.putString("CAST_TEXT", value);
    }

    /**
     * Returns cast text from the preferences
     *
     * @return
     */
    public String getCastText() {
        return prefInternal.getString("CAST_TEXT", "Cast");
    }

    /**
     * Sets the value to Description text
     *
     * @param value
     */
    public void setDescriptionText(String value) {
        prefInternal.putString("DESCRIPTION_TEXT", value);
    }

    /**
     * Returns description text from preferences
     *
     * @return
     */
    public String getDescriptionText() {
        return prefInternal.getString("DESCRIPTION_TEXT", "Description");
    }

    /**
     * Sets the value to RatingText
     *
     * @param value
     */
    public void setRatingText(String value) {
        prefInternal.putString("RATING_TEXT", value);
    }

    /**
     * Returns the ratingText from the preferences
     *
     * @return
     */
    public String getRatingText() {
        return prefInternal.getString("RATING_TEXT");
    }


    /**
     * Sets the value of select quality text
     *
     * @param value
     */
    public void setSelectQualityText(String value) {
        prefInternal.putString("SELECT_QUALITY_TEXT", value);

    }

    /**
     * Returns the selectQuality text from the preferences
     *
     * @return
     */

    public String getSelectQualityText() {
        return prefInternal.getString("SELECT_QUALITY_TEXT", "Select Quality for Download");
    }

    /**
     * Sets the value of stat text
     *
     * @param value
     */

    public void setStatText(String value) {
        prefInternal.putString("STAT_TEXT", value);

    }

    /**
     * Returns the statText from the preferences
     *
     * @return
     */
    public String getStatText() {
        return prefInternal.getString("STAT_TEXT", "Stats");
    }


    /**
     * Sets the value to delete Text
     *
     * @param value
     */
    public void setDeleteText(String value) {
        prefInternal.putString("DELETE_TEXT", value);
    }

    /**
     * Returns the delete text from the preference
     *
     * @return
     */
    public String getDeleteText() {
        return prefInternal.getString("DELETE_TEXT");
    }


    /**
     * Sets the value to DownloadingText
     *
     * @param value
     */
    public void setDownloadingText(String value) {
        prefInternal.putString("DOWNLOADING_TEXT", value);
    }

    /**
     * Returns the downloadingText from the preferences
     *
     * @return
     */
    public String getDownloadingText() {
        return prefInternal.getString("DOWNLOADING_TEXT", "Downloading");
    }


    /**
     * Sets the text for the queued downloads text
     *
     * @param value
     */

    public void setQueuedText(String value) {
        prefInternal.putString("QUEUED_TEXT", value);
    }

    /**
     * Gets the text for the queue
     *
     * @return
     */

    public String getQueuedText() {
        return prefInternal.getString("QUEUED_TEXT");
    }

    /**
     * Sets download text for detailpage
     *
     * @param value
     */

    public void setDetailDownloadText(String value) {
        prefInternal.putString("DOWNLOAD_DETAIL_TEXT", value);
    }

    /**
     * Gets download text for detaiPage
     * @return
     */

    public String getDetailDownloadText() {
        return prefInternal.getString("DOWNLOAD_DETAIL_TEXT");
    }

    /**
     * Sets the language
     *
     * @param value
     */

    public void setLanguage(String value) {
        prefInternal.putString("LANUGAUE", value);
    }

    /**
     * Gets the Language from the prefences
     *
     * @return
     */

    public String getLanguage() {
        return prefInternal.getString("LANUGAUE");
    }

    /**
     * Sets the delete download text
     *
     * @param value
     */

    public void setDownloadDeleteDownload(String value) {
        prefInternal.putString("DOWNLOADDELETEDOWNLOAD", value);
    }


    public String getDownloadDeleteDownload() {
        return prefInternal.getString("DOWNLOADDELETEDOWNLOAD", "Delete Download");
    }

    /**
     * Sets AccountSubscriberId text
     * @param value
     */
    public void setAccountSubscriberId(String value){prefInternal.putString("ACCOUNT_SUBSCRIBER_ID",value);}

    /**
     * Gets the AccountSubscriberId text
     *
     * @return
     */

    public String getAccountSubscriberId(){ return prefInternal.getString("ACCOUNT_SUBSCRIBER_ID","Subscriber ID");}


    /**
     * Saves delete text for download content page
     * @param value
     */
    public void setDownloadcontentpagedelete(String value) {
        prefInternal.putString("DOWNLOAD_CONTENT_DELETE", value);
    }

    /**
     * Gets the value of the delete
     *
     * @return
     */
    public String getDownloadcontentpagedelete() {
        return prefInternal.getString("DOWNLOAD_CONTENT_DELETE", "Delete");
    }

    /**
     * Sets the version details text
     *
     * @param value
     */
    public void setVersionDetailText(String value) {
        prefInternal.putString("VERSION_DETAIL_TEXT", value);
    }

    /**
     * Gets the value of version details Text
     *
     * @return
     */
    public String getVersionDetailText() {
        return prefInternal.getString("VERSION_DETAIL_TEXT", "Version Details");
    }

    /**
     * Set value to the downloadText
     * @param value
     */
    public void setDownloadTextContentPage(String value) {
        prefInternal.putString("DOWNLOAD_CONTENT_PAGE", value);
    }

    /**
     *
     * Gets the value to the download text
     *
     * @return
     */


    public String getDownloadTextContentPage() {
        return prefInternal.getString("DOWNLOAD_CONTENT_PAGE", "Download");
    }

    /**
     *Sets the text to the NO download text
     * @param value
     */

    public void setNoDownloadsText(String value) {
        prefInternal.putString("NO_DOWNLOAD_TEXT", value);
    }

    /**
     *
     * Gets the text to the no dowanlod text
     *
     * @return
     */
    public String getNoDownloadsText() {
        return prefInternal.getString("NO_DOWNLOAD_TEXT", "No Downloads available!");
    }

    /**
     * Sets the Delete confirmation message
     * @param value
     */
    public void setDeleteDownloadMessage(String value) {
        prefInternal.putString("DELETE_MESSAGE", value);
    }

    /**(
     * Gets the Text for the delete confirmation dialog
     *
     * @return
     */

    public String getDeleteDownloadMessage() {
        return prefInternal.getString("DELETE_MESSAGE", "Do you want to delete this content?");
    }


    /**
     * Delete Confirmation YES message
     * @param value
     */

    public void setDeleteDownloadMessageYes(String value){prefInternal.putString("DELETE_MESSAGE_YES",value);}

    /**(
     * Gets Text of Delete confirmation YES message
     *
     * @return
     */

    public String getDeleteDownloadMessageYes(){return prefInternal.getString("DELETE_MESSAGE_YES","YES");}

    /**
     * Delete Confirmation NO message
     * @param value
     */

    public void setDeleteDownloadMessageNo(String value){prefInternal.putString("DELETE_MESSAGE_NO",value);}

    /**(
     * Gets Text of Delete confirmation NO message
     *
     * @return
     */


    public String getDeleteDownloadMessageNo(){return prefInternal.getString("DELETE_MESSAGE_NO","NO");}

    /**
     * LastName text
     * @param value
     */
    public void setMyAccountLastName(String value){prefInternal.putString("MYACCOUNT_LAST_NAME",value);}

    /**(
     * Gets Last NAME Text of My Account Tab
     *
     * @return
     */
    public String getMyAccountLastName(){return prefInternal.getString("MYACCOUNT_LAST_NAME", "Last Name");}


    /**
     * Play Download Text
     * @param value
     */

    public void setPlayDownloadText(String value){prefInternal.putString("PLAY_DOWNLOAD_TEXT",value);}


    /**(
     * Gets Play Download form preferences
     *
     * @return
     */
    public String getPlayDownloadText(){return prefInternal.getString("PLAY_DOWNLOAD_TEXT", "Play Download");}


    /**
     * Saves the current language name
     * @param value
     */

    public void setCurrentLanguage(String value) {
        prefInternal.putString("CURRENT_LANGAUGE", value);
    }

    /**(
     * Gets the current language
     *
     * @return
     */
    public String getCurrentLanguage() {
        return prefInternal.getString("CURRENT_LANGAUGE");
    }

    /**
     * Saves the position of the curetn language
     * @param value
     */
    public void setCurrentLanguagePosition(int value) {
        prefInternal.putInt("CURRENT_LANGAUGE_POSITION", value);
    }

    /**(
     * Gets the current position of current language
     *
     * @return
     */
    public int getCurrentLanguagePosition() {
        return prefInternal.getInt("CURRENT_LANGAUGE_POSITION", 0);
    }

    /**
     * Saves the Queue text
     * @param value
     */
    public void setQueueText(String value) {
        prefInternal.putString("QUERY_TEXT", value);
    }

    /**
     * Gets the text Queue text
     * @return
     */
    public String getQueueText() {
        return prefInternal.getString("QUERY_TEXT");
    }


    /**
     * Sets Queued Dialog alert
     * @param value
     */
    public void setQueueAlertTitle(String value) {
        prefInternal.putString("QUERY_DIALOG_ALERT", value);
    }

    public String getQueueAlertTitle() {
        return prefInternal.getString("QUERY_DIALOG_ALERT");
    }

    /**
     * Sets Queued Dialog alert Message
     * @param value
     */
    public void setQueueAlertMessage(String value) {
        prefInternal.putString("QUERY_DIALOG_ALERT_MESSAGE", value);
    }

    public String getQueueAlertMessage() {
        return prefInternal.getString("QUERY_DIALOG_ALERT_MESSAGE");
    }

    /**
     * Sets Queued Dialog alert YES Message
     * @param value
     */
    public void setQueueAlertYes(String value) {
        prefInternal.putString("QUERY_DIALOG_ALERT_YES", value);
    }

    public String getQueueAlertYes() {
        return prefInternal.getString("QUERY_DIALOG_ALERT_YES");
    }

    /**
     * Sets Queued Dialog alert NO message
     * @param value
     */
    public void setQueueAlertNo(String value) {
        prefInternal.putString("QUERY_DIALOG_ALERT_NO", value);
    }

    public String getQueueAlertNo() {
        return prefInternal.getString("QUERY_DIALOG_ALERT_NO");
    }



    /**
     *Stores if download interrupted
     *
     * @param value
     */
    public void setDownloadInterrupt(boolean value) {
        prefInternal.putBoolean("INTERRUPT", value);
    }

    /**
     *Gets if download interrupted
     *
     *@return
     */
    public boolean getDownloadInterrupt() {
        return prefInternal.getBoolean("INTERRUPT");
    }


    /**(
     * Sets  the value of userFirstName
     * @param value
     */
    public void setUserFirstName(String value) {
        prefInternal.putString("USERFIRSTNAME", value);
    }

    /**
     * Gets the value of userFirst Name
     *
     * @return
     */
    public String getUserFirstName() {
        return prefInternal.getString("USERFIRSTNAME");
    }


    /**
     * Stores promoted content JSON response
     * @param value
     */
    public void setPromotedContentNew(String value) {
        prefInternal.putString("PROMOTED_CONTENT_NEW", value);
    }

    /**
     * Gets the promoted content JSON
     *
     * @return
     */
    public String getPromotedContentNew() {
        return prefInternal.getString("PROMOTED_CONTENT_NEW");
    }


    /**
     * Stores SHA of the promoted content
     * @param value
     */
    public void savePromotedContentNewSHA(String value) {
        prefInternal.putString("PROMOTED_CONTENT_NEW_SHA", value);
    }

    /**
     * Gets the  SHA
     *
     * @return
     */

    public String getPromotedContentNewSHA() {
        return prefInternal.getString("PROMOTED_CONTENT_NEW_SHA", "");
    }


    /**
     * Stores promoted content JSON response for demo
     * @param value
     */
    public void setPromotedContentNewForDemo(String value) {
        prefInternal.putString("PROMOTED_CONTENT_NEW_DEMO", value);
    }

    /**
     * Gets the promoted content JSON for demo
     *
     * @return
     */
    public String getPromotedContentNewForDemo() {
        return prefInternal.getString("PROMOTED_CONTENT_NEW_DEMO");
    }

    /**
     * Stores SHA of the promoted content for demo
     * @param value
     */
    public void savePromotedContentNewSHAForDemo(String value) {
        prefInternal.putString("PROMOTED_CONTENT_NEW_DEMO_SHA", value);
    }

    /**
     * Gets the  SHA
     *
     * @return
     */

    public String getPromotedContentNewSHAForDemo() {
        return prefInternal.getString("PROMOTED_CONTENT_NEW_DEMO_SHA", "");
    }

    /**
     * Saves home page refresh status
     *
     * @param status
     */

    public void setHomePageRefresh(boolean status) {
        prefInternal.putBoolean("APP_VERSION", status);
    }

    /**
     * gets home page refresh status
     *
     * @return
     */

    public boolean getHomePageRefresh() {
        return prefInternal.getBoolean("APP_VERSION");
    }

    /**
     * Saves the tablet value
     *
     * @param version
     */

    public void setTablet(String version) {
        prefInternal.putString("TABLET", version);
    }

    /**
     * Returns the tablet value
     *
     * @return
     */
    public String isTablet() {
        return prefInternal.getString("TABLET");
    }

    /**
     * Stores whether login has started
     * @param value
     */

    public void setLoginStarted(boolean value) {
        prefInternal.putBoolean("LOGIN_STARTED", value);
    }

    /**
     *  Gets whether login has started
     *
     * @return
     */

    public boolean getLoginStared() {
        return prefInternal.getBoolean("LOGIN_STARTED");
    }


    /**
     * Stores the bypass details
     * @param value
     */
    public void setBypassdetails(String value) {
        prefInternal.putString("Bypassdetails", value);
    }

    /**
     * gets the By-Pass details form teh prefrenees
     *
     * @return
     */

    public String getBypassdetails() {
        return prefInternal.getString("Bypassdetails");
    }

    /**
     * Stores if user redirects from content page
     *
     * @param value profile */

    public void setContentPage(boolean value) {
        prefInternal.putBoolean("profile", value);
    }


    /**
     * gets contentPage
     *
     * @return contentPage
     */

    public boolean getContentPage() {
        return prefInternal.getBoolean("profile");
    }

    /**
     * Saves the profile number
     * @param value
     */
    public void setProfileNumber(String value) {
        prefInternal.putString("PROFILE_NUMBER", value);
    }

    public String getProfileNumber() {
        return prefInternal.getString("PROFILE_NUMBER");
    }

    /**
     * Stores the position selector of tab
     * @param value
     */

    public void setTabPosition(int value) {
        prefInternal.putInt("TAB_POSITION", value);
    }

/**
 * Gets the position of the current selected Tab
 */

    public int getTabPosition() {
        return prefInternal.getInt("TAB_POSITION");
    }

    /**
     * Saves the trigger value
     * @param value
     */

    public void setTrigger(String value) {
        prefInternal.putString("TRIGGER", value);
    }

    /**
     *
     * Gets the trigger values
     *
     */

    public String getTrigger() {
        return prefInternal.getString("TRIGGER", "some");
    }


    /**
     * Saves the state for fetch meta
     * @param value
     */
    public void setFetchMetaData(boolean value) {
        prefInternal.putBoolean("SET_META", value);
    }

    /**
     *  Gets the state for fetch meta
     *
     * @return
     */
    public boolean getFetchMetaData() {
        return prefInternal.getBoolean("SET_META", true);
    }


    /**
     * Stores the source error content
     * @param value
     */
    public void saveSourceErrorContent(String value) {
        prefInternal.putString("SOURCE_ERROR", value);
    }

    /**
     * Gets teh source error message from the preference
     *
     * @return
     */

    public String getSourceErrorContent() {
        return prefInternal.getString("SOURCE_ERROR");
    }


    /**
     * True or false if andriod tv is on or off
     * @param value
     */


    public void setAndroidTV(boolean value) {
        prefInternal.putBoolean("ANDROID_TV", value);
    }

    /**
     * Gets the value for the android tv
     * @return
     */
    public boolean getAndroidTV() {
        return prefInternal.getBoolean("ANDROID_TV", false);
    }


    /**
     * Stores the scroll state
     *
     * @param value
     */

    public void setScroll(boolean value) {
        prefInternal.putBoolean("SCROLL", value);
    }

    /**
     *
     * Gets the scroll value
     *
     * @return
     */
    public boolean getScroll(){
        return prefInternal.getBoolean("SCROLL",false);
    }

    public void setCategories(String value){
        prefInternal.putString("CONTENT_CATEGORIES_NEW",value);
    }

    public String getCategories(){
        return prefInternal.getString("CONTENT_CATEGORIES_NEW");
    }

    public void setCategoriesForDemo(String value){
        prefInternal.putString("CONTENT_CATEGORIES_NEW_DEMO",value);
    }

    public String getCategoriesForDemo(){
        return prefInternal.getString("CONTENT_CATEGORIES_NEW_DEMO");
    }

    /**
     * Saves the LiveChannels list
     * @param value
     */

    public void saveLiveContentList(String value){
        prefInternal.putString("LIVE_CHANNEL_LIST",value);
    }

    /**
     * Gets the LiveChannel List
     * @return
     */

    public String getLiveContentList(){
        return prefInternal.getString("LIVE_CHANNEL_LIST");
    }

    /**
     * Saves SHA of ContentCategories tab titles
     * @param value
     */
    public void saveContentCategoriesTabTitlesSHA(String value){
        prefInternal.putString("CATEGORIES_TITLES_SHA",value);
    }

    /**
     *  Gets the SHA for ContentCategories Tab Titles
     * @return
     */

    public String getContentCategoriesTabTitlesSHA(){
        return prefInternal.getString("CATEGORIES_TITLES_SHA");
    }
    /**
     * Saves SHA of ContentCategories tab titles for demo
     * @param value
     */
    public void saveContentCategoriesTabTitlesSHAForDemo(String value){
        prefInternal.putString("CATEGORIES_TITLES_SHA_DEMO",value);
    }

    /**
     *  Gets the SHA for ContentCategories Tab Titles for demo
     * @return
     */

    public String getContentCategoriesTabTitlesSHAForDemo(){
        return prefInternal.getString("CATEGORIES_TITLES_SHA_DEMO");
    }


    /**
     * Saves String of SHA ContentCategories
     * @param value
     */

    public void saveContentCategoriesStringSHA(String value){
        prefInternal.putString("CATEGORIES_SHA",value);
    }

    /**
     * Gets SHA String of ContentCategories
     * @return
     */

    public String getContentCategoriesStringSHA(){
        return prefInternal.getString("CATEGORIES_SHA");
    }

    /**
     * Saves SHA for all VOD assets
     * @param value
     */

    public void saveAllVodAssetsSHA(String value){
        prefInternal.putString("VOD_ALL_SHA",value);
    }

    /**
     * Gets SHA for AllVod Assets
     * @return
     */

    public String getAllVodAssetsSHA(){
        return prefInternal.getString("VOD_ALL_SHA");
    }

    /**
     *
     * Saves SHA for all Live channels
     * @param value
     */

    public void saveAllLiveChannelsSHA(String value){
        prefInternal.putString("LIVE_ALL_SHA",value);
    }

    /**
     * Gets the SHA value of All Live Channels
     * @return
     */

    public String getAllLiveChannelsSHA(){
        return prefInternal.getString("LIVE_ALL_SHA");
    }


    /**
     * Saves the SHA for Promoted Content
     * @param value
     */

    public void saveNewPromotedSHA(String value){
        prefInternal.putString("PROMOTED_SHA",value);
    }

    /**
     * Gets the SHA of the promoted new
     * @return
     */

    public String getNewPromotedSHA(){
        return prefInternal.getString("PROMOTED_SHA");
    }
    /**
     * Saves the SHA for Promoted Content for demo
     * @param value
     */

    public void saveNewPromotedSHAForDemo(String value){
        prefInternal.putString("PROMOTED_SHA_DEMO",value);
    }

    /**
     * Gets the SHA of the promoted new for demo
     * @return
     */

    public String getNewPromotedSHAForDemo(){
        return prefInternal.getString("PROMOTED_SHA_DEMO");
    }

    /**
     * saves the changed category postion
     * @param value
     */

    public void saveChangeCategoryPosition(String value){
        prefInternal.putString("CATEGORY_POSITION",value);
    }

    /**
     * Gets the changed category position
     * @return
     */

    public String getChangeCategoryPosition(){
        return prefInternal.getString("CATEGORY_POSITION");
    }

    /**
     * Saves the changed CategoryId
     * @param value
     */

    public void saveChangeCategoryId(String value){
        prefInternal.putString("CHANGE_CATEGORY_ID",value);
    }

    /**
     * Gets the changedCategory Id
     * @return
     */

    public String getChangeCategoryId(){
        return prefInternal.getString("CHANGE_CATEGORY_ID");
    }

    /**
     * Stores the changed contentID
     * @param value
     */
    public void saveChangedContentId(String value){
        prefInternal.putString("CHANGE_CONTENT_ID",value);
    }

    /**
     * Gets the changed ContentId
     * @return
     */

    public String getChangedContentId(){
        return prefInternal.getString("CHANGE_CONTENT_ID");
    }

    /**
     * Stores whether promoted content needs refreshing
     * @param value
     */
    public void setRefreshPromotedContent(boolean value){
        prefInternal.putBoolean("REFRESH_PROMOTED_CONTENT",value);
    }

    /**
     * Gets whether promoted content needs refreshing
     * @return
     */

    public Boolean getRefreshPromotedContent(){
        return prefInternal.getBoolean("REFRESH_PROMOTED_CONTENT");
    }

    public void setRefreshContentCategories(boolean value){
        prefInternal.putBoolean("REFRESH_CONTENT_CATEGORY",value);
    }


    public Boolean getRefreshContentCategories(){
        return prefInternal.getBoolean("REFRESH_CONTENT_CATEGORY");
    }

    /**
     *  Saves the number of streams played
     * @param value
     */
    public void setNumberOfStreamPlayed(int value) {
        prefInternal.putInt("STREAM_COUNT", value);
    }

    /**
     *  Gets the number of streams played
     * @return
     */

    public int getNumberOfStreamPlayed(){
        return prefInternal.getInt("STREAM_COUNT",0);
    }

    /**
     * AppStart Time
     * @param value
     */
    public void setAppStartTime(long value){
        prefInternal.putLong("APP_START_TIME",value);
    }

    public long getAppStartTime(){
        return prefInternal.getLong("APP_START_TIME",0L);
    }

    /**
     *  Application Time In Background
     * @param value
     */
    public void setAppTimeInBackground(long value){
        prefInternal.putLong("APP_TIME_IN_BACKGROUND",value);
    }

    public long getAppTimeInBackground(){
        return prefInternal.getLong("APP_TIME_IN_BACKGROUND",0L);
    }

    /**
     * Stores the user type flag
     * @param value
     */
    public void setBriroRenUser(boolean value){
        prefInternal.putBoolean("V_NOVA_USER",value);
    }

    /**
     * Gets the user type flag
     * @return
     */

    public boolean isBriroRenUser(){
        return prefInternal.getBoolean("V_NOVA_USER",true);
    }

    /**
     * Stores the state of customer showWelcome Message
     * @param value true
     */
    public void setShowWelcomeMessage(boolean value){
        prefInternal.putBoolean("WELCOME_MESSAGE",value);
    }

    /**
     * Gets the state from shared preference, condition to show welcome message
     * @return
     */

    public boolean getShowWelcomeMessage(){
        return prefInternal.getBoolean("WELCOME_MESSAGE",false);
    }


    /**
     * Store the demo content FileName
     * @param filename
     */
    public void setShowDemoContents(String filename){
        prefInternal.putString("SHOW_DEMO_CONTENTS",filename);
    }


    /**
     * Gets the demo filename from shared preferences
     * @return
     */
    public String getShowDemoContents(){
        return prefInternal.getString("SHOW_DEMO_CONTENTS");
    }

    public void setContentOrder(String value){
        prefInternal.putString("CONTENT_ORDER",value);
    }

    public String getContentOrder(){
        return prefInternal.getString("CONTENT_ORDER","0");
    }

    /**
     * Stores the platform schema response
     * @param value
     */
    public void setGetPlatFormResponse(String value) {
        prefInternal.putString("GET_PLATFORM_SCHEMA", value);
    }

    /**
     * Gets the GetPlaform response
     *
     * @return
     */

    public String getGetPlatFormResponse() {
        return prefInternal.getString("GET_PLATFORM_SCHEMA");
    }


    /**
     * Stores the platform changeId response
     * @param value
     */
    public void setGetPlatFormChangeIdResponse(String value) {
        prefInternal.putString("GET_PLATFORM_CHANGEID", value);
    }

    /**
     * Gets the GetPlatform changeId response
     *
     * @return
     */

    public String getGetPlatFormChangeIdResponse() {
        return prefInternal.getString("GET_PLATFORM_CHANGEID");
    }

    /**
     * Stores the subscription response
     * @param value
     */
    public void setSubscription(String value){
        prefInternal.putString("SUBSCRIPTION",value);
    }

    /**
     * Gets the subscription response
     * @return
     */
    public String getSubscription(){
        return prefInternal.getString("SUBSCRIPTION");
    }



}
