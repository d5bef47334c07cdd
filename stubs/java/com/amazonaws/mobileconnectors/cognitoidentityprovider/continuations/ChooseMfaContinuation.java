// Stand-in for the Cognito user-pool client's MFA choice step. The stand-in pool asks for no MFA,
// so nothing hands one out.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public interface ChooseMfaContinuation {
    void setMfaOption(String mfaOption);

    void continueTask();
}
