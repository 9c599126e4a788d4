package com.dalderen.watermarkcamera.utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.thread.PictureThreadUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

/**
 * The device's gallery: MediaStore's provider (authority "media") holding the given picture files,
 * and the real PictureSelectorActivity in which a test taps them.
 */
public class Gallery extends ContentProvider {

    private static File[] pictures;

    /** Puts a square JPEG of noise of each of these sides in the media store, the first as the newest. */
    public static void hold(int... sides) throws IOException {
        pictures = new File[sides.length];
        for (int i = 0; i < sides.length; i++) {
            BufferedImage image = new BufferedImage(sides[i], sides[i], BufferedImage.TYPE_INT_RGB);
            Random random = new Random(i);
            for (int y = 0; y < sides[i]; y++) {
                for (int x = 0; x < sides[i]; x++) {
                    image.setRGB(x, y, random.nextInt());
                }
            }
            pictures[i] = File.createTempFile("picture", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            ImageIO.write(image, "jpg", pictures[i]);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /**
     * Opens the gallery the caller started, taps the pictures at these places in the grid (one
     * picture picked alone comes back at once, more are ticked and confirmed) and hands the
     * gallery's answer back to the caller.
     */
    public static void pick(Activity caller, int... places) throws Exception {
        // the user lets the gallery read the pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, opened).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.picture_recycler);
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() == pictures.length);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // the shown grid asks for its next page, and the answer cancels every task the gallery
        // still runs (a pick's copy too): the taps come after it, as a user's would
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) PictureThreadUtils.getIoPool();
        TestServer.idleUntil(() -> tasks.getCompletedTaskCount() == tasks.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
        for (int place : places) {
            View item = grid.findViewHolderForAdapterPosition(place).itemView;
            (places.length == 1 ? item : item.findViewById(R.id.btnCheck)).performClick();
        }
        if (places.length > 1) {
            gallery.findViewById(R.id.picture_tv_ok).performClick();
        }
        TestServer.idleUntil(gallery::isFinishing);
        shadowOf(caller).receiveResult(opened, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < pictures.length; i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = column(projection[c], pictures.length - i, pictures[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The gallery reads page by page ("n offset m"); all the pictures are on the first. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, " offset 0");
        return limit.endsWith(" offset 0") ? super.query(uri, projection, args, signal) : new MatrixCursor(projection);
    }

    private static Object column(String name, long id, File file) {
        switch (name) {
            case "_id":
                return id;
            case "_data":
                return file.getPath();
            case "mime_type":
                return "image/jpeg";
            case "_display_name":
                return file.getName();
            case "_size":
                return file.length();
            case "bucket_id":
                return 1;
            case "bucket_display_name":
                return "Camera";
            default:
                return 0;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(pictures[pictures.length - (int) ContentUris.parseId(uri)], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
