// Stand-in for the Cognito user-pool client's sign-in challenge.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class ChallengeContinuation {
    private final String challengeName;

    public ChallengeContinuation(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getChallengeName() {
        return challengeName;
    }
}
