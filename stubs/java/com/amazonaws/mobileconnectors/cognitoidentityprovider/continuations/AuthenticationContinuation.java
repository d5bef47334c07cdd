// Stand-in for the Cognito user-pool client's request for sign-in credentials: continueTask
// hands the credentials set on it to the stand-in pool.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.function.Consumer;

public class AuthenticationContinuation {
    private final Consumer<AuthenticationDetails> signIn;
    private AuthenticationDetails authenticationDetails;

    public AuthenticationContinuation(Consumer<AuthenticationDetails> signIn) {
        this.signIn = signIn;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        this.authenticationDetails = authenticationDetails;
    }

    public void continueTask() {
        signIn.accept(authenticationDetails);
    }
}
