// Stand-in for the Cognito user-pool client's remembered device. The stand-in pool tracks no
// devices, so sign-in reports none.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;

public interface CognitoDevice {
    void rememberThisDeviceInBackground(GenericHandler callback);
}
