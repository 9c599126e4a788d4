package com.dalderen.watermarkcamera.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shared helpers of the app.
 */
public class Constants {

    /**
     * One form part "images" per file, under the file's name. Null entries (the photo grid's "add"
     * cell) are skipped.
     */
    public static List<MultipartBody.Part> getMultipartBody(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            if (file != null) {
                parts.add(MultipartBody.Part.createFormData("images", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
        return parts;
    }
}
