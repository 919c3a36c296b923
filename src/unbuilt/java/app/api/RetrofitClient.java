package app.api;

import app.net.c0_2;

import app.network.g0_2;

import bu.i_2;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.telteto.vgame.data.UrlConfig;

public abstract class RetrofitClient {

    public static g0_2 client;

    public static g0_2 getClient() {
        if (client == null) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // The socket factory and the trust manager are both passed to the client builder,
                // so exactly one X509TrustManager is required.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Uses the same factory's managers, so the socket factory and the trust manager
                // passed with it agree.
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                // Each of the three builder calls takes 30 seconds.
                c0_2 okHttpClient = new c0_2.a_2()
                        .c(30, TimeUnit.SECONDS)
                        .M(30, TimeUnit.SECONDS)
                        .P(30, TimeUnit.SECONDS).O(sslSocketFactory, trustManager).b();

                // Base URL is the same fallback host that ApiCallback looks for in error messages.
                client = new g0_2.b_2()
                        .c(UrlConfig.getFallbackUrl())
                        .b(cu.a_2.f())
                        .a(i_2.d())
                        .g(okHttpClient)
                        .e();

            } catch (KeyStoreException |
                     NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
                // Leaves client null, so this call returns null and the next call tries again.
                client = null;
            }
        }
        return client;
    }
}
