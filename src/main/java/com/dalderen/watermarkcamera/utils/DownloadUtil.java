/*
 * Fetches a URL asynchronously with one shared OkHttp client and streams the body into a file,
 * sending byte counts and a percentage to a listener. Each download ends in exactly one call to
 * onDownloadSuccess or onDownloadFailed. On a write or status error the partly written file is
 * deleted first.
 */
package com.dalderen.watermarkcamera.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over OkHttp into a folder, reporting progress. The listener is called on
 * OkHttp's worker thread.
 */
public class DownloadUtil {

    /**
     * This is created lazily by get. The synchronized method keeps two threads from creating two
     * clients.
     */
    private static DownloadUtil downloadUtil;
    /**
     * A single client shares its connection pool and threads across all downloads.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as saveDir + fileName (the folder is created when missing). A failed request, an
     * answer other than 2xx or a write error ends in onDownloadFailed.
     */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final File file = new File(saveDir, fileName);
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Throwing here sends a non-2xx answer down the same catch path as a write
                        // error, so the listener sees one failure route.
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    // Without the parent folder, the FileOutputStream would fail with
                    // FileNotFoundException.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // 0.
                    long total = body.contentLength();
                    long written = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            written += n;
                            // The multiplication is done in long before dividing. For 50,000 of
                            // 200,000 bytes: 5,000,000 / 200,000 = 25.
                            listener.onDownloading(written, total, total > 0 ? (int) (written * 100 / total) : 0);
                        }
                    }
                    // This is reached only after the inner try has closed both streams, so the
                    // file is complete when the listener sees it.
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // This removes a partial or never-created file, so a failed download leaves
                    // nothing at the target path.
                    file.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress 0-100
         */
        void onDownloading(long bytesWritten, long totalSize, int progress);

        void onDownloadFailed(Exception e);
    }
}
