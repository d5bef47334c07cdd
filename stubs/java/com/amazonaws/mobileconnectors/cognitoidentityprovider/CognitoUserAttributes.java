// Stand-in for the Cognito user-pool client's user attributes (name to value).
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.LinkedHashMap;
import java.util.Map;

public class CognitoUserAttributes {
    private Map<String, String> attributes = new LinkedHashMap<>();

    public void addAttribute(String attributeName, String attributeValue) {
        attributes.put(attributeName, attributeValue);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
