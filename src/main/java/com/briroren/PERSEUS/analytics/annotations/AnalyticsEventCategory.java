/*
 * Holds event category names as string constants. Interface fields are implicitly public static
 * final, and SOURCE retention keeps the annotation itself out of class files while the constant
 * values are inlined where used. AnalyticsTracker passes these as the category argument of each
 * event. Values do not always echo the constant names: CATEGORY_REFERRAL is "SMS_REFERRAL" and
 * CATEGORY_REVIEW_TRACKER is "USER_REVIEW".
 */
package com.briroren.PERSEUS.analytics.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsEventCategory {
    String CATEGORY_MARKETING = "MARKETING";
    String CATEGORY_CHANNEL_SUBSCRIPTION = "CATEGORY_CHANNEL_SUBSCRIPTION";
    String CATEGORY_REFERRAL = "SMS_REFERRAL";
    String CATEGORY_PAYMENTS = "PAYMENTS";
    String CATEGORY_NOTIFICATION = "NOTIFICATION";
    String CATEGORY_USER_JOURNEY = "USER_JOURNEY";
    String CATEGORY_USER_LOGIN = "USER_LOGIN";
    String CATEGORY_USER_SIGNUP = "USER_SIGNUP";
    String CATEGORY_USER_PROFILE = "USER_PROFILE";
    String CATEGORY_USER_PULSE = "USER_PULSE";
    String CATEGORY_REVIEW_TRACKER = "USER_REVIEW";
    String CATEGORY_OFFLINE_SHARING = "OFFLINE_SHARING";
    String CATEGORY_APP_PERFORMANCE = "APP_PERFORMANCE";
    String CATEGORY_CONTENT_BROWSING = "CONTENT_BROWSING";
    String CATEGORY_CONTENT_PLAYBACK = "CONTENT_PLAYBACK";
    String CATEGORY_USER_ACTION = "USER_ACTION";
    String CATEGORY_PLAYER_PERFORMANCE = "PLAYER_PERFORMANCE";
    String CATEGORY_USER_LOGOUT = "USER_LOGOUT";
    String CATEGORY_COUPON_RECHARGE = "COUPON_RECHARGE";
    String CATEGORY_RECOMMENDATION = "RECOMMENDATION";
    String CATEGORY_JUNO_TRACKER = "JUNO_TRACKER";
    String CATEGORY_HAPPY_HOURS = "HAPPY_HOURS";

}
