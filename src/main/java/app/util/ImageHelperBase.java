/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package app.util;

public abstract class ImageHelperBase {
}
