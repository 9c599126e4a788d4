package com.otaliastudios.cameraview.controls;

/**
 * Stand-in for CameraView's facing (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): the back or the front camera.
 */
public enum Facing {
    BACK,
    FRONT
}
