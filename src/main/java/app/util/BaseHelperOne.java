/*
 * Empty abstract class with no fields or methods, so subclasses inherit nothing.
 */
package app.util;

public abstract class BaseHelperOne {
}
