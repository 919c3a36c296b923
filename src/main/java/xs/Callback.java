/*
 * Outcome of a queued Call: an I/O failure or a response.
 */
package xs;

import okhttp3.Response;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
