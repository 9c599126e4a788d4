package com.otaliastudios.cameraview;

/**
 * Stand-in for CameraView's error (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): handed to CameraListener.onCameraError when a capture fails.
 */
public class CameraException extends RuntimeException {
    CameraException(Throwable cause) {
        super(cause);
    }
}
