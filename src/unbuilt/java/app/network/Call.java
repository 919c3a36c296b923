package app.network;

import okhttp3.Request;

import java.io.IOException;

/**
 * An invocation that sends a request and returns a response. Use {@linkplain #clone} to make
 * another call with the same parameters.
 *
 * <p>Calls may be executed synchronously with {@link #execute}, or asynchronously with
 * {@link #enqueue}, and can be canceled with {@link #cancel}.
 */
public interface Call<T> extends Cloneable {

    /**
     * True once execute or enqueue has been called on this instance.
     */
    boolean isExecuted();

    void cancel();

    void enqueue(Callback callback);

    /**
     * The clone has the same parameters and can run even when this call already has.
     */
    Call clone();

    Request request();

    /**
     * Blocks the calling thread until the response arrives.
     */
    Response execute() throws IOException;
}
