package app.sequence;

import java.util.Iterator;

/**
 * A collection of values that can be iterated.
 */
public interface Sequence {

    /**
     * Returns an Iterator over all values in the sequence.
     */
    public Iterator iterator();

}
