// Stand-in for the AppSync client's mutation call (aws-android-sdk-appsync, not served here).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;

/**
 * A mutation; the server applies it and tells the matching subscribers.
 */
public class AppSyncMutationCall<T> implements GraphQLCall<T> {

    private final AWSAppSyncClient client;
    private final Operation<Operation.Data, T, Operation.Variables> mutation;

    AppSyncMutationCall(AWSAppSyncClient client, Operation<Operation.Data, T, Operation.Variables> mutation) {
        this.client = client;
        this.mutation = mutation;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        client.enqueue(mutation, false, callback);
    }
}
