// Stand-in for the AppSync client's query call (aws-android-sdk-appsync, not served here).
package com.amazonaws.mobileconnectors.appsync;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import javax.annotation.Nonnull;

/**
 * A query with its fetch policy (NETWORK_ONLY unless set).
 */
public class AppSyncQueryCall<T> implements GraphQLCall<T> {

    private final AWSAppSyncClient client;
    private final Operation<Operation.Data, T, Operation.Variables> query;
    private ResponseFetcher fetcher = AppSyncResponseFetchers.NETWORK_ONLY;

    AppSyncQueryCall(AWSAppSyncClient client, Operation<Operation.Data, T, Operation.Variables> query) {
        this.client = client;
        this.query = query;
    }

    public AppSyncQueryCall<T> responseFetcher(@Nonnull ResponseFetcher fetcher) {
        this.fetcher = fetcher;
        return this;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // Every fetcher but CACHE_ONLY goes to the network in this stub, unlike the AppSync
        // client, which honors each policy.
        client.enqueue(query, fetcher == AppSyncResponseFetchers.CACHE_ONLY, callback);
    }
}
