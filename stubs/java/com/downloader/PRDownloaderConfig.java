// Stand-in for PRDownloader's PRDownloaderConfig (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/**
 * Settings handed to PRDownloader.initialize. The database setting is taken and dropped: this
 * stand-in keeps no record of partial downloads, since nothing here resumes one.
 */
public class PRDownloaderConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
