/*
 * Interface holding the shared b_2 singleton and an empty anonymous implementation.
 */
package xs;

public interface k0_2 {

    b_2 a = b_2.a;

    k0_2 b = new k0_2() {};

    final class b_2 {
        public static final b_2 a = new b_2();
    }
}
