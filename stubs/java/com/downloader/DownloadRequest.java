package com.downloader;

import android.os.Handler;
import android.os.Looper;

import com.downloader.httpclient.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader's DownloadRequest: copies the URL's body into dirPath/fileName on a worker thread
 * (through a ".temp" file, renamed when complete) and tells the listener on the main thread.
 */
public class DownloadRequest {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
    private static final AtomicInteger IDS = new AtomicInteger();
    private final DownloadRequestBuilder builder;

    DownloadRequest(DownloadRequestBuilder builder) { this.builder = builder; }

    public int start(OnDownloadListener listener) {
        PRDownloaderConfig config = PRDownloader.config;
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            File dir = new File(builder.dirPath);
            File target = new File(dir, builder.fileName);
            File temp = new File(dir, builder.fileName + ".temp");
            Error error = null;
            try {
                dir.mkdirs();
                try (InputStream in = config.getHttpClient().open(builder.url, config.getConnectTimeout(), config.getReadTimeout(), config.getUserAgent());
                     OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp + " to " + target);
            } catch (DefaultHttpClient.ServerException e) {
                error = new Error(true, e.getMessage(), null);
            } catch (IOException | RuntimeException e) {
                error = new Error(false, null, e.toString());
            }
            if (error != null) temp.delete();
            Error result = error;
            main.post(() -> {
                if (result == null) listener.onDownloadComplete();
                else listener.onError(result);
            });
        });
        // Ids here come from a global counter, so starting the same download twice gives two ids.
        // PRDownloader instead derives the id from the URL, directory and file name, so the same
        // download keeps the same id.
        return IDS.incrementAndGet();
    }
}
