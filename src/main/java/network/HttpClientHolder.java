/*
 * Builds one Retrofit instance for the whole app and caches it. It uses the base URL from
 * UrlConfig, Gson conversion, RxJava call adaptation and an OkHttp client with 30-second connect,
 * read and write timeouts. TLS uses the platform's default trust store, which must consist of
 * exactly one X509 trust manager. The result sits in a public static field, so later calls return
 * the same object for as long as that field is non-null.
 */
package network;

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

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import okhttp3.OkHttpClient;

import app.config.UrlConfig;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class HttpClientHolder {
    /**
     * Null until a getClient call succeeds. It stays null after a failed build, so the next call
     * tries again.
     */
    public static Retrofit client;

    // Lazily builds the shared client using the platform's default trust manager
    public static Retrofit getClient() {
        if (client == null) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default certificate
                // authorities.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // This IllegalStateException is unchecked and not among the caught exceptions, so
                // it reaches the caller instead of leaving getClient to return null.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .build();
                client = new Retrofit.Builder()
                        .baseUrl(UrlConfig.getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(okHttpClient)
                        .build();
            } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
                client = null;
                e.printStackTrace();
            }
        }
        return client;
    }
}
