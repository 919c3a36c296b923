/*
 * A shared value with no elements: iterator returns Kotlin's empty iterator, and take and drop
 * return the same INSTANCE for any count, negative included.
 */
package app.sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

/**
 * An empty sequence.
 */
public final class EmptySequence implements Sequence, SliceableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public EmptySequence take(int count) {
        return INSTANCE;
    }

    @Override
    public EmptySequence drop(int count) {
        return INSTANCE;
    }

}
