/*
 * Stores one float point that starts at the origin; getX and getXComponent read the same field, as
 * do getY and getYComponent.
 */
package app.geometry;

/** A mutable 2D point with float components. */
public class VectorF {
    private float xComponent;
    private float yComponent;

    public float getXComponent() {
        return xComponent;
    }

    public float getYComponent() {
        return yComponent;
    }

    public float getX() {
        return xComponent;
    }

    public float getY() {
        return yComponent;
    }

    public void setX(float x) {
        xComponent = x;
    }

    public void setY(float y) {
        yComponent = y;
    }
}
