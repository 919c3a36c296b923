/*
 * Abstract class with no members of its own; everything comes from AbstractSequence.
 */
package app.sequence;

public abstract class SequenceBase extends AbstractSequence {}
