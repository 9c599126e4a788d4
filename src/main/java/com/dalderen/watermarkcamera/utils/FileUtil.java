package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 文件保存到相册
 */
public class FileUtil {

    /**
     * Hands a saved file to the media scanner so the gallery lists it. The callback says whether
     * the file is there to be listed: onSuccess with its path, or onError when it is missing or
     * empty.
     */
    public static void scanFile(Context context, File file, FileSaveCallback callback) {
        if (!file.isFile() || file.length() == 0) {
            callback.onError("文件不存在：" + file.getPath());
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        callback.onSuccess(file.getAbsolutePath());
    }
}
