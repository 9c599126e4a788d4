package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's working folders (each ends in a separator) and small file helpers.
 */
public class FileUtils {

    /** Copies of the photos picked for feedback. */
    public static String IMG_PATH_ORIGINAL;
    /** The compressed feedback photos, the ones uploaded. */
    public static String IMG_PATH_COMPRESS;
    /** Downloaded update packages; the FileProvider's files-path covers it. */
    public static String APK_DOWNLOAD_PATH;

    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static long lastMediaTime = 0;

    /**
     * Points the folders into the app's own storage; the Application calls it first.
     */
    public static void init(Context context) {
        IMG_PATH_ORIGINAL = context.getCacheDir() + "/opinion/original/";
        IMG_PATH_COMPRESS = context.getCacheDir() + "/opinion/compress/";
        APK_DOWNLOAD_PATH = context.getFilesDir() + "/apk/";
    }

    /**
     * A base name no other call returns: the time in milliseconds and a running number.
     */
    public static String getFileName() {
        return System.currentTimeMillis() + "_" + COUNTER.incrementAndGet();
    }

    /**
     * Creates the folder (and its parents) when it does not exist.
     */
    public static void judgeFolderIsNot(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Copies src to dst; the copy, or null when it failed.
     */
    public static File copyFile(String src, String dst) {
        File target = new File(dst);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The app's folder WatermarkCamera in a public media folder (Environment.DIRECTORY_*).
     */
    public static File mediaDir(String type) {
        return new File(Environment.getExternalStoragePublicDirectory(type), "WatermarkCamera");
    }

    /**
     * A new file prefix + time + suffix in mediaDir(type), which is created when missing. Named by
     * the time in ms, a later file never sorts before an earlier one; a second file within the
     * same ms takes the next ms.
     */
    public static synchronized File newMediaFile(String type, String prefix, String suffix) {
        File dir = mediaDir(type);
        dir.mkdirs();
        lastMediaTime = Math.max(System.currentTimeMillis(), lastMediaTime + 1);
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(lastMediaTime));
        return new File(dir, prefix + name + suffix);
    }
}
