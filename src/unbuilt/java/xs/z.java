package xs;

public interface z {
    g0_2 a(a_2 chain) ;
    interface a_2 {

        e0_2 a();

        g0_2 c(e0_2 request);

        e_2 call();

        k_2 b();
    }
}
