// Stand-in for the Cognito user-pool client: a plain pool of users read from
// stubs/cognito/users.json (system property perseus.cognito.data points elsewhere). It confirms
// new users at sign-up, as a pool with an auto-confirm trigger does, unless system property
// perseus.cognito.unconfirmed is true.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public class CognitoUserPool {
    /** The signed-in user is kept where the client keeps its tokens, so clearing this file forgets it. */
    private static final String CACHE = "CognitoIdentityProviderCache";
    private static final String LAST_AUTH_USER = "LastAuthUser";
    /** A request to the service and its answer take this long; no answer comes in the same instant. */
    private static final long ROUND_TRIP_MILLIS = 100;

    /** One user of the data file. */
    static class User {
        String username;
        String password;
        boolean confirmed;
        boolean newPasswordRequired;
        Map<String, String> attributes = new LinkedHashMap<>();
    }

    private final Context context;
    private final Map<String, User> users = new LinkedHashMap<>();

    /** The pool's ids are not used: the users come from the data file. */
    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret) {
        this.context = context.getApplicationContext();
        String path = System.getProperty("perseus.cognito.data", "stubs/cognito/users.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            for (User user : new Gson().fromJson(reader, User[].class)) {
                users.put(user.username, user);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the user pool data " + path, e);
        }
    }

    /** The last signed-in user while a session stands, else a user with a null id. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, cache().getString(LAST_AUTH_USER, null));
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /** Adds a user when the name is free, confirmed unless perseus.cognito.unconfirmed is true. */
    public void signUpInBackground(final String userId, final String password, final CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, final SignUpHandler callback) {
        final boolean confirmed = !Boolean.getBoolean("perseus.cognito.unconfirmed");
        inBackground(() -> {
            synchronized (this) {
                if (users.containsKey(userId)) {
                    return () -> callback.onFailure(new Exception("User already exists"));
                }
                User user = new User();
                user.username = userId;
                user.password = password;
                user.confirmed = confirmed;
                user.attributes.putAll(userAttributes.getAttributes());
                user.attributes.put("sub", UUID.randomUUID().toString());
                users.put(userId, user);
            }
            final SignUpResult result = new SignUpResult();
            result.setUserConfirmed(confirmed);
            return () -> callback.onSuccess(getUser(userId), result);
        });
    }

    synchronized User find(String userId) {
        return users.get(userId);
    }

    String signedInUser() {
        return cache().getString(LAST_AUTH_USER, null);
    }

    /** A null id forgets the session. */
    void setSignedInUser(String userId) {
        cache().edit().putString(LAST_AUTH_USER, userId).commit();
    }

    private SharedPreferences cache() {
        return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    /**
     * Does the work on a background thread and posts the callback that it returns to the calling
     * thread's looper, as the client's ...InBackground calls do, one network round trip later.
     */
    static void inBackground(final Supplier<Runnable> work) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler caller = new Handler(looper);
        new Thread(() -> caller.postDelayed(work.get(), ROUND_TRIP_MILLIS)).start();
    }
}
