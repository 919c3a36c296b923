/*
 * Runs PRDownloader against a local JDK HttpServer that serves only /key.txt. A successful
 * download must write the exact body to the named file. A request for any other path must come
 * back as a server error, leaving neither the final file nor its ".temp" file. Callbacks are
 * appended to results in order, so the second download's outcome sits at index 1.
 */
package com.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PRDownloaderTest {
    private final List<Object> results = new ArrayList<>();

    @Test
    public void copiesTheBodyAndReportsAServerRefusal() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/key.txt", x -> {
            byte[] body = "licence-bytes".getBytes(StandardCharsets.UTF_8);
            // Declaring the exact length lets the body go out without chunked encoding.
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = Files.createTempDirectory("dl").toFile();
        try {
            download(base + "/key.txt", dir, "key.txt");
            assertEquals("done", results.get(0));
            assertEquals("licence-bytes", new String(Files.readAllBytes(new File(dir, "key.txt").toPath()), StandardCharsets.UTF_8));

            // No context handles /missing.zip, so the JDK server answers 404.
            download(base + "/missing.zip", dir, "missing.zip");
            // Error here is the downloader's own class from this package, which takes precedence
            // over java.lang.Error.
            Error e = (Error) results.get(1);
            assertTrue(e.isServerError());
            assertTrue(e.getServerErrorMessage().startsWith("404"));
            assertFalse(new File(dir, "missing.zip").exists());
            assertFalse(new File(dir, "missing.zip.temp").exists());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Starts a download and polls until its callback adds to results, for up to 100 rounds of 50
     * ms. Idling the main looper runs callbacks that were posted to the main thread.
     */
    private void download(String url, File dir, String name) throws InterruptedException {
        int before = results.size();
        PRDownloader.download(url, dir.getPath(), name).build().start(new OnDownloadListener() {
            @Override public void onDownloadComplete() { results.add("done"); }
            @Override public void onError(Error error) { results.add(error); }
        });
        for (int i = 0; i < 100 && results.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
