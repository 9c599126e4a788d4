package com.lansosdk.videoeditor;

import android.content.Context;

/**
 * Stand-in for the LanSo video SDK's entry point (a vendor SDK with native libraries that no
 * registry serves). The video work it would set up is done in Java on this host, so there is
 * nothing to initialise.
 */
public class LanSoEditor {

    public static void initSDK(Context context, String str) {
    }
}
