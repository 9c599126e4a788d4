package com.dalderen.watermarkcamera.utils;

import android.content.Context;

import com.dalderen.watermarkcamera.MyApplication;

/**
 * 常用方法
 */
public class Constants {

    /**
     * dp to px with the application's screen density, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Folder of the downloaded online marks, one sub-folder per mark id; ends with "/".
     */
    public static String getOnlineMark(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/onlineMark/";
    }
}
