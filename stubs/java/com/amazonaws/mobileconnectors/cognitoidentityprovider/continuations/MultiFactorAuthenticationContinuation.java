// Stand-in for the Cognito user-pool client's MFA code step. The stand-in pool asks for no MFA,
// so nothing hands one out.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public interface MultiFactorAuthenticationContinuation {
    void setMfaCode(String mfaCode);

    void continueTask();
}
