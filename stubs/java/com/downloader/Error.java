// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/**
 * Why a download failed: the server answered with an error status (server error), or the
 * connection or the file failed (connection error).
 */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    @Override
    public String toString() {
        return (serverError ? "server error: " : "connection error: ") + message;
    }
}
