// Stand-in for the Apollo runtime's GraphQLCall (AppSync client library, not served here).
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A prepared GraphQL operation; enqueue runs it and answers the callback on a background thread.
 */
public interface GraphQLCall<T> {

    void enqueue(@Nullable Callback<T> callback);

    /**
     * Receives the answer of an enqueued call.
     */
    abstract class Callback<T> {

        public abstract void onResponse(@Nonnull Response<T> response);

        public abstract void onFailure(@Nonnull ApolloException e);
    }
}
