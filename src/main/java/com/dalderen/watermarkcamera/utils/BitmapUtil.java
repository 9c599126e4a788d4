package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具
 */
public class BitmapUtil {

    /**
     * Writes the bitmap as a new PNG file in the app's pictures folder and returns its absolute
     * path. Returns null when there is no bitmap or the file cannot be written.
     */
    public static String saveBitmap2File(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
