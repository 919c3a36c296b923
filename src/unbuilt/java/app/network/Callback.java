package app.network;

/**
 * Receives either the response or the failure of a {@link Call}.
 */
public interface Callback {
    /**
     * For each call, either onResponse or onFailure is invoked, never both.
     */
    void onResponse(Call call, Response response);

    void onFailure(Call call, Throwable th);
}
