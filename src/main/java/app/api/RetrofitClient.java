/*
 * Lazily builds one shared Retrofit instance on the first getClient call and returns that same
 * instance afterwards. Its OkHttp client trusts the platform's default certificate store, uses
 * 30-second connect, read and write timeouts, and is paired with RxJava call adapters and Gson
 * conversion against the fallback base URL. If TLS setup throws one of the caught checked
 * exceptions, the field stays null and null is returned, so the next call tries again.
 */
package app.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;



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
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {

    public static Retrofit client;

    public static Retrofit getClient() {
        if (client == null) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory overload needs the X509TrustManager behind the
                // factory, so exactly one such manager is required; otherwise the
                // IllegalStateException is not caught here and reaches the caller.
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
                        .writeTimeout(30, TimeUnit.SECONDS).sslSocketFactory(sslSocketFactory, trustManager).build();

                client = new Retrofit.Builder()
                        .baseUrl(UrlConfig.getFallbackUrl())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();

            } catch (KeyStoreException |
                     NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
                client = null;
            }
        }
        return client;
    }
}
