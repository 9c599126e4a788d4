/*
 * Loads typefaces from the app's assets by file name and keeps each one in a static map, so every
 * later request for the same name returns the same object. A font that fails to load is stored as
 * the default typeface, so the failure is not retried.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板字体缓存：字体文件放在 assets 根目录，按文件名加载，每个名字只加载一次。
 */
public class FontCache {

    /**
     * The map is a plain HashMap. The synchronized getTypeface is its only access, which keeps
     * threads from racing.
     */
    private static final Map<String, Typeface> sCache = new HashMap<>();

    /**
     * @param name assets 里的字体文件名，如 "BebasNeue-Regular.ttf"
     * @return 找不到该字体时返回默认字体
     */
    public static synchronized Typeface getTypeface(String name, Context context) {
        Typeface typeface = sCache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                // createFromAsset throws a RuntimeException for a missing or unreadable asset.
                // This fallback is also what gets cached.
                typeface = Typeface.DEFAULT;
            }
            sCache.put(name, typeface);
        }
        return typeface;
    }
}
