/*
 * Web socket on an OkHttp request: send text or bytes, close with a code and reason, or cancel;
 * the factory opens one with a listener.
 */
package xs;

import okhttp3.Request;
import okhttp3.WebSocketListener;

import okio.ByteString;

public interface WebSocket {

    Request request();

    boolean send(ByteString bytes);
    boolean send(String text);

    boolean close(int code, String reason);

    void cancel();

    interface Factory {
        WebSocket newWebSocket(Request request, WebSocketListener listener);
    }
}
