package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Stand-in for CameraView's video result (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView): the file the recording was written to.
 */
public class VideoResult {
    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    @NonNull
    public File getFile() {
        return file;
    }
}
