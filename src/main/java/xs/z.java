package xs;

import okhttp3.Request;
import okhttp3.Response;

public interface z {
    Response a(a_2 chain) ;
    interface a_2 {

        Request a();

        Response c(Request request);

        Call call();

        Connection b();
    }
}
