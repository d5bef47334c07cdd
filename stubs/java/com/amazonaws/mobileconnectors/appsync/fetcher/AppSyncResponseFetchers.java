// Stand-in for the AppSync client's response fetchers (aws-android-sdk-appsync, not served here).
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

/**
 * The fetch policies the app uses.
 */
public final class AppSyncResponseFetchers {

    /** Answers from the last network answer kept for the same operation; a miss fails the call. */
    public static final ResponseFetcher CACHE_ONLY = new ResponseFetcher() {
    };

    /** Asks the server and keeps its answer for later CACHE_ONLY calls. */
    public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher() {
    };

    private AppSyncResponseFetchers() {
    }
}
