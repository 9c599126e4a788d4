/*
 * Reports whether the device currently has a connected network, using the application context.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalderen.watermarkcamera.MyApplication;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    /**
     * Whether a network is connected.
     */
    public static boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
