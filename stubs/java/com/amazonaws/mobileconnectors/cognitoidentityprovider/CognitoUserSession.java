// Stand-in for the Cognito user-pool client's session (the app only hands it on).
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserSession {
    CognitoUserSession() {
    }
}
