/*
 * Abstract base with no members that is both Closeable and Flushable.
 */
package xs;

import java.io.Closeable;
import java.io.Flushable;

public abstract class c_2 implements Closeable, Flushable {}
