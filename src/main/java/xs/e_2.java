package xs;

import okhttp3.Request;
import okhttp3.Response;

public interface e_2 extends Cloneable {

    Request a();

    Response f();

    void x0(f_2 callback);

    void cancel();

    boolean j();

    interface a_2 {
        e_2 b(Request request);
    }
}
