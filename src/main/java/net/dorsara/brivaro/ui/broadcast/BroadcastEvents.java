/*
 * Turns each system connectivity-change broadcast into a connected or disconnected callback on the
 * listener given at construction. The caller registers this receiver with the filter from
 * createIntentFilter.
 */
package net.dorsara.brivaro.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import unnamed.NetworkStatus;

public class BroadcastEvents extends BroadcastReceiver {

    public interface ConnectivityListener {

        void onInternetConnected();

        void onInternetDisconnected();
    }

    ConnectivityListener listener;

    public BroadcastEvents(ConnectivityListener listener) {
        this.listener = listener;
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Connectivity is queried afresh on every broadcast, and the intent's extras are ignored.
        // A broadcast that brings no real change still fires one of the two callbacks.
        NetworkStatus networkStatus = new NetworkStatus(context);
        boolean isConnected = networkStatus.isConnected();

        if (isConnected) {
            listener.onInternetConnected();
        } else {
            listener.onInternetDisconnected();
        }
    }
}
