/*
 * An HTTP call on OkHttp types, run blocking or queued, and its factory.
 */
package xs;

import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {

    Request request();

    Response execute();

    void enqueue(Callback callback);

    void cancel();

    boolean j();

    interface Factory {
        Call newCall(Request request);
    }
}
