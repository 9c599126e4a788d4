package com.otaliastudios.cameraview.controls;

/**
 * Stand-in for CameraView's capture mode (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): pictures or videos.
 */
public enum Mode {
    PICTURE,
    VIDEO
}
