/*
 * Exposes the OkHttp route a connection uses.
 */
package xs;

import okhttp3.Route;

public interface Connection {

    Route route();
}
