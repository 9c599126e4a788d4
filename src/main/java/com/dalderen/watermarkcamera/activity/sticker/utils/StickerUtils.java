package com.dalderen.watermarkcamera.activity.sticker.utils;

import android.graphics.RectF;

/**
 * 贴纸计算工具
 */
public class StickerUtils {

    /**
     * Sets r to the bounding box of the points given as x, y pairs in array.
     */
    public static void trapToRect(RectF r, float[] array) {
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            float x = array[i - 1];
            float y = array[i];
            r.left = Math.min(r.left, x);
            r.top = Math.min(r.top, y);
            r.right = Math.max(r.right, x);
            r.bottom = Math.max(r.bottom, y);
        }
    }
}
