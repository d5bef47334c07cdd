// Stand-in for the Cognito user-pool client's password reset step: continueTask hands the new
// password and the code to the stand-in pool.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;

import java.util.function.BiConsumer;

public class ForgotPasswordContinuation {
    private final CognitoUserCodeDeliveryDetails parameters;
    private final BiConsumer<String, String> confirm;
    private String password;
    private String verificationCode;

    public ForgotPasswordContinuation(CognitoUserCodeDeliveryDetails parameters, BiConsumer<String, String> confirm) {
        this.parameters = parameters;
        this.confirm = confirm;
    }

    public CognitoUserCodeDeliveryDetails getParameters() {
        return parameters;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Here the password and code only go to the given callback, whereas the SDK's class sends them
     * on to the Cognito service.
     */
    public void continueTask() {
        confirm.accept(password, verificationCode);
    }
}
