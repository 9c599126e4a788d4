package com.otaliastudios.cameraview;

/**
 * Stand-in for CameraView's camera options (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): handed to CameraListener.onCameraOpened. The app reads nothing from it.
 */
public class CameraOptions {
    CameraOptions() {
    }
}
