/*
 * Abstract class with no members of its own; everything comes from AbstractSequenceView.
 */
package app.sequence;

public abstract class SequenceView extends AbstractSequenceView {}
