package xs;

import okhttp3.Response;

import java.io.IOException;

public interface f_2 {

    void onFailure(e_2 call, IOException e);

    void onResponse(e_2 call, Response response);
}
