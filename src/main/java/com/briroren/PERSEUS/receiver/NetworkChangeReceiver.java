/*
 * Turns connectivity broadcasts into a connected or disconnected flag and forwards only the
 * changes to one NetworkChangeInterface listener. The network counts as connected only when the
 * active network's state is CONNECTED, so CONNECTING counts as disconnected. For example, starting
 * from the initial true, a first disconnected broadcast reports false, and a second one reports
 * nothing.
 */
package com.briroren.PERSEUS.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briroren.PERSEUS.interfaces.NetworkChangeInterface;

/**
 * Registered for CONNECTIVITY_ACTION. Tells the listener the new state only when it differs from
 * the last one seen; the state before the first broadcast counts as connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkChangeInterface networkStateListener;
    private boolean previousConnectionState = true;
    private ConnectivityManager manager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected = false;

        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
        } else {
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
        }
        if (previousConnectionState != isConnected) {
            // No null check here, so the listener must be set before any broadcast that changes
            // the state arrives.
            networkStateListener.onConnectionChange(isConnected);
        }

        // Updated after notifying, so the next broadcast is compared against this one.
        previousConnectionState = isConnected;
    }

    public void setNetworkStateListener(NetworkChangeInterface networkStateListener) {
        this.networkStateListener = networkStateListener;
    }
}
