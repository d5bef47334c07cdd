// Stand-in for the Cognito user-pool client's user: sign-in, details, forgotten password and
// sign-out against the stand-in pool's users.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;

public class CognitoUser {
    private static final String TAG = "CognitoUser";
    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** A standing session answers at once; otherwise the handler is asked for the password. */
    public void getSessionInBackground(final AuthenticationHandler callback) {
        CognitoUserPool.inBackground(() -> {
            // A session stands while the stored last user matches this id; this stub keeps no
            // tokens to expire or refresh, unlike the Cognito client.
            if (userId != null && userId.equals(pool.signedInUser())) {
                return () -> callback.onSuccess(new CognitoUserSession(), null);
            }
            final AuthenticationContinuation continuation =
                    new AuthenticationContinuation(details -> signIn(details, callback));
            return () -> callback.getAuthenticationDetails(continuation, userId);
        });
    }

    private void signIn(final AuthenticationDetails details, final AuthenticationHandler callback) {
        CognitoUserPool.inBackground(() -> {
            final CognitoUserPool.User user = pool.find(details.getUserId());
            if (user == null) {
                // Failures here are plain Exceptions carrying the service's message, unlike the
                // Cognito client, which passes typed service exceptions such as
                // UserNotFoundException.
                return () -> callback.onFailure(new Exception("User does not exist."));
            }
            synchronized (pool) {
                if (details.getPassword() == null || !details.getPassword().equals(user.password)) {
                    return () -> callback.onFailure(new Exception("Incorrect username or password."));
                }
                if (!user.confirmed) {
                    return () -> callback.onFailure(new Exception("User is not confirmed."));
                }
                if (user.newPasswordRequired) {
                    final NewPasswordContinuation continuation = new NewPasswordContinuation(
                            (password, attributes) -> setNewPassword(user, password, attributes, callback));
                    return () -> callback.authenticationChallenge(continuation);
                }
            }
            pool.setSignedInUser(user.username);
            return () -> callback.onSuccess(new CognitoUserSession(), null);
        });
    }

    private void setNewPassword(final CognitoUserPool.User user, final String password,
                                final Map<String, String> attributes, final AuthenticationHandler callback) {
        CognitoUserPool.inBackground(() -> {
            synchronized (pool) {
                // Any password is taken with no check against the pool's password policy, unlike
                // the Cognito service, which refuses one that breaks it.
                user.password = password;
                user.newPasswordRequired = false;
                user.attributes.putAll(attributes);
            }
            pool.setSignedInUser(user.username);
            return () -> callback.onSuccess(new CognitoUserSession(), null);
        });
    }

    /** The attributes of a signed-in user. */
    public void getDetailsInBackground(final GetDetailsHandler callback) {
        CognitoUserPool.inBackground(() -> {
            final CognitoUserPool.User user = pool.find(userId);
            if (user == null || !userId.equals(pool.signedInUser())) {
                return () -> callback.onFailure(new Exception("User is not authenticated."));
            }
            final CognitoUserAttributes attributes = new CognitoUserAttributes();
            synchronized (pool) {
                for (Map.Entry<String, String> attribute : user.attributes.entrySet()) {
                    attributes.addAttribute(attribute.getKey(), attribute.getValue());
                }
            }
            return () -> callback.onSuccess(new CognitoUserDetails(attributes));
        });
    }

    /** Sends a code to the user's email (written to the log) and hands a continuation that checks it. */
    public void forgotPasswordInBackground(final ForgotPasswordHandler callback) {
        CognitoUserPool.inBackground(() -> {
            final CognitoUserPool.User user = pool.find(userId);
            if (user == null) {
                return () -> callback.onFailure(new Exception("Username/client id combination not found."));
            }
            final String email = user.attributes.get("email");
            if (!user.confirmed || email == null) {
                return () -> callback.onFailure(new Exception(
                        "Cannot reset password for the user as there is no registered/verified email or phone_number"));
            }
            final String code = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
            Log.i(TAG, "Password reset code for " + userId + " sent to " + email + ": " + code);
            final ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(
                    new CognitoUserCodeDeliveryDetails(email, "EMAIL"),
                    (password, verificationCode) -> confirmPassword(user, code, password, verificationCode, callback));
            return () -> callback.getResetCode(continuation);
        });
    }

    private void confirmPassword(final CognitoUserPool.User user, final String code, final String password,
                                 final String verificationCode, final ForgotPasswordHandler callback) {
        CognitoUserPool.inBackground(() -> {
            // The code is compared locally and never expires in this stub, unlike the service's
            // reset codes, which expire.
            if (!code.equals(verificationCode)) {
                return () -> callback.onFailure(new Exception("Invalid verification code provided, please try again."));
            }
            synchronized (pool) {
                user.password = password;
            }
            return callback::onSuccess;
        });
    }

    /** Forgets this user's session. */
    public void signOut() {
        if (userId != null && userId.equals(pool.signedInUser())) {
            pool.setSignedInUser(null);
        }
    }
}
