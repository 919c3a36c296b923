package app.sequence;

/**
 * A {@link Sequence} that can be cut into sub-sequences.
 */
public interface SliceableSequence extends Sequence {

    /**
     * Returns a sequence of the first {@code count} values.
     */
    public Sequence take(int count);

    /**
     * Returns a sequence of the values that follow the first {@code count} of them.
     */
    public Sequence drop(int count);
}
