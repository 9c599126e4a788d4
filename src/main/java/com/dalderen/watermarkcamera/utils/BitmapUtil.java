package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Saves the bitmap as a PNG in the public Pictures folder and tells the media scanner, so the
     * gallery shows it. The file's path, or null when it could not be written.
     */
    public static String saveBitmap3File(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        FileUtils.judgeFolderIsNot(dir.getPath());
        File file = new File(dir, FileUtils.getFileName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file.getPath();
    }
}
