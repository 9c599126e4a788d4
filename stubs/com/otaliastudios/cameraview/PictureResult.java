package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Stand-in for CameraView's picture result (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): the frame the stand-in camera took. toBitmap hands a new copy of it to the callback
 * on the main thread, as the library does after decoding.
 */
public class PictureResult {
    private final Bitmap frame;

    PictureResult(Bitmap frame) {
        this.frame = frame;
    }

    public void toBitmap(@NonNull final BitmapCallback callback) {
        final Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(copy);
            }
        });
    }
}
