// Stand-in for the Cognito service's sign-up result.
package com.amazonaws.services.cognitoidentityprovider.model;

public class SignUpResult {
    private Boolean userConfirmed;

    public Boolean getUserConfirmed() {
        return userConfirmed;
    }

    public void setUserConfirmed(Boolean userConfirmed) {
        this.userConfirmed = userConfirmed;
    }
}
