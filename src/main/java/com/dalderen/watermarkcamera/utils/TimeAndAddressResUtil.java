/*
 * Looks up resource IDs by name at runtime in the app's own package, for layouts, view IDs and
 * drawables; getIdentifier returns 0 when no such resource exists.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;

/**
 * 时间地址布局文件资源ID获取
 */
public class TimeAndAddressResUtil {

    public static int layoutRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }


    public static int idRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int drawableRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }


}
