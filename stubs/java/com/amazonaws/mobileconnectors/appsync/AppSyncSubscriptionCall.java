// Stand-in for the AppSync client's subscription call (aws-android-sdk-appsync, not served here).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

/**
 * A subscription: once executed, each matching mutation's record reaches its callback (on the
 * client's background thread) until it is cancelled.
 */
public class AppSyncSubscriptionCall<T> {

    private final AWSAppSyncClient client;
    final Operation<Operation.Data, T, Operation.Variables> subscription;
    Callback<T> callback;

    AppSyncSubscriptionCall(AWSAppSyncClient client, Operation<Operation.Data, T, Operation.Variables> subscription) {
        this.client = client;
        this.subscription = subscription;
    }

    public void execute(@Nonnull Callback<T> callback) {
        this.callback = callback;
        client.subscriptions.add(this);
    }

    public void cancel() {
        client.subscriptions.remove(this);
    }

    /**
     * Receives the subscription's messages.
     */
    public interface Callback<T> {

        void onResponse(@Nonnull Response<T> response);

        void onFailure(@Nonnull ApolloException e);

        void onCompleted();
    }
}
