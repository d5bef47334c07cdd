package com.briroren.PERSEUS.utils;

/**
 * Status codes posted on the EventBus as DownloadMovie.downloadStatus. Subscribers compare that
 * int with a constant's ordinal (for example 3 for QUERY, 9 for CONTENT_CATEGORIES), so the order
 * of the constants must not change.
 */
public enum DownloadStatus {
    DOWNLOADING,
    DOWNLOADED,
    CANCEL,
    /** Query and parsing done. */
    QUERY,
    SPLASH,
    /** Re-runs the LOGIN query on the home screens. */
    REQUERY,
    INTERRUPT,
    ENTITLEMENT,
    /** No producer or consumer; keeps the later ordinals. */
    UNUSED_8,
    CONTENT_CATEGORIES,
    /** No producer or consumer; keeps the later ordinals. */
    UNUSED_10,
    SOURCE_ERROR,
    PROMOTED_CONTENT
}
