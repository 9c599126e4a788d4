package com.otaliastudios.cameraview;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * Stand-in for CameraView's listener (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): every callback does nothing unless overridden; CameraView calls them on the main
 * thread. The stand-in camera has no sensors, focus or zoom, so it never calls the orientation,
 * focus, zoom and exposure ones.
 */
public abstract class CameraListener {

    public void onCameraOpened(@NonNull CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(@NonNull CameraException exception) {
    }

    public void onPictureTaken(@NonNull PictureResult result) {
    }

    public void onVideoTaken(@NonNull VideoResult result) {
    }

    public void onOrientationChanged(int orientation) {
    }

    public void onAutoFocusStart(@NonNull PointF point) {
    }

    public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
    }

    public void onZoomChanged(float newValue, @NonNull float[] bounds, PointF[] fingers) {
    }

    public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, PointF[] fingers) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }
}
