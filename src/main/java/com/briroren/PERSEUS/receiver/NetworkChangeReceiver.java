package com.briroren.PERSEUS.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briroren.PERSEUS.interfaces.NetworkChangeInterface;
import com.briroren.PERSEUS.utils.NetworkUtils;

/**
 * Registered for CONNECTIVITY_ACTION. Tells the listener the new state only when it differs from
 * the last one seen; the state before the first broadcast counts as connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkChangeInterface networkStateListener;
    private boolean previousConnectionState = true;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected = new NetworkUtils(context).isNetworkConnected();
        if (previousConnectionState != isConnected) {
            networkStateListener.onConnectionChange(isConnected);
        }
        previousConnectionState = isConnected;
    }

    public void setNetworkStateListener(NetworkChangeInterface networkStateListener) {
        this.networkStateListener = networkStateListener;
    }
}
