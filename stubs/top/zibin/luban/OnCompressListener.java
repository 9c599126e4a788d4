package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's listener (not served), called on the main thread: onStart before the work,
 * then onSuccess with the file to use or onError, once per loaded file.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
