package com.otaliastudios.cameraview.controls;

/**
 * Stand-in for CameraView's flash setting (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): the two values the app sets.
 */
public enum Flash {
    OFF,
    ON
}
