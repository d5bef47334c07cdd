// Stand-in for the Apollo runtime's ResponseFetcher (AppSync client library, not served here).
package com.apollographql.apollo.fetcher;

/**
 * Where a query takes its answer from: the cache of earlier network answers, or the network.
 */
public interface ResponseFetcher {
}
