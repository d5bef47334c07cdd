// Stand-in for the Apollo runtime's ApolloException (AppSync client library, not served here).
package com.apollographql.apollo.exception;

/**
 * A GraphQL call that could not be answered (cache miss, unreadable answer).
 */
public class ApolloException extends Exception {

    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
