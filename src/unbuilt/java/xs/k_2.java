package xs;

public interface k_2 {

    d0_2 a();
}
