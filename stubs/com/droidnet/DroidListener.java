/*
 * Replacement for DroidNet, which no registry here serves: the listener told of the network's state.
 */
package com.droidnet;

public interface DroidListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
