package app.sequence;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import java.util.Iterator;

/**
 * Collects the values of a {@link Sequence}.
 */
public abstract class SequenceCollector {
    /**
     * Subclasses hand one value downstream and may return the suspension marker.
     */
    public abstract Object emit(Object value, Continuation completion);

    /**
     * Collects the values of the given iterator.
     */
    public abstract Object collectIterator(Iterator iterator, Continuation completion);

    // Returns the suspension marker when collecting suspended, otherwise Unit.
    public final Object collect(Sequence sequence, Continuation completion) {
        // The marker is compared by identity, and any other result is replaced by Unit.
        Object result = this.collectIterator(sequence.iterator(), completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
