package com.dalderen.watermarkcamera.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalderen.watermarkcamera.MyApplication;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and app facts the requests carry: model, the app's version, and the request's sign and
 * timestamp.
 */
public class PhoneUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /**
     * The request's sign: the MD5 (32 lower-case hex digits) of the current timestamp.
     */
    public static String getMD5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getTimestamp().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seconds since the epoch.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static PackageInfo packageInfo() {
        try {
            return MyApplication.getContext().getPackageManager()
                    .getPackageInfo(MyApplication.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
