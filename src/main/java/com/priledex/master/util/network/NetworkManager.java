/*
 * Reports missing connectivity with the no_connection toast in two ways. register watches the
 * default network for as long as the activity lives, while check reads the active network once.
 * Both get the ConnectivityManager through connectivity.
 */
package com.priledex.master.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.priledex.master.R;

import master.ToastUtil;

/**
 * Tells the person when the device has no internet connection.
 */
public final class NetworkManager {
    /**
     * While the activity lives, a lost connection shows the no_connection toast.
     */
    public static void register(final AppCompatActivity activity) {
        final ConnectivityManager manager = connectivity(activity);
        final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override public void onLost(final Network network) {
                // Network callbacks can arrive off the main thread, so the toast is posted to it.
                activity.runOnUiThread(() -> ToastUtil.show(activity, R.string.no_connection));
            }
        };
        manager.registerDefaultNetworkCallback(callback);
        // Unregistering on ON_DESTROY ties the callback to the activity's life; without it the
        // manager would keep calling into a destroyed activity.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                manager.unregisterNetworkCallback(callback);
            }
        });
    }

    /**
     * Shows the no_connection toast now when there is no connection.
     */
    public static void check(final AppCompatActivity activity) {
        final NetworkInfo info = connectivity(activity).getActiveNetworkInfo();
        // A null NetworkInfo means no active network at all; it gets the same toast as a network
        // that is not connected.
        if (info == null || !info.isConnected()) {
            ToastUtil.show(activity, R.string.no_connection);
        }
    }

    private static ConnectivityManager connectivity(final Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
