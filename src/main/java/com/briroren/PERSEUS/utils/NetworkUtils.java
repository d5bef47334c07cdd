/*
 * Answers whether the device's active network is connected, asking the system ConnectivityManager
 * each time.
 */
package com.briroren.PERSEUS.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check on the active network. Keeps only the application context.
 */
public class NetworkUtils {
    private final Context context;

    public NetworkUtils(Context context) {
        // Keeping the application context rather than the caller's, such as an activity, stops a
        // long-lived instance from holding that caller.
        this.context = context.getApplicationContext();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        // With no manager or no active network the answer is false, and a network that is still
        // connecting also counts as not connected.
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }
}
