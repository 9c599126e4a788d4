package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Stand-in for CameraView's bitmap callback (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): receives the decoded picture on the main thread.
 */
public interface BitmapCallback {
    void onBitmapReady(@Nullable Bitmap bitmap);
}
