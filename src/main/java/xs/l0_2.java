package xs;

import okhttp3.Request;
import okhttp3.WebSocketListener;

import okio.ByteString;

public interface l0_2 {

    Request a();

    boolean h(ByteString bytes);
    boolean b(String text);

    boolean g(int code, String reason);

    void cancel();

    interface a_2 {
        l0_2 a(Request request, WebSocketListener listener);
    }
}
