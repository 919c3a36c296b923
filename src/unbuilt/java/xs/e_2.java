package xs;

public interface e_2 extends Cloneable {

    e0_2 a();

    g0_2 f();

    void x0(f_2 callback);

    void cancel();

    boolean j();

    interface a_2 {
        e_2 b(e0_2 request);
    }
}
