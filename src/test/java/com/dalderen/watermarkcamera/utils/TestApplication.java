package com.dalderen.watermarkcamera.utils;

import com.dalderen.watermarkcamera.MyApplication;

/**
 * The app's start-up as each test sees it: Robolectric keeps the app's classes loaded between
 * tests, so the process-wide preferences holder of an earlier test is dropped first, as a new
 * process would.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        SharedPreferencesUtils.mSpUtil = null;
        super.onCreate();
    }
}
