/*
 * Finds the newest .jpg in BitmapUtil's picture folder and decodes a reduced copy of it for the
 * gallery thumbnail. The newest file is the one whose name sorts last as a string. The image is
 * read twice: first for its size only, to pick a power-of-two sample size, then for real at that
 * size.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 相册缩略图
 */
public class CameraImageUtils {

    private static final int THUMB_SIZE = 200;

    /**
     * 最新拍摄图片的缩略图：BitmapUtil 保存的图片中文件名最新的一张（名字按拍摄时间），没有时返回null
     */
    public static Object getLatestThumbBitmap(Context context) {
        // listFiles gives null when the folder is missing or unreadable, so that case is treated
        // like an empty folder.
        File[] files = BitmapUtil.pictureDir().listFiles();
        File latest = null;
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") && (latest == null || file.getName().compareTo(latest.getName()) > 0)) {
                    latest = file;
                }
            }
        }
        if (latest == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(latest.getPath(), options);
        int sample = 1;
        // Both sides must stay at least 200 px after the next halving. For a 4000x3000 photo the
        // sample goes 2, 4, 8 and stops there, because 3000/16 = 187, so the thumbnail is 500x375.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // BitmapFactory returns null when the file cannot be decoded, and the caller then gets
        // null.
        return BitmapFactory.decodeFile(latest.getPath(), options);
    }
}
