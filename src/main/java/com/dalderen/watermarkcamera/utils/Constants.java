/*
 * Small helpers shared across the app: screen-size arithmetic, file checks and new video paths,
 * opening the app's settings page, building the multipart parts for a photo upload, and the folder
 * for downloaded marks. dip2px reads the density from the application context, so it needs no
 * caller context. The other helpers take the context they are given.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dalderen.watermarkcamera.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 常量与常用方法
 */
public class Constants {

    /**
     * dp转px，按应用的屏幕密度
     */
    public static int dip2px(float dpValue) {
        // density is the px-per-dp factor, for example 3.0 on an xxhdpi screen.
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For 2.5 dp at density 3: 7.5 +
        // 0.5 = 8.0, which becomes 8 instead of 7.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 虚拟按键（导航栏）高度：屏幕真实高度减去应用可用高度，没有导航栏时为0
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // getRealMetrics includes the system bars, while getMetrics reports only the area the app
        // may use. Their height difference is the navigation bar.
        display.getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        display.getMetrics(shown);
        return real.heightPixels - shown.heightPixels;
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExist(String path) {
        // A null path gives false instead of creating a File.
        return path != null && new File(path).exists();
    }

    /**
     * 新建mp4文件路径：系统视频目录下 WatermarkCamera/VID_时间.mp4，每次调用都是新的路径
     */
    public static String createMp4File(Context context) {
        // newMediaFile also creates the folder and moves the name forward by one millisecond on a
        // collision, so two quick calls never return the same path.
        return FileUtils.newMediaFile(Environment.DIRECTORY_MOVIES, "VID_", ".mp4").getAbsolutePath();
    }

    /**
     * 跳转到应用详情设置页（权限设置）
     */
    public static void goAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with the app's own name opens this app's details page, not a list of
        // apps.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is required when the context is not an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * One form part "images" per file, under the file's name. Null entries (the photo grid's "add"
     * cell) are skipped.
     */
    public static List<MultipartBody.Part> getMultipartBody(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The list itself must be non-null. Only its entries may be null.
        for (File file : files) {
            if (file != null) {
                // Each part carries the file's name as its filename. The server receives them all
                // under the same field name, in list order.
                parts.add(MultipartBody.Part.createFormData("images", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
        return parts;
    }

    /**
     * Folder of the downloaded online marks, one sub-folder per mark id; ends with "/".
     */
    public static String getOnlineMark(Context context) {
        // Callers append the mark id directly, which is why the path keeps the trailing slash.
        return context.getFilesDir().getAbsolutePath() + "/onlineMark/";
    }
}
