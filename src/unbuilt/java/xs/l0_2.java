package xs;

import rt.g_2;

public interface l0_2 {

    e0_2 a();

    boolean h(g_2 bytes);
    boolean b(String text);

    boolean g(int code, String reason);

    void cancel();

    interface a_2 {
        l0_2 a(e0_2 request, m0_2 listener);
    }
}
