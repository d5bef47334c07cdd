// Stand-in for the Cognito user-pool client's NEW_PASSWORD_REQUIRED challenge: continueTask hands
// the new password and attributes to the stand-in pool.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class NewPasswordContinuation extends ChallengeContinuation {
    private final BiConsumer<String, Map<String, String>> setNewPassword;
    private final Map<String, String> userAttributes = new HashMap<>();
    private String password;

    public NewPasswordContinuation(BiConsumer<String, Map<String, String>> setNewPassword) {
        super("NEW_PASSWORD_REQUIRED");
        this.setNewPassword = setNewPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserAttribute(String name, String value) {
        userAttributes.put(name, value);
    }

    public void continueTask() {
        setNewPassword.accept(password, userAttributes);
    }
}
