/*
 * Runs one asynchronous GET on a shared OkHttpClient and streams the body to filePath in 8 KB
 * chunks, reporting progress in whole percents. A call ends in onDownloadFailed for a malformed
 * url, a network error, a non-success status or a write error, and otherwise in onDownloadSuccess
 * once the file is closed.
 */
package io.dcloud.yuanpei.util;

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
 * Downloads a file with OkHttp. The listener is called on OkHttp's worker thread.
 */
public class DownloadUtil {
    /**
     * Created on first use and shared by all downloads.
     */
    private static OkHttpClient client;

    public interface OnDownloadListener {
        /** The file is complete at path. */
        void onDownloadSuccess(String path);

        /** Percent done, 0 to 100; not called when the length is unknown. */
        void onDownloading(int progress);

        void onDownloadFailed(String e);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Fetches url into the file at filePath, creating its directory and replacing an older file.
     */
    public static void download(String url, final String filePath, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; that
            // failure is reported on the caller's thread, before anything is queued.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e.getMessage());
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Any non-2xx status fails; the response is closed here because the try below that
                // closes it is never reached.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed("HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(filePath);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // -1 when the length is unknown, and then no progress is reported.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        if (total > 0) {
                            // Multiplied before dividing so the percent isn't lost: 4096 of 8192
                            // bytes gives 50; comparing with lastProgress reports each percent
                            // once.
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A partly written file is removed so a failure doesn't leave a truncated file
                    // at filePath.
                    file.delete();
                    listener.onDownloadFailed(e.getMessage());
                    return;
                } finally {
                    // Closing the response releases the connection whether the copy worked or not.
                    response.close();
                }
                // Reached only after both streams are closed, so the file is complete on disk.
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
