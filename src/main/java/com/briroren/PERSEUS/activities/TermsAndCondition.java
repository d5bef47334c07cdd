package com.briroren.PERSEUS.activities;

import com.briroren.PERSEUS.androidTV.TVTermsAndCondition;

/**
 * The phone's terms page. It is the TV screen itself: the page from the "url" extra in a WebView,
 * on the activity_terms_and_condition layout.
 */
public class TermsAndCondition extends TVTermsAndCondition {
}
