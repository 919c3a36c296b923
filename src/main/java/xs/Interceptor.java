/*
 * Intercepts a call through its chain, which exposes the request, call, connection and proceed.
 */
package xs;

import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain);
    interface Chain {

        Request request();

        Response proceed(Request request);

        Call call();

        Connection connection();
    }
}
