/*
 * Callback that receives the new boolean connectivity state when the network changes.
 */
package com.briroren.PERSEUS.interfaces;

public interface NetworkChangeInterface {
    void onConnectionChange(boolean isConnected);
}
