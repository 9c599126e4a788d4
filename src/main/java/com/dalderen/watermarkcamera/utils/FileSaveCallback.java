package com.dalderen.watermarkcamera.utils;

/**
 * 文件保存回调: the outcome of FileUtil.scanFile. It may be called on any thread.
 */
public interface FileSaveCallback {

    void onSuccess(String path);

    void onError(String message);
}
