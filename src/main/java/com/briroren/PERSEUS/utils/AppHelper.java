package com.briroren.PERSEUS.utils;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

import java.util.Map;

/**
 * Holds the Cognito user pool and the state of the user signing in, for every screen (all static).
 */
public class AppHelper {
    // The user pool's settings. The region is the prefix of the pool id.
    private static final String userPoolId = "us-east-1_perseus";
    private static final String clientId = "perseus-android";
    private static final String clientSecret = null;

    private static Context appContext;
    private static CognitoUserPool userPool;
    private static String user;
    private static CognitoUserSession currSession;
    private static CognitoDevice newDevice;
    private static CognitoUserDetails userDetails;
    private static String passwordForFirstTimeLogin;
    private static Map<String, String> userAttributesForFirstTimeLogin;

    /**
     * Every screen calls this with the application context; the pool is created once for it.
     */
    public static void init(Context context) {
        if (userPool == null || appContext != context) {
            appContext = context;
            userPool = new CognitoUserPool(context, userPoolId, clientId, clientSecret);
        }
    }

    public static CognitoUserPool getPool() {
        return userPool;
    }

    public static void setUser(String newUser) {
        user = newUser;
    }

    public static String getCurrUser() {
        return user;
    }

    public static void setCurrSession(CognitoUserSession session) {
        currSession = session;
    }

    /**
     * The device that the pool reported at sign-in; null when it reported none.
     */
    public static void newDevice(CognitoDevice device) {
        newDevice = device;
    }

    public static CognitoDevice getNewDevice() {
        return newDevice;
    }

    /**
     * The signed-in user's details; UserAttributesAdapter shows their attributes.
     */
    public static void setUserDetails(CognitoUserDetails details) {
        userDetails = details;
    }

    public static CognitoUserDetails getUserDetails() {
        return userDetails;
    }

    /**
     * The new password and the attributes that a first login's new-password step would keep for
     * the NEW_PASSWORD_REQUIRED challenge to go on with; no screen of the app sets them.
     */
    public static String getPasswordForFirstTimeLogin() {
        return passwordForFirstTimeLogin;
    }

    public static Map<String, String> getUserAttributesForFirstTimeLogin() {
        return userAttributesForFirstTimeLogin;
    }

    /**
     * The service's message, without the " (Service: ...)" details that the SDK appends; callers
     * match parts of it, e.g. "User is not confirmed.".
     */
    public static String formatException(Exception exception) {
        String message = exception.getMessage();
        if (message == null) {
            return exception.toString();
        }
        int details = message.indexOf(" (Service: ");
        return details < 0 ? message : message.substring(0, details);
    }
}
