/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package app.util;

public abstract class ReservedStubC {
}
