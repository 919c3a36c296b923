/*
 * Holds a width and height that start at zero and change only through the setters, with no check
 * on sign or range.
 */
package app.geometry;

/** A mutable width and height in pixels. */
public class Size2 {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
