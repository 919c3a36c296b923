package xs;

import okhttp3.Route;

public interface k_2 {

    Route a();
}
